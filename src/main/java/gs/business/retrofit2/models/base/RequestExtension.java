/*
 * One name/value string pair added to a request head; both default to empty.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;

public class RequestExtension implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name = "";
    public String value = "";
}
