/*
 * Has the same long id and four empty-by-default strings as Image, but as a separate type its
 * values must be copied, not assigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Image__ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String Name = "";

    public String UploadTime = "";

    public String PhotoPath = "";

    public String ThumbnailUrl = "";

}
