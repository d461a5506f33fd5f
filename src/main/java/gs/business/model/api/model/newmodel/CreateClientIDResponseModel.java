/*
 * Response adding a ClientID string to the BaseResponseModel base; it starts as empty text, not
 * null.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class CreateClientIDResponseModel extends BaseResponseModel implements Serializable {

    public CreateClientIDResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public String ClientID="";
}
