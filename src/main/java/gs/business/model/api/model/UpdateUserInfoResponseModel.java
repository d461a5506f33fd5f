/*
 * Response that adds one Avatar string, empty by default, to the fields inherited from
 * BaseResponseModel.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.UpdateUserInfoResponseModel]
 */
public class UpdateUserInfoResponseModel extends BaseResponseModel implements Serializable{


    private static final long serialVersionUID = 1L;
    public String Avatar = "";

}
