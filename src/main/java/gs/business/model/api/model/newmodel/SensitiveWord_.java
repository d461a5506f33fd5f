/*
 * Same two fields as SensitiveWord, but a separate, unrelated type.
 */
package gs.business.model.api.model.newmodel;

public class SensitiveWord_ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String KeyWord = "";
	public long Value;

}
