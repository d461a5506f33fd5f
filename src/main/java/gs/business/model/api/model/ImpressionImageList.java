/*
 * Serializable pair of a long ImageId and an ImageUrl string, zero and empty until set.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ImpressionImageList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String ImageUrl = "";

}
