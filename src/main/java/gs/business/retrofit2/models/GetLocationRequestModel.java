/*
 * Paged keyword search for places, sent with two coordinate pairs: lng/lat and piclon/piclat.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

public class GetLocationRequestModel extends RequestBean {

    public String keyword;
    public int pageNo;
    public int pageSize;
    public double lng;
    public double lat;
    public double piclon;
    public double piclat;
}
