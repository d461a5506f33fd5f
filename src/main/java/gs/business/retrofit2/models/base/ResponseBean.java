/*
 * Base for each response model, holding a status object that is created non-null.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;

public class ResponseBean implements Serializable, Cloneable {

    public ResponseStatus ResponseStatus = new ResponseStatus();
}
