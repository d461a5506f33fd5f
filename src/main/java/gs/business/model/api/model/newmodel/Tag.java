/*
 * One tag attached to a travel record, identified by Id and TravelId, with a status code, a quote
 * id and a custom-definition flag.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class Tag implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Name = "";
    public long Id;
    public long TravelTagStatus;
    public long TravelId;
    public long TagQouteId;
    public boolean IsCustomDefinition;
}
