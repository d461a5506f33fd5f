/*
 * Response whose IconTargetList field, named like its element type, holds IconTargetList items and
 * starts as an empty list.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetIconTargetListResponseModel extends BaseResponseModel implements Serializable {

    public GetIconTargetListResponseModel() {
    }

    private static final long serialVersionUID = 1L;
    public List<IconTargetList> IconTargetList=new ArrayList<>();
}
