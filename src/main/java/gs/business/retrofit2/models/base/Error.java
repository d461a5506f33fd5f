/*
 * One error reported by the server, with codes, a message, a classification, stack trace text and
 * per-field errors; ErrorFields starts as an empty list.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Error implements Serializable {

    private static final long serialVersionUID = 1L;
    public String ErrorCode;
    public String SeverityCode;
    public String Message;
    public String ErrorClassification;
    public String StackTrace;
    public List<ErrorField> ErrorFields = new ArrayList<>();
}
