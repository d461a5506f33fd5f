/*
 * Groups restaurant detail data: one RestaurantViewModel, a list of food names, a list of groupon
 * products, one GMMerchant and a list of comments.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRestaurantDetailResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public RestaurantViewModel RestaurantViewModel;
    
    public List<String> FoodNameList;
    
    public List<GrouponProductList> GrouponProductList;
    
    public GMMerchant GMMerchant;
    
    public List<CommentList> CommentList;

    public GetRestaurantDetailResponseModel() {

        // Each of the five fields gets a new empty object or list here, so a fresh instance can be
        // read through to its nested members without null checks.
        RestaurantViewModel = new RestaurantViewModel();

        FoodNameList = new ArrayList<>();

        GrouponProductList = new ArrayList<>();

        GMMerchant = new GMMerchant();

        CommentList = new ArrayList<>();

    }
}
