/*
 * Serializable timeline node with type, resource and travel ids, text, a date and three nested
 * objects, Picture, Poi and NewMedia, each created eagerly.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Node implements Serializable {

    private static final long serialVersionUID = 1L;

    public long Id;

    public long NodeType;

    public long ResourceId;

    public String Text = "";

    public String Date = "";

    public long TravelId;

    public Picture Picture = new Picture();

    public Poi Poi = new Poi();

    public NewMedia NewMedia = new NewMedia();

}
