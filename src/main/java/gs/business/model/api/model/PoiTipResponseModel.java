/*
 * Response on BaseResponseModel holding a PoiList list that is created empty; the field has the
 * same name as its element class.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiTipResponseModel extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<PoiList> PoiList = new ArrayList<PoiList>();

}
