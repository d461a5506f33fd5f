/*
 * Serializable grouping of a country and a district, each given by id and name, with a PoiList__
 * list that starts empty so it iterates without a null check.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OverseaDistrictList implements Serializable {

    private static final long serialVersionUID = 1L;

    public long CountryId;

    public String CountryName = "";

    public long DistrictId;

    public String DistrictName = "";

    public List<PoiList__> PoiList = new ArrayList<PoiList__>();

}
