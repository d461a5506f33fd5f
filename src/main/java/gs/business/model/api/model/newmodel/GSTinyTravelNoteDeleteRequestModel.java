/*
 * Request wrapping a single TravelInfoArg, created up front so callers can set its fields without
 * first allocating one.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GSTinyTravelNoteDeleteRequestModel extends BaseRequestModel implements Serializable {

    public GSTinyTravelNoteDeleteRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public TravelInfoArg TravelInfoArg=new TravelInfoArg();
}
