/*
 * Request with a SystemCode, a CreateType and DeviceInfo text; both numbers start at 0 and
 * DeviceInfo at empty text.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.io.Serializable;

public class CreateClientIDRequestModel extends BaseRequestModel implements Serializable {

    public CreateClientIDRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public long SystemCode = 0;
    public long CreateType;
    public String DeviceInfo="";
}
