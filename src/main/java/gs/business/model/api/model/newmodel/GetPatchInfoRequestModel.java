/*
 * Request carrying a PatchTag string, built on RequestBean from the retrofit2 models package
 * rather than BaseRequestModel.
 */
package gs.business.model.api.model.newmodel;

import gs.business.retrofit2.models.base.RequestBean;

import java.io.Serializable;

public class GetPatchInfoRequestModel extends RequestBean implements Serializable {

    public GetPatchInfoRequestModel() {
    }

    private static final long serialVersionUID = 1L;
    public String PatchTag="";
}
