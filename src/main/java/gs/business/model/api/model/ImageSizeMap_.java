/*
 * Holds the same Key and ImageUrl pair as ImageSizeMap under a separate type that can't be used in
 * place of it.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ImageSizeMap_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Key = "";

    public String ImageUrl = "";

}
