/*
 * One error tied to a named field, with its own code and message.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;

public class ErrorField implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ErrorCode;
    public String FieldName;
    public String Message;
}
