/*
 * Adds no fields: the reply carries only what BaseResponseModel defines, under a type of its own.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GSTinyTravelNoteCancelLikeResponseModel extends BaseResponseModel implements Serializable {

    public GSTinyTravelNoteCancelLikeResponseModel() {
    }

    private static final long serialVersionUID = 1L;
}
