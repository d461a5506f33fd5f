/*
 * Pairs a KeyWord string with a long Value.
 */
package gs.business.model.api.model.newmodel;

public class SensitiveWord implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String KeyWord = "";
	public long Value;

}
