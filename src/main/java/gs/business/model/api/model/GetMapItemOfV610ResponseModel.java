/*
 * Response wrapping one MapItemOfV610Result, built empty with the response so it is non-null until
 * reassigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetMapItemOfV610ResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public gs.business.model.api.model.MapItemOfV610Result MapItemOfV610Result = new gs.business.model.api.model.MapItemOfV610Result();

    public GetMapItemOfV610ResponseModel() {
    }
}
