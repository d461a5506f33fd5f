/*
 * Serializable impression entry with title, content, author fields, a sort number and two lists:
 * raw image ids and ImpressionImageList entries.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImpressionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImpressionId;

    public String ImpressionTitle = "";

    public String ImpressionContent = "";

    /**
     * A list of boxed Long values, created empty; nothing here keeps it in step with
     * ImpressionImageList, so the two lists can differ in length.
     */
    public List<Long> ImageIdList = new ArrayList<Long>();

    public List<ImpressionImageList> ImpressionImageList = new ArrayList<ImpressionImageList>();

    public String PublishDateTime = "";

    public String DataSource = "";

    public long UserId;

    public String ImpressionTheme = "";

    public long SortNo;

    public String NickName = "";

}
