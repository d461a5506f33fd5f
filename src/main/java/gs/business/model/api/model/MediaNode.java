/*
 * Serializable node with a long id, a name, a date string and double coordinates; the explicit
 * zero initializers equal Java's defaults.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class MediaNode implements Serializable {

    private static final long serialVersionUID = 1L;

    public long PhsId = 0;
	
	public String Name = "";
	
	public String Date = "";
	
	public double Lon = 0;
	
	public double Lat = 0;
}
