/*
 * Food view with id, name, introduction and image but no district name; its restaurants are
 * RestaurantViewModel_ items in a list that starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * [gs.business.model.api.model.SpecialFoodViewModel]
 */
public class SpecialFoodViewModel implements Serializable{

    private static final long serialVersionUID = 1L;

    public long FoodId;
    public String FoodName="";
    public String Introduction="";
    public String ImageUrl="";
    public List<RestaurantViewModel_> RestaurantViewModels = new ArrayList<RestaurantViewModel_>();

}
