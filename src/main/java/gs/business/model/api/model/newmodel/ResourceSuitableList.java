/*
 * Links a resource id and type to a suitable id, with a last-change time string.
 */
package gs.business.model.api.model.newmodel;

/**
 * 目的地配套
 * 
 * 
 */
public class ResourceSuitableList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public long ResourceSuitableID;
	public long ResourceId;
	public long ResourceType;
	public long SuitableId;
	public java.lang.String DataChangeLastTime = "";

}
