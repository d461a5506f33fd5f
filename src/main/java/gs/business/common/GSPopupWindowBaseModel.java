/*
 * Holds one text value; protected so subclasses can read it directly.
 */
package gs.business.common;

public class GSPopupWindowBaseModel {

	protected String text;
	
	public void setText(final String text){
		this.text = text;
	}
	
	public String getText(){
		return text;
	}
	
}
