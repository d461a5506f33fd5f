/*
 * Pairs a boolean flag named IsDiytour with a double sight-hotel price; they start as false and
 * 0.0.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightHotelInfo]
 */
public class SightHotelInfo  implements Serializable{
    private static final long serialVersionUID = 1L;

    public boolean IsDiytour;
    public double SightHotelPrice;
}
