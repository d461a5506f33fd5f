/*
 * Request on BaseRequestModel with a keyword, a double position, current and tip district ids, a
 * count and a list of TipType strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiTipRequestModel extends BaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Keyword = "";

    public double Lng;

    public double Lat;

    public long NowDistId;

    /**
     * Created empty, so callers can add types to it directly.
     */
    public List<String> TipType = new ArrayList<String>();

    public long Count;

    public long TipDistId;

}
