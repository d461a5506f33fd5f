/*
 * Serializable wrapper that pairs an id with an eagerly created Poi_ object.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Poi implements Serializable {

    private static final long serialVersionUID = 1L;

    public Poi_ Poi = new Poi_();

    public long Id;

}
