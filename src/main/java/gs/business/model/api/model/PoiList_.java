/*
 * Serializable entry with a name, a type, a resource id, a ticket flag, a picture URL and intro
 * text; strings start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class PoiList_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Name = "";

    public String Type = "";

    public long ResourceId;

    public boolean HasTicket;

    public String PicUrl = "";

    public String Intro = "";

}
