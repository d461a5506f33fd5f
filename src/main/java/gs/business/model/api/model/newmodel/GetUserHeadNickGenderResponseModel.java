/*
 * Response declaring only a NickName and a HeadPhotoSize180 string, both empty by default rather
 * than null.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GetUserHeadNickGenderResponseModel extends BaseResponseModel implements Serializable {

    public GetUserHeadNickGenderResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public String NickName="";
    public String HeadPhotoSize180="";
}
