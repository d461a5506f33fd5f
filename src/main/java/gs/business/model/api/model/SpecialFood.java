/*
 * Describes one local specialty food by id, name, district, introduction and image, with a list of
 * RestaurantViewModel__ entries that starts empty rather than null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 特色美食
 * [gs.business.model.api.model.SpecialFood]
 */
public class SpecialFood implements Serializable{
    private static final long serialVersionUID = 1L;
    public long FoodId;
    public String FoodName="";
    public String DistrictName="";
    public String Introduction="";
    public String ImageUrl="";
    public List<RestaurantViewModel__> RestaurantViewModels = new ArrayList<RestaurantViewModel__>();

}
