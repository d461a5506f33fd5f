/*
 * Single room offer: long compare and original prices, a double Discount, a SecKillStatus, two
 * remaining-time counts, and text for link, picture, hotel, room type, zone, time points and star.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GetHotSaleNewFirstRoomResponseModel extends BaseResponseModel implements Serializable {

    public GetHotSaleNewFirstRoomResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public long CompareRoomPrice;
    public long OriginalPrice;
    /**
     * Unlike the long prices, Discount can hold a fraction.
     */
    public double Discount;
    public long SecKillStatus;
    public long StartRemainMillisecond;
    public long EndRemainMillisecond;
    public String LinkUrl="";
    public String RoomCutPicture="";
    public String HotelName="";
    public String RoomTypeName="";
    public String ZoneName="";
    public String StartTimePoint="";
    public String EndTimePoint="";
    public String HotelStar="";
}
