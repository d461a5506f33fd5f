/*
 * Holds an AppUrl string plus Percent and UpdateDeadline, both stored as doubles that default to
 * 0.0.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class PhotoAward
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String AppUrl = "";
    public double Percent;
    public double UpdateDeadline;
}
