/*
 * Poi row that mirrors the server's Poi_ model. getPoiViewModel copies the poi nested in a raw
 * Node into a POI-typed row, toPoiViewModel copies the same fields back into a new Poi_, and
 * toTravelsNodeModel wraps that Poi_ in a POI node carrying the row's Date. The image and text
 * rows use these methods to carry their own poi.
 */
package com.android.ctrip.gs.ui.travels.model;

import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsNodeType;

import gs.business.model.api.model.BaiduGeo;
import gs.business.model.api.model.GoogleGeo;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Poi_;

public class GSTravelsPoiViewModel extends GSTravelsBaseNodeViewModel {
  
  private static final long serialVersionUID = -6173588355444378934L;

  /**
   * node must not be null. When it has no Poi or Poi.Poi, the row comes back empty with PoiType
   * -1, and Date is always left for the caller to set.
   */
  public static GSTravelsPoiViewModel getPoiViewModel(Node node) {
    GSTravelsPoiViewModel poiViewModel = new GSTravelsPoiViewModel();
    if (node.Poi == null || node.Poi.Poi == null) {
      return poiViewModel;
    }
    Poi_ poi = node.Poi.Poi;
    poiViewModel.PoiId = poi.PoiId;
    poiViewModel.Name = poi.Name;
    poiViewModel.PoiType = poi.PoiType;
    poiViewModel.PoiSourceType = poi.PoiSourceType;
    poiViewModel.IsCustomDefinition = poi.IsCustomDefinition;
    poiViewModel.DistrictId = poi.DistrictId;
    poiViewModel.DistrictName = poi.DistrictName;
    poiViewModel.CityId = poi.CityId;
    poiViewModel.Address = poi.Address;
    poiViewModel.RelatedStatus = poi.RelatedStatus;
    poiViewModel.IsInChina = poi.IsInChina;
    poiViewModel.IsOverSeas = poi.IsOverSeas;
    poiViewModel.OnSale = poi.OnSale;
    poiViewModel.SortIndex = poi.SortIndex;
    poiViewModel.BusinessId = poi.BusinessId;
    poiViewModel.Platform = poi.Platform;
    poiViewModel.GoogleGeo = poi.GoogleGeo;
    poiViewModel.BaiduGeo = poi.BaiduGeo;
    return poiViewModel;
  }

  public long PoiId;
  public String Name;
  public String Address;
  /**
   * Stays -1 when getPoiViewModel finds no poi to copy.
   */
  public long PoiType = -1L;
  public long PoiSourceType;
  public boolean IsCustomDefinition;
  public long DistrictId;
  public String DistrictName;
  public long CityId;
  /**
   * PinYin and IsValid are copied in neither direction.
   */
  public String PinYin;
  public long RelatedStatus;
  public GoogleGeo GoogleGeo;
  public BaiduGeo BaiduGeo;
  public boolean IsInChina;
  public boolean IsOverSeas;
  public boolean OnSale;
  public long SortIndex;
  public long Platform;
  public long BusinessId;
  public boolean IsValid;

  public GSTravelsPoiViewModel() {
    this.mNodeType = GSTravelsDetailNodeType.POI;
  }

  /**
   * The two geo objects are shared by reference with the new Poi_, not duplicated.
   */
  public Poi_ toPoiViewModel() {
    Poi_ poiModel = new Poi_();
    poiModel.PoiId = this.PoiId;
    poiModel.Name = this.Name;
    poiModel.PoiType = this.PoiType;
    poiModel.PoiSourceType = this.PoiSourceType;
    poiModel.IsCustomDefinition = this.IsCustomDefinition;
    poiModel.DistrictId = this.DistrictId;
    poiModel.DistrictName = this.DistrictName;
    poiModel.CityId = this.CityId;
    poiModel.Address = this.Address;
    poiModel.RelatedStatus = this.RelatedStatus;
    poiModel.IsInChina = this.IsInChina;
    poiModel.IsOverSeas = this.IsOverSeas;
    poiModel.OnSale = this.OnSale;
    poiModel.SortIndex = this.SortIndex;
    poiModel.BusinessId = this.BusinessId;
    poiModel.Platform = this.Platform;
    poiModel.GoogleGeo = this.GoogleGeo;
    poiModel.BaiduGeo = this.BaiduGeo;

    return poiModel;
  }

  /**
   * This method sets only the poi, the node type and Date on the new Node.
   */
  public Node toTravelsNodeModel() {
    Node node = new Node();
    Poi_ poiModel = toPoiViewModel();
    node.Poi.Poi = poiModel;
    node.NodeType = GSTravelsNodeType.POI.type;
    node.Date = this.Date;
    return node;
  }
}
