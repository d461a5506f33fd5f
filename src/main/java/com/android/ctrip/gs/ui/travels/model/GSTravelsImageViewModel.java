/*
 * Image row built from a raw Node by getImageViewModel, which copies the text, picture, date and
 * id and builds the row's poi through GSTravelsPoiViewModel; toTravelsNodeModel writes these back
 * into a new Node.
 */
package com.android.ctrip.gs.ui.travels.model;

import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsNodeType;

import gs.business.model.api.model.Node;
import gs.business.model.api.model.Picture;
import gs.business.utils.GSStringHelper;

public class GSTravelsImageViewModel extends GSTravelsBaseNodeViewModel {

  private static final long serialVersionUID = -4423085098655696757L;
  public static GSTravelsImageViewModel getImageViewModel(Node node) {
    GSTravelsImageViewModel imageViewModel = new GSTravelsImageViewModel();
    if (node != null) {
      imageViewModel.Text = node.Text;
      imageViewModel.Picture = node.Picture;
      imageViewModel.Date = node.Date;
      imageViewModel.Id = node.Id;
      imageViewModel.Poi = GSTravelsPoiViewModel.getPoiViewModel(node);
    }
    return imageViewModel;
  }

  public long Id; //TravelNodeId
  public long TravelId;
  public String Text;
  /**
   * Hides the inherited Date, so code that reads Date through a GSTravelsBaseNodeViewModel
   * reference sees the base field, which getImageViewModel leaves unset.
   */
  public String Date;
  public long ResourceId;
  public GSTravelsPoiViewModel Poi = null;
  public long NodeType;
  public Picture Picture;

  public GSTravelsImageViewModel() {
    this.mNodeType = GSTravelsDetailNodeType.IMAGE;
  }

  /**
   * Poi must be non-null; getImageViewModel sets it for a non-null node. Empty Text gives the
   * IMAGE type, and any other text gives IMAGENOTE.
   */
  public Node toTravelsNodeModel() {
    Node node = new Node();
    node.Poi.Poi = this.Poi.toPoiViewModel();
    node.Text = this.Text;
    node.Picture = this.Picture;
    node.Date = this.Date;
    node.Id = this.Id;
    if (GSStringHelper.isEmpty(this.Text)) {
      node.NodeType = GSTravelsNodeType.IMAGE.type;
    } else {
      node.NodeType = GSTravelsNodeType.IMAGENOTE.type;
    }
    return node;
  }
}
