/*
 * Response holding a pre-created Model; inside this class a bare Model in an expression resolves
 * to the field, not the type.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;

public class GSAddWeiTravelForGsAppResponseModel extends BaseResponseModel implements Serializable {

    public GSAddWeiTravelForGsAppResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public Model Model=new Model();
}
