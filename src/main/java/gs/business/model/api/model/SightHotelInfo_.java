/*
 * Holds the same flag and price pair; SightDetailAggregate embeds this variant as its
 * SightHotelInfo field.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightHotelInfo_]
 */
public class SightHotelInfo_  implements Serializable{
    private static final long serialVersionUID = 1L;

    public boolean IsDiytour;
    public double SightHotelPrice;
}
