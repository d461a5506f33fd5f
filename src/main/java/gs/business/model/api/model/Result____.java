/*
 * Serializable user profile summary: id, profile URL number, uid, nickname and avatar URLs in four
 * sizes.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Result____ implements Serializable
{
	private static final long serialVersionUID = 1L;
	public long UserId;//用户ID
	public String ProfileUrlNo = "";
	public String Uid = "";
	public String NickName = "";//用户名称
	public String HeadPhotoSize30 = "";//用户头像30*30
	public String HeadPhotoSize50 = "";//用户头像50*50
	public String HeadPhotoSize100 = "";//用户头像100*100
	public String HeadPhotoSize180 = "";//用户头像180*180
	
    /**
     * Reassigns the zero and empty-string values the field initializers already set, so a new
     * instance has no null strings.
     */
    public Result____()
    {
	UserId = 0;
	ProfileUrlNo = "";
	Uid = "";
	NickName = "";
	HeadPhotoSize30 = "";
	HeadPhotoSize50 = "";
	HeadPhotoSize100 = "";
	HeadPhotoSize180 = "";
    }
}
