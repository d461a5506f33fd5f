/*
 * Text note row: getTextViewModel copies a raw Node's text, date and poi, and toTravlesNodeModel
 * writes them back, choosing NOTE or NOTEWITHOUTPOI from the poi type.
 */
package com.android.ctrip.gs.ui.travels.model;

import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsPoiType;

import gs.business.model.api.model.Node;

public class GSTravelsTextViewModel extends GSTravelsBaseNodeViewModel {

  private static final long serialVersionUID = -5180975395832983225L;

  public static GSTravelsTextViewModel getTextViewModel(Node node) {
    GSTravelsTextViewModel textViewModel = new GSTravelsTextViewModel();
    if (node != null) {
      textViewModel.text = node.Text;
      textViewModel.Date = node.Date;
      textViewModel.Poi = GSTravelsPoiViewModel.getPoiViewModel(node);
    }
    return textViewModel;
  }
  
  /**
   * Stays null when getTextViewModel gets a null node, and toTravlesNodeModel needs it to be set.
   */
  public GSTravelsPoiViewModel Poi = null;

  public String text;

  public GSTravelsTextViewModel() {
    this.mNodeType = GSTravelsDetailNodeType.NOTE;
  }

  public Node toTravlesNodeModel() {
    Node node = new Node();
    node.Text = this.text;
    node.Date = this.Date;
    // An EMPTY poi type yields a NOTEWITHOUTPOI node whose poi is forced to PoiId -1 and the EMPTY
    // type; any other type keeps the copied poi and yields a NOTE node.
    if (this.Poi.PoiType == GSTravelsPoiType.EMPTY.type) {
      node.NodeType = GSTravelsNodeType.NOTEWITHOUTPOI.type;
      node.Poi.Poi = this.Poi.toPoiViewModel();
      node.Poi.Poi.PoiId = -1;
      node.Poi.Poi.PoiType = GSTravelsPoiType.EMPTY.type;
    } else {
      node.Poi.Poi = this.Poi.toPoiViewModel();
      node.NodeType = GSTravelsNodeType.NOTE.type;
    }
    return node;
  }

}
