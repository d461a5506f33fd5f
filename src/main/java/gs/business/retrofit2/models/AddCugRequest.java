/*
 * Request fields for adding a cug; the inherited request head is filled in when the object is
 * built.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;
import gs.business.retrofit2.models.newmodel25.CugDetail;

/* 新增一个闺蜜圏 */
public class AddCugRequest extends RequestBean{
    public String guid;
    public String ipAddress;
    /**
     * Starts non-null, so callers can set detail fields directly.
     */
    public CugDetail cugDetail = new CugDetail();
    public double lng;
    public double lat;
}
