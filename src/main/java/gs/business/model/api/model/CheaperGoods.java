/*
 * Wraps a Version number, a Description and a list of BargainGoodsList__ entries; the constructor
 * starts the list as an empty ArrayList, never null, so callers can add to it at once.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheaperGoods implements Serializable {
    public long Version;
    public String Description;
    public List<BargainGoodsList__> BargainGoodsList;

    private static final long serialVersionUID = 1L;

    public CheaperGoods() {
        Version = 0;
        Description = "";
        BargainGoodsList = new ArrayList<BargainGoodsList__>();
    }

}
