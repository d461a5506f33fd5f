/*
 * Serializable image record with a long id and four strings, each starting empty so unset values
 * read as blank.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String Name = "";

    public String UploadTime = "";

    public String PhotoPath = "";

    public String ThumbnailUrl = "";

}
