/*
 * Serializable path step with an id, a DistrictType string, three name forms and a CityId; strings
 * start empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ParentDistrictPath implements Serializable {

    private static final long serialVersionUID = 1L;

    public long Id;

    public String DistrictType = "";

    public String Name = "";

    public String EName = "";

    public String PinYin = "";

    public long CityId;

}
