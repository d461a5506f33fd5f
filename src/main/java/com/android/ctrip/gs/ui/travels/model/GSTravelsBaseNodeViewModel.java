/*
 * Base for the travel detail rows: the date, image, poi and text subclasses set mNodeType in their
 * constructors to tell rows apart, and clone gives a shallow field copy.
 */
package com.android.ctrip.gs.ui.travels.model;

import com.android.ctrip.gs.ui.travels.interfaces.GSTravelsIEntity;
import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailNodeType;

import java.io.Serializable;

public class GSTravelsBaseNodeViewModel implements GSTravelsIEntity, Serializable, Cloneable {

  @Override
  public Object clone() throws CloneNotSupportedException {
    return (GSTravelsBaseNodeViewModel) super.clone();
  }

  private static final long serialVersionUID = -5517902501764746104L;

  public GSTravelsDetailNodeType mNodeType;

  public String Date;

}
