/*
 * Groups shopping detail data: a ShoppingDetail, a list of CommentList_ entries, a Merchant, and
 * nearby hotel, sight, restaurant, groupon and shop blocks.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetShoppingDetailByIdResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public ShoppingDetail ShoppingDetail;
    
    public List<CommentList_> CommentList;
    
    public Merchant Merchant;
    
    public AroundHotel AroundHotel;
    
    public AroundSight AroundSight;
    
    public AroundRestaurant AroundRestaurant;
    
    public AroundGroupon AroundGroupon;
    
    public AroundShop AroundShop;

    public GetShoppingDetailByIdResponseModel() {

        // Each object field gets a fresh instance and the comment list an empty ArrayList, so none
        // of the eight fields is null on a new instance.
        ShoppingDetail = new ShoppingDetail();

        CommentList = new ArrayList<>();

        Merchant = new Merchant();

        AroundHotel = new AroundHotel();

        AroundSight = new AroundSight();

        AroundRestaurant = new AroundRestaurant();

        AroundGroupon = new AroundGroupon();

        AroundShop = new AroundShop();

    }
}
