/*
 * Holds the same id and name pair as Tag, as its own serializable class.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.Tag_]
 */
public class Tag_ implements Serializable{
    private static final long serialVersionUID = 1L;

    public long Id;
    public String Name = "";
}
