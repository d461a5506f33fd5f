/*
 * Minimal tag that pairs a long Id with a Name starting as an empty string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.Tag]
 */
public class Tag implements Serializable{
    private static final long serialVersionUID = 1L;

    public long Id;
    public String Name = "";

}
