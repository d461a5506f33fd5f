/*
 * Suggestion response whose Result list starts empty; unlike the hot-word response, the field name
 * here is singular.
 */
package gs.business.model.api.model.newmodel;

import gs.business.model.api.model.BaseResponseModel;

public class GsAppSuggestResponseModel extends BaseResponseModel implements
		java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.util.List<SuggestResult> Result = new java.util.ArrayList<SuggestResult>();

}
