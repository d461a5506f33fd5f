/*
 * Request asking for adverts at one position, which defaults to zero.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.RequestBean;

public class AdvertRequest extends RequestBean {
    public int position = 0;
}
