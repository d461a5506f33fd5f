/*
 * Draw outcome; it declares no serialVersionUID, so the JVM computes one from the class shape.
 */
package gs.business.model.api.model.newmodel;

public class LotteryResult implements java.io.Serializable {
	public boolean IsWin;
	public long AwardNum;
	public java.lang.String PrizeID = "";
	public long WinNumber;
	public java.lang.String ErrorMsg = "";

}
