/*
 * Draw outcome with LotteryResult's fields in another order; it declares serialVersionUID 1, which
 * LotteryResult lacks.
 */
package gs.business.model.api.model.newmodel;

public class Result___ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String ErrorMsg = "";
	public long WinNumber;
	public java.lang.String PrizeID = "";
	public boolean IsWin;
	public long AwardNum;

}
