/*
 * Result of a comment submission: the comment id, a publish status code and a result message,
 * defaulted to 0, 0 and "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CommentWritingResponseEntity implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	/**
	 * 点评Id，更新操作时为-1;新增操作时该Id有值
	 * 
	 */
	public long	CommentId;

	/**
	 * 发表状态 发表状态：值N:提交待审，0未知、-1:系统软删除，1:运营审核中,2 :运营审核不通过，3:运营人员审核通过（插入全局可恢复的评论成功）（系统可见）,4:申请审核中（系统不可见）, 5:申请审核不通过，6:申请审核通过（管理员可恢复）,7:审核拒绝，
	 * 8发表成功，9审核不通过（CMS端重新编辑提交重新送审）, 10:会员删除,11:删除失败,12: 系统确认出错没审核
	 * 
	 */
	public long	PublishStatus;

	/**
	 * 返回信息 例如：发布失败
	 * 
	 */
	public String	ResultMsg;

	public CommentWritingResponseEntity()
	{
		// A fresh instance holds CommentId 0, which is neither the -1 documented for an update nor
		// the id of a newly added comment.
		this.CommentId = 0;
		this.PublishStatus = 0;
		this.ResultMsg = "";
	}
}
