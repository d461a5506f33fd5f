/*
 * One extension entry returned in a response status, with an id, version, value and content type.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;

public class ResponseExtension implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Id;
    public String Version;
    public String Value;
    public String ContentType;
}
