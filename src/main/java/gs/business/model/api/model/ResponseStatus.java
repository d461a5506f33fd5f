/*
 * Serializable response envelope: timestamp, Ack text, error list, build, version and extension
 * list.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseStatus implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * These strings have no initializer and stay null until set; the two lists start empty.
	 */
	public String Timestamp;
	public String Ack;
	public List<Error> Errors = new ArrayList<Error>();
	public String Build;
	public String Version;
	public List<Extension> Extension = new ArrayList<Extension>();

}
