/*
 * Lowercase-named header strings plus an extension list of Extension_ items; the strings and the
 * list start empty, so a new instance has no null fields.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Head
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String auth = "";
    public String cid = "";
    public String cver = "";
    public String ctok = "";
    public List<Extension_> extension = new ArrayList();
    public String lang = "";
    public String sid = "";
    public String syscode = "";
}
