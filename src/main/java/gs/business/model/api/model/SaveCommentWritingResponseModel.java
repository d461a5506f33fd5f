/*
 * Response that adds a CommentWritingResponseEntity, created empty, to the BaseResponseModel
 * fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class SaveCommentWritingResponseModel extends BaseResponseModel implements Serializable
{
	private static final long serialVersionUID = 1L;
	public CommentWritingResponseEntity CommentWritingResponseEntity = new CommentWritingResponseEntity();

}
