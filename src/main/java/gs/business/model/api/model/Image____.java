/*
 * Holds ImageId plus name, upload time, path and thumbnail strings, matching Image field for field
 * under a distinct type.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Image____ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ImageId;

    public String Name = "";

    public String UploadTime = "";

    public String PhotoPath = "";

    public String ThumbnailUrl = "";

}
