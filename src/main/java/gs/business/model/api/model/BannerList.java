package gs.business.model.api.model;

import java.io.Serializable;

/**
 * One banner of a banner list: its picture and the link a tap opens.
 */
public class BannerList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long BannerId;

    public String Title = "";

    public String ImgUrl = "";

    public String LinkUrl = "";

}
