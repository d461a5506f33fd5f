/*
 * Repeats the six fields of PoiList_ under its own type, so a list of one can't be passed where a
 * list of the other is expected.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class PoiList__ implements Serializable {

    private static final long serialVersionUID = 1L;

    public String Name = "";

    public String Type = "";

    public long ResourceId;

    public boolean HasTicket;

    public String PicUrl = "";

    public String Intro = "";

}
