/*
 * Field-for-field copy of ClassicTravelImage as its own type: ids, image name and description
 * defaulting to empty text, and ProcessStatus.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class ClassicTravelImage_ implements Serializable {

    public ClassicTravelImage_() {
    }

    private static final long serialVersionUID = 1L;
    public long TravelImageId;
    public long TravelId;
    public long ImageId;
    public String ImageName="";
    public String ImageDesc="";
    public long ProcessStatus;
}
