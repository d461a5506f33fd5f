package gs.business.model.api.model;

import java.io.Serializable;

/**
 * One travel note of a user's list (getusertravellistbyuid); TravelStatus tells published notes
 * from ones to be modified, TravelType the kind of note.
 */
public class TravelResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public long Id;

    public String CtripUid = "";

    public String Title = "";

    public String CoverImageUrl = "";

    public String PublishTime = "";

    public int TravelType;

    public int TravelStatus;

}
