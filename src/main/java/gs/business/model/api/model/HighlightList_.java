/*
 * Has the same fields as HighlightList plus ResourceName, which defaults to empty, so an instance
 * filled with only the shared fields reads it as blank.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class HighlightList_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long DestHighlightId;

    public long DestId;

    public String ResourceType = "";

    public long ResourceId;

    public String CoverImgSrc = "";

    public String Title = "";

    public String Highlight = "";

    public String ResourceName = "";

}
