/*
 * Holds the same ImageId and ImageUrl pair as ImpressionImageList, declared as a separate type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ImpressionImageList_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String ImageUrl = "";

}
