/*
 * Response carrying a destination impression object, created eagerly so it starts non-null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class DestimpressResponseModel extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;
 
	/** 目的地印象 */
	public Impress Impress = new Impress();


}
