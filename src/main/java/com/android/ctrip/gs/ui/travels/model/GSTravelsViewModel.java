/*
 * Detail model for one travel: parseResponsToViewModel copies the header fields of the response's
 * first Result_ and flattens its raw Nodes, in order, into NodeList rows for display. Each raw
 * node is compared with the one before it. A date row opens the first node and each change of day,
 * and poi nodes always add a poi row. Image and text nodes add a poi row when they open a day or
 * their poi changes, then add their own row. GSTravelsViewHelper.daysBetween decides day changes,
 * and isSamePoi decides poi changes.
 */
package com.android.ctrip.gs.ui.travels.model;

import com.android.ctrip.gs.ui.travels.helper.GSTravelsViewHelper;
import com.android.ctrip.gs.ui.travels.type.GSTravelsNodeType;
import com.android.ctrip.gs.ui.travels.type.GSTravelsPoiType;

import gs.business.model.api.model.ClassicTravelPicture;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.Result_;
import gs.business.model.api.model.Tag;
import gs.business.model.api.model.TravelDistrict;
import gs.business.utils.GSDateHelper;

import java.util.ArrayList;
import java.util.List;

public class GSTravelsViewModel extends GSTravelsBaseNodeViewModel {
  private static final long serialVersionUID = -7565256857393831280L;

  public long Id = 0;
  public long DistrictId;
  public String CoverImageUrl = "";
  public long CoverImageId = 0;
  public String PublishTime = "";
  public String UpdateTime = "";
  /**
   * Starts as an empty list rather than null.
   */
  public List<Tag> Tags = new ArrayList<Tag>();
  public List<TravelDistrict> TravelDistricts = new ArrayList<TravelDistrict>();
  public long Version = 0;
  public String Title;
  public String CoverSmallImageUrl;
  public String CoverDynamicImageUrl;
  public long UserId;
  public String Nickname; //头像昵称
  public String UserUrl;
  public String UserHeadPhoto; //头像
  public String Brief;
  public long VisitCount; //浏览量
  public long ReplyCount; //评论
  public long LikeCount; //赞
  public long CollectionCount; //收藏
  public long CompanionType; //结伴类别
  public long DayCount;
  public long PictureCount;
  public String Url;
  public String CoverImageBaseUrl;
  public long Label;
  public long ImageCount;
  public long TravelType;
  public String DistrictName; //目的地
  /**
   * The flattened display rows filled by parseResponsToViewModel: date, poi, image and text row
   * models, in raw node order.
   */
  public ArrayList<GSTravelsBaseNodeViewModel> NodeList = new ArrayList<GSTravelsBaseNodeViewModel>();
  public long TravelStatus;
  public long SourceType;
  public String DepartureDate; //开始时间
  public String SystemUpdateTime;
  public String Content;
  public long TravelDays = 0; //出行天数
  public double Consume;
  public long PlatForm;
  public boolean IsCollection = false; //是否收藏
  public boolean IsLike = false; //是否点赞
  public long UnReadRelplyCount; //未读回复数
  public String CtripUid = "";
  public boolean IsOwner;
  public String Auth;

  public List<ClassicTravelPicture> ClassicTravelPictures = new ArrayList<ClassicTravelPicture>();

  /**
   * Example: raw nodes poi A on day 1, image at A on day 1, image at B on day 1, then text at B on
   * day 2 give the rows date, poi A, image, poi B, image, date, poi B, text. This assumes positive
   * picture ids and a known poi type. Result must hold at least one entry, and its Nodes must not
   * be null.
   */
  public static GSTravelsViewModel parseResponsToViewModel(GetTravelDetailForMobileResponseModel responseModel) {
    GSTravelsViewModel viewModel = new GSTravelsViewModel();
    Result_ travels = responseModel.Result.get(0);
    if (travels != null) {
      viewModel.Id = travels.Id;
      viewModel.DistrictId = travels.DistrictId;
      viewModel.TravelType = travels.TravelType;
      viewModel.DistrictName = travels.DistrictName;
      viewModel.Title = travels.Title;
      viewModel.CoverImageUrl = travels.CoverImageUrl;
      viewModel.CoverSmallImageUrl = travels.CoverSmallImageUrl;
      viewModel.CoverDynamicImageUrl = travels.CoverDynamicImageUrl;
      viewModel.CoverImageId = travels.CoverImageId;
      viewModel.CoverImageBaseUrl = travels.CoverImageBaseUrl;
      // Header times go through convertMsDateToDefault, the same conversion applied to each node's
      // Date below.
      viewModel.PublishTime = GSDateHelper.convertMsDateToDefault(travels.PublishTime);
      viewModel.UpdateTime = GSDateHelper.convertMsDateToDefault(travels.UpdateTime);
      viewModel.SystemUpdateTime = GSDateHelper.convertMsDateToDefault(travels.SystemUpdateTime);
      viewModel.UserId = travels.UserId;
      viewModel.Nickname = travels.Nickname;
      viewModel.UserUrl = travels.UserUrl;
      viewModel.UserHeadPhoto = travels.UserHeadPhoto;
      viewModel.Brief = travels.Brief;
      viewModel.VisitCount = travels.VisitCount;
      viewModel.ReplyCount = travels.ReplyCount;
      viewModel.LikeCount = travels.LikeCount;
      viewModel.CollectionCount = travels.CollectionCount;
      viewModel.Url = travels.Url;
      viewModel.Label = travels.Label;
      viewModel.ImageCount = travels.ImageCount;
      viewModel.PlatForm = travels.PlatForm;
      viewModel.Version = travels.Version;
      viewModel.TravelStatus = travels.TravelStatus;
      viewModel.SourceType = travels.SourceType;
      viewModel.Content = travels.Content;
      viewModel.TravelDays = travels.TravelDays;
      viewModel.Consume = travels.Consume;
      viewModel.CompanionType = travels.CompanionType;
      viewModel.DepartureDate = travels.DepartureDate;
      viewModel.IsCollection = travels.IsCollection;
      viewModel.IsLike = travels.IsLike;
      viewModel.UnReadRelplyCount = travels.UnReadRelplyCount;
      viewModel.CtripUid = travels.CtripUid;
      viewModel.DayCount = travels.DayCount;
      viewModel.PictureCount = travels.PictureCount;
      viewModel.Auth = travels.Auth;
      viewModel.IsOwner = travels.IsOwner;

      List<Node> rawNodeList = travels.Nodes;
      // A node with a type other than 0 to 3 adds no row.
      for (int i = 0; i < rawNodeList.size(); i++) {
        Node node = rawNodeList.get(i);
        // The raw node's Date is overwritten in place, so when the next node compares itself with
        // get(i - 1), both dates are already converted.
        node.Date = GSDateHelper.convertMsDateToDefault(node.Date);
        // Image node: after an earlier node on the same day, only a changed poi adds a poi row;
        // the first node or a new day adds a date row and then a poi row.
        if (node.NodeType == 2) {
          //图片行为
          if (i != 0 && (i <= 0 || GSTravelsViewHelper.daysBetween(node.Date, rawNodeList.get(i - 1).Date) == 0)) {
            // && binds tighter than ||. A poi row is added when the previous node has no Poi or
            // its PoiId differs. A missing Poi or Poi.Poi on either node counts as a different poi.
            if (i > 0 && !isSamePoi(node, rawNodeList.get(i - 1))) {
              GSTravelsPoiViewModel poiVM = GSTravelsPoiViewModel.getPoiViewModel(node);
              // getPoiViewModel leaves Date unset, so it is copied from the node here.
              poiVM.Date = node.Date;
              viewModel.NodeList.add(poiVM);
            }
          } else {
            GSTravelsDateViewModel dateVM = new GSTravelsDateViewModel();
            dateVM.Date = node.Date;
            viewModel.NodeList.add(dateVM);
            GSTravelsPoiViewModel poiVM = GSTravelsPoiViewModel.getPoiViewModel(node);
            poiVM.Date = node.Date;
            viewModel.NodeList.add(poiVM);
          }
          // The image row is added only for a positive picture id, so node.Picture must not be
          // null.
          if (node.Picture.Id > 0) {
            viewModel.NodeList.add(GSTravelsImageViewModel.getImageViewModel(node));
          }
        } else if (node.NodeType == 1) {
          //poi行为
          if (i == 0 || i > 0 && GSTravelsViewHelper.daysBetween(node.Date, rawNodeList.get(i - 1).Date) != 0) {
            GSTravelsDateViewModel dateVM = new GSTravelsDateViewModel();
            dateVM.Date = node.Date;
            viewModel.NodeList.add(dateVM);
          }
          // Every poi node adds this row, after a date row when it opens a day; unlike the other
          // branches, its Date stays unset.
          viewModel.NodeList.add(GSTravelsPoiViewModel.getPoiViewModel(node));
        } else if (node.NodeType == 0) {
          //日期行为
          if (i == 0) {
            GSTravelsDateViewModel dateVM = new GSTravelsDateViewModel();
            dateVM.Date = node.Date;
            viewModel.NodeList.add(dateVM);
          } else if (i > 0 && GSTravelsViewHelper.daysBetween(node.Date, rawNodeList.get(i - 1).Date) != 0) {
            // A later date node adds a row only on a new day, so date nodes on the same day
            // collapse into one row.
            GSTravelsDateViewModel dateVM = new GSTravelsDateViewModel();
            dateVM.Date = node.Date;
            viewModel.NodeList.add(dateVM);
          }
        } else if (node.NodeType == 3) {
          //文本
          if (i != 0 && (i <= 0 || GSTravelsViewHelper.daysBetween(node.Date, rawNodeList.get(i - 1).Date) == 0)) {
            if (i > 0 && !isSamePoi(node, rawNodeList.get(i - 1))) {
              GSTravelsPoiViewModel poiVM = GSTravelsPoiViewModel.getPoiViewModel(node);
              poiVM.Date = node.Date;
              viewModel.NodeList.add(poiVM);
            }
          } else {
            // Text node opening a day: the date row is always added, then the poi row unless the
            // check below holds.
            GSTravelsDateViewModel dateVM = new GSTravelsDateViewModel();
            dateVM.Date = node.Date;
            viewModel.NodeList.add(dateVM);
            GSTravelsPoiViewModel poiVM = GSTravelsPoiViewModel.getPoiViewModel(node);
            poiVM.Date = node.Date;
            // When either test is true, the text row is added here and continue skips both the poi
            // row and the final text add. The text therefore appears once, and the poi row built
            // above is dropped.
            if (poiVM.PoiType == GSTravelsPoiType.UNKNOWN.type || node.NodeType == GSTravelsNodeType.NOTEWITHOUTPOI.type) {
              viewModel.NodeList.add(GSTravelsTextViewModel.getTextViewModel(node));
              continue;
            }
            viewModel.NodeList.add(poiVM);
          }
          // Reached after the same-day check or a new day with a kept poi, so the text row comes
          // after any poi row added for it.
          viewModel.NodeList.add(GSTravelsTextViewModel.getTextViewModel(node));
        }
      }
    }
    return viewModel;
  }

  /**
   * Only PoiId is compared, so two pois with equal ids but different names count as the same poi.
   */
  private static boolean isSamePoi(Node a, Node b) {
    return a.Poi != null && a.Poi.Poi != null && b.Poi != null && b.Poi.Poi != null
        && a.Poi.Poi.PoiId == b.Poi.Poi.PoiId;
  }
}
