/*
 * Carries goods, service and environment ratings as doubles that callers read and write directly,
 * each 0.0 until assigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.ShopExtInfo____]
 */
public class ShopExtInfo____ implements Serializable{
    private static final long serialVersionUID = 1L;

    public double GoodsStar;
    public double ServiceStar;
    public double EnvironmentStar;
}
