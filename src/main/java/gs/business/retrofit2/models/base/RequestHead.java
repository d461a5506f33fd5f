/*
 * Common header sent with each request: seven string fields plus a list of extension pairs. All of
 * them start empty, not null, so an unset field is sent as an empty value.
 */
package gs.business.retrofit2.models.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestHead implements Serializable {
    private static final long serialVersionUID = 1L;
    public String syscode = "";
    public String lang = "";
    public String auth = "";
    public String cid = "";
    public String ctok = "";
    public String cver = "";
    public String sid = "";
    public List<RequestExtension> extension = new ArrayList<>();
}
