/*
 * Serializable record tying an image to a travel entry by ids, with name and description text and
 * a numeric ProcessStatus.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class ClassicTravelImage implements Serializable {

    public ClassicTravelImage() {
    }

    private static final long serialVersionUID = 1L;
    public long TravelImageId;
    public long TravelId;
    public long ImageId;
    public String ImageName="";
    public String ImageDesc="";
    public long ProcessStatus;
}
