/*
 * Request that carries a user's Uid and new NickName plus image data in Base64String and
 * ImageBytes, all strings that start empty, on top of the BaseRequestModel fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.UpdateUserInfoRequestModel]
 */
public class UpdateUserInfoRequestModel extends BaseRequestModel implements Serializable{
    private static final long serialVersionUID = 1L;

    /**uid*/
    public String Uid = "";
    /**Base64String*/
    public String Base64String = "";
    /**ImageBytes*/
    public String ImageBytes = "";
    /**NickName*/
    public String NickName = "";
}
