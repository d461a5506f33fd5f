/*
 * Response model on BaseResponseModel that holds one ResultInfo_ object, created eagerly so it
 * starts non-null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class InsertAppClientTokenInfoResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public ResultInfo_ ResultInfo = new ResultInfo_();
}
