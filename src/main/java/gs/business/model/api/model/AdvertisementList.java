/*
 * Advertisement entry with a title, a link URL and an image URL, each starting as an empty string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class AdvertisementList implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Title = "";
    public String Url = "";
    public String ImageUrl = "";

}
