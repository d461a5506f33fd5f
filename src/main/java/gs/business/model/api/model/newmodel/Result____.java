/*
 * Prize entry combining prize ids, level, count, score, price, validity, image and link with
 * activity id, type and name, plus editor and change times. Strings default to empty and longs to
 * 0.
 */
package gs.business.model.api.model.newmodel;

public class Result____ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Ids appear both as longs and as strings; nothing here keeps PrizeID and PrizeIDString in
	 * agreement.
	 */
	public long PrizeID;
	public java.lang.String PrizeIDString = "";
	public long ActivityID;
	public java.lang.String ActivityIDString = "";
	public long PrizeLevel;
	public java.lang.String PrizeIntroduction = "";
	public long PrizeCount;
	public long PrizeScore;
	public long PrizePrice;
	public long PrizeIsValid;
	public java.lang.String PrizeImgUrl = "";
	public long ActivityType;
	public java.lang.String ActivityName = "";
	public long PrizeMembers;
	public long PrizeIsTicket;
	public java.lang.String PrizeName = "";
	public java.lang.String PrizeLink = "";
	public java.lang.String Editor = "";
	public java.lang.String DataChangeCreateTime = "";
	public java.lang.String DataChangeLastTime = "";
	public java.lang.String PrizeRemark = "";

}
