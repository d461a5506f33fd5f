package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Image_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long Id;

    public String SourceUrl = "";

    public long SourceWidth;

    public long SourceHeight;

    /**
     * The field and its element class share the name ImageSizeMap: in a type position the name
     * means the class, but ImageSizeMap.x written inside this class refers to the field.
     */
    public List<ImageSizeMap> ImageSizeMap = new ArrayList<ImageSizeMap>();

    public String LastUpdateTime = "";

    public String Title = "";

    public String CreateTime = "";

    public long UserId;

    public String DataSource = "";

    public String CopyrightSource = "";

    public boolean HasCopyright;

    public String Name = "";

    public String Nickname = "";

    public String Author = "";

}
