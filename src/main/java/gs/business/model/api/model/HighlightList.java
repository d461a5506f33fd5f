/*
 * Serializable highlight row that links a destination id to a resource by type and id, with cover
 * image, title and highlight text; strings start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class HighlightList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long DestHighlightId;

    public long DestId;

    public String ResourceType = "";

    public long ResourceId;

    public String CoverImgSrc = "";

    public String Title = "";

    public String Highlight = "";

}
