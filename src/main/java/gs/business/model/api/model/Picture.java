/*
 * Serializable wrapper holding an id, a like flag and an eagerly created Picture_ detail object.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Picture implements Serializable {

    private static final long serialVersionUID = 1L;

    public long Id;

    public Picture_ Picture = new Picture_();

    public boolean IsLike;

}
