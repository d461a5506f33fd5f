/*
 * Date header row: getDateViewModel copies a raw Node's Date into a DATE-typed row and leaves Date
 * null for a null node, while toTravelsNodeModel turns the row back into a Node of the DATE node
 * type.
 */
package com.android.ctrip.gs.ui.travels.model;

import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsNodeType;

import gs.business.model.api.model.Node;

public class GSTravelsDateViewModel extends GSTravelsBaseNodeViewModel {
  private static final long serialVersionUID = -7453313933908875318L;

  public static GSTravelsDateViewModel getDateViewModel(Node node) {
    GSTravelsDateViewModel dateViewModel = new GSTravelsDateViewModel();
    if (node != null) {
      dateViewModel.Date = node.Date;
    }
    return dateViewModel;
  }
  
  public GSTravelsDateViewModel() {
    this.mNodeType = GSTravelsDetailNodeType.DATE;
  }

  public Node toTravelsNodeModel() {
    Node node = new Node();
    node.NodeType = GSTravelsNodeType.DATE.type;
    node.Date = this.Date;
    return node;
  }
}
