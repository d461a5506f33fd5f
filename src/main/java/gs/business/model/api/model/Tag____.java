/*
 * Tag with a name and a long id; the name defaults to an empty string.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.Tag____]
 */
public class Tag____ implements Serializable{
    private static final long serialVersionUID = 1L;

    public String Name = "";
    public long Id;
}
