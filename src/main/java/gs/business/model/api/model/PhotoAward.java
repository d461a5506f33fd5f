/*
 * Serializable holder of two doubles, Percent and UpdateDeadline, plus an AppUrl string that
 * starts empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class PhotoAward implements Serializable {

    private static final long serialVersionUID = 1L;

    public double Percent;

    public double UpdateDeadline;

    public String AppUrl = "";

}
