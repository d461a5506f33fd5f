/*
 * Status attached to each response: an ack string, an error list, a timestamp, build, version and
 * extensions. Both lists start empty, and Ack starts empty rather than null.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseStatus implements Serializable {

    private static final long serialVersionUID = 1L;
    public String Ack = "";
    public List<Error> Errors = new ArrayList<>();
    public String Timestamp;
    public String Build;
    public String Version;
    public List<ResponseExtension> Extension = new ArrayList<>();
}
