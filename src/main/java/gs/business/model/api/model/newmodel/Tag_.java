/*
 * Has the same fields as Tag but is a separate type, so neither can be assigned to the other and
 * copying between them goes field by field.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class Tag_ implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Name = "";
    public long Id;
    public long TravelTagStatus;
    public long TravelId;
    public long TagQouteId;
    public boolean IsCustomDefinition;
}
