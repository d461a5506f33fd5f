/*
 * Mirrors the five fields of Image exactly; as its own class it can't stand in where an Image or
 * another variant is expected.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Image_____ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String Name = "";

    public String UploadTime = "";

    public String PhotoPath = "";

    public String ThumbnailUrl = "";

}
