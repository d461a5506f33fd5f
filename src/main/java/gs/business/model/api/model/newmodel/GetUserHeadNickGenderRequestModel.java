/*
 * Request carrying ClientAuth text, empty by default, on the BaseRequestModel base; it adds no
 * other fields.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class GetUserHeadNickGenderRequestModel extends BaseRequestModel implements Serializable {

    public GetUserHeadNickGenderRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public String ClientAuth="";
}
