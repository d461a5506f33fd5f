/*
 * Response holding hot-word entries in Results, which starts as an empty ArrayList rather than
 * null.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class GsAppHotwordResponseModel extends BaseResponseModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.util.List<HotwordResult> Results = new java.util.ArrayList<HotwordResult>();

}
