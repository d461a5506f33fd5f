/*
 * Another copy of the Image field layout as its own type; strings start empty and ImageId starts
 * at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Image___ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String Name = "";

    public String UploadTime = "";

    public String PhotoPath = "";

    public String ThumbnailUrl = "";

}
