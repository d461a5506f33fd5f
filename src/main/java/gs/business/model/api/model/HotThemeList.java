/*
 * Serializable model of one home-page hot theme: title, subtitle, description, image and link,
 * each string defaulting to empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * One hot theme of the home page.
 */
public class HotThemeList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long BannerId;

    public String Title = "";

    public String SubTitle = "";

    public String Desc = "";

    public String ImgUrl = "";

    public String LinkUrl = "";

}
