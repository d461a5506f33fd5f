/*
 * Response with PictureUrl and JumpUrl strings; unlike most models here they have no initializer,
 * so both are null until set.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GetStartUpPictureResponseModel extends BaseResponseModel implements Serializable {

    public GetStartUpPictureResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public String PictureUrl;
    public String JumpUrl;
}
