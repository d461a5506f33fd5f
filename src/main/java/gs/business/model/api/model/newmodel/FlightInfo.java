/*
 * All-text record: take-off and landing district names, price, redirect URL and image URL, each
 * starting empty.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class FlightInfo implements Serializable {

    public FlightInfo() {
    }

    private static final long serialVersionUID = 1L;
    public String TakeOffDistrictName="";
    public String LandingDistrictName="";
    public String FlightPrice="";
    public String RedirectUrl="";
    public String ImgUrl="";
}
