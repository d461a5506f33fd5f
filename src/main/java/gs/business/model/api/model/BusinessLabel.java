/*
 * Set of boolean feature flags for a business, all false by default, plus ReturnPercent, a double
 * next to HasReturn that starts at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class BusinessLabel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public boolean HasTicket;
	public boolean HasHighMerchant;
	public boolean HasDiscount;
	public boolean HasGift;
	public boolean HasGroup;
	public boolean HasReturn;
	public double ReturnPercent;
	public boolean HasPackage;
	public boolean HasPlay;
	public boolean HasSightHotel;
	public boolean HasGlobalShopping;

}
