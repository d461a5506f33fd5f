/*
 * Serializable product row with an id, product and supplier strings, a long SupplierType, a URL,
 * and a double Price kept apart from its CurrencyUnit string; strings start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GrouponProductList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long GrouponProductId;

    public String ProductName = "";

    public String SupplierProductId = "";

    public String SupplierName = "";

    public long SupplierType;

    public String HybridUrl = "";

    public double Price;

    public String CurrencyUnit = "";

}
