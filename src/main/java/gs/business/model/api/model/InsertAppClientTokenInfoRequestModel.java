/*
 * Request model on BaseRequestModel that carries one AppClientTokenInfo, created up front so the
 * field starts non-null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class InsertAppClientTokenInfoRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public AppClientTokenInfo appClientTokenInfo = new AppClientTokenInfo();
}
