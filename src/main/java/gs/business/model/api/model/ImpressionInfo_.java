/*
 * Has the same fields as ImpressionInfo, except that its image list holds ImpressionImageList_, so
 * lists from the two classes can't be swapped without converting each element.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImpressionInfo_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImpressionId;

    public String ImpressionTitle = "";

    public String ImpressionContent = "";

    /**
     * Starts empty; ArrayList accepts a null entry, and unboxing such an entry to a long throws
     * NullPointerException.
     */
    public List<Long> ImageIdList = new ArrayList<Long>();

    public List<ImpressionImageList_> ImpressionImageList = new ArrayList<ImpressionImageList_>();

    public String PublishDateTime = "";

    public String DataSource = "";

    public long UserId;

    public String ImpressionTheme = "";

    public long SortNo;

    public String NickName = "";

}
