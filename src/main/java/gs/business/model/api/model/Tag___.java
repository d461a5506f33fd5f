/*
 * Id-and-name tag; TravelList_ stores its Tags as a list of this class.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.Tag___]
 */
public class Tag___ implements Serializable{
    private static final long serialVersionUID = 1L;

    public long Id;
    public String Name="";
}
