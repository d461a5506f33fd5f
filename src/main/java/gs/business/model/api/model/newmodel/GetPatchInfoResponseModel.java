/*
 * Response on ResponseBean with HasPatch, PatchUrl and PatchTag, all text starting empty; HasPatch
 * is a string, not a boolean.
 */
package gs.business.model.api.model.newmodel;

import gs.business.retrofit2.models.base.ResponseBean;

import java.io.Serializable;

public class GetPatchInfoResponseModel extends ResponseBean implements Serializable {

    public GetPatchInfoResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public String HasPatch="";
    public String PatchUrl="";
    public String PatchTag="";
}
