/*
 * Pairs an Icon string with a Target string, both defaulting to empty.
 */
package gs.business.model.api.model.newmodel;

public class IconTargetList implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String Icon = "";
	public java.lang.String Target = "";

}
