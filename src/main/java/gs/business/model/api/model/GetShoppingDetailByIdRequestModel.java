/*
 * Carries only a ShoppingId on top of the base request fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetShoppingDetailByIdRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public long ShoppingId;
}
