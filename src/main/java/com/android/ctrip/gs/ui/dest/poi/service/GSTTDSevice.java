/*
 * Turns page parameters or plain ids into request models for list, detail and collection endpoints
 * and hands each one, with the caller's callback, to the GSApiManager singleton, so every request
 * method returns at once and the result arrives through that callback. A second group of
 * converters maps response entities into GSTTDModel list rows or a GSBasePoiDetailModel for a
 * detail page. The converters share a few helpers: formatDistance for kilometre values, roundToInt
 * for prices, joinTags for tag lists, and two image copiers for comment photos. Every member is
 * static and no state is kept between calls, so no setup or call order is needed.
 */
package com.android.ctrip.gs.ui.dest.poi.service;

import android.annotation.SuppressLint;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPageParameterModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.detail.GSBasePoiDetailModel;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPoiImageModel;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AllShopList;
import gs.business.model.api.model.EntertainmentDetailAggregate;
import gs.business.model.api.model.EntertainmentList_;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.GSCollectionInsertRequestModel;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.model.api.model.GSCollectionJudgeRequestModel;
import gs.business.model.api.model.GSCollectionJudgeResponseModel;
import gs.business.model.api.model.GetDistrictGoodsInfoV6RequestModel;
import gs.business.model.api.model.GetDistrictGoodsInfoV6ResponseModel;
import gs.business.model.api.model.GetEntertainmentDetailAggregateRequestModel;
import gs.business.model.api.model.GetEntertainmentDetailAggregateResponseModel;
import gs.business.model.api.model.GetEntertainmentListForAPP620RequestModel;
import gs.business.model.api.model.GetEntertainmentListForAPP620ResponseModel;
import gs.business.model.api.model.GetRestaurantDetailRequestModel;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.GetRestaurantListRequestModel;
import gs.business.model.api.model.GetRestaurantListResponseModel;
import gs.business.model.api.model.GetSearchShopListRequestModel;
import gs.business.model.api.model.GetSearchShopListResponseModel;
import gs.business.model.api.model.GetShoppingDetailByIdRequestModel;
import gs.business.model.api.model.GetShoppingDetailByIdResponseModel;
import gs.business.model.api.model.GetSightDetailAggregateRequestModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.model.api.model.GetSpecialFoodPageViewModelRequestModel;
import gs.business.model.api.model.GetSpecialFoodPageViewModelResponseModel;
import gs.business.model.api.model.GetSpecialFoodRequestModel;
import gs.business.model.api.model.GetSpecialFoodResponseModel;
import gs.business.model.api.model.GetSpecialGoodsRequestModel;
import gs.business.model.api.model.GetSpecialGoodsResponseModel;
import gs.business.model.api.model.GetSuggestDistrictListRequestModel;
import gs.business.model.api.model.GetSuggestDistrictListResponseModel;
import gs.business.model.api.model.Image;
import gs.business.model.api.model.Image__;
import gs.business.model.api.model.RecommendGoodsList;
import gs.business.model.api.model.Restaurant;
import gs.business.model.api.model.RestaurantViewModel__;
import gs.business.model.api.model.ShopList_;
import gs.business.model.api.model.ShoppingDetail;
import gs.business.model.api.model.SightDetailAggregate;
import gs.business.model.api.model.SightList___;
import gs.business.model.api.model.SpecialFoodViewModel;
import gs.business.model.api.model.SuggestDistrictList;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields and only static methods. Each request method builds a fresh request model per
 * call, and each converter returns a new list or object, so calls do not affect one another.
 */
public class GSTTDSevice {
	// 景点
	public static void requestSightList(GSTTDPageParameterModel parameterModel,
			GSApiCallback<GetSightListForAPP620ResponseModel> callback) {
		// The sight list request copies the paging, keyword, coordinate, sort and distance
		// settings from parameterModel one to one. Only the page size is fixed here.
		GetSightListForAPP620RequestModel requestModel = new GetSightListForAPP620RequestModel();
		requestModel.DistrictId = parameterModel.districtId;
		requestModel.PageIndex = parameterModel.pageIndex;
		// Page size is fixed at 20, here and in the other paged requests, so callers move through
		// results only by changing pageIndex.
		requestModel.Count = 20;
		requestModel.Keyword = parameterModel.keyWord;
		requestModel.Lat = parameterModel.latitude;
		requestModel.Lng = parameterModel.longitude;
		requestModel.SortType = parameterModel.sortType;
		requestModel.Distance = parameterModel.distance;
		requestModel.ExceptResourceId = parameterModel.resourceId;
		GSApiManager.getInstance().getSightListForApp620(requestModel, callback);
	}

	// 娱乐
	public static void requestEntertainmentList(
			GSTTDPageParameterModel parameterModel,
			GSApiCallback<GetEntertainmentListForAPP620ResponseModel> callback) {
		// Same field mapping as requestSightList, including the fixed count of 20. Only the
		// request type and the endpoint differ.
		GetEntertainmentListForAPP620RequestModel requestModel = new GetEntertainmentListForAPP620RequestModel();
		requestModel.DistrictId = parameterModel.districtId;
		requestModel.PageIndex = parameterModel.pageIndex;
		requestModel.Count = 20;
		requestModel.Keyword = parameterModel.keyWord;
		requestModel.Lat = parameterModel.latitude;
		requestModel.Lng = parameterModel.longitude;
		requestModel.SortType = parameterModel.sortType;
		requestModel.Distance = parameterModel.distance;
		requestModel.ExceptResourceId = parameterModel.resourceId;
		GSApiManager.getInstance().getEntertainmentListForApp620(requestModel, callback);
	}

	// 美食
	public static void requestRestaurantList(
			GSTTDPageParameterModel parameterModel, GSFromChannel fromChannel,
			GSApiCallback<GetRestaurantListResponseModel> callback) {
		GetRestaurantListRequestModel requestModel = new GetRestaurantListRequestModel();
		requestModel.DistrictId = parameterModel.districtId;
		// CurrentDestId and the Location coordinates start from the device's located district and
		// position, not from parameterModel. The channel branches below may overwrite them.
		requestModel.CurrentDestId = CTLocatManager.getDistrictId();
		requestModel.PageIndex = parameterModel.pageIndex;
		requestModel.PageSize = 20;
		requestModel.KeyWord = parameterModel.keyWord;
		requestModel.LocationLat = CTLocatManager.getLatitude();
		requestModel.LocationLon = CTLocatManager.getLongitude();
		requestModel.Distance = parameterModel.distance;
		// For both search channels the district filter is cleared to 0 and the page district is
		// moved into SortDistrictId. Example: districtId 12 from HomeSearch gives DistrictId 0 and
		// SortDistrictId 12.
		if (fromChannel == GSFromChannel.HomeSearch
				|| fromChannel == GSFromChannel.LocalSearch) {
			requestModel.DistrictId = 0;
			requestModel.SortDistrictId = parameterModel.districtId;
		}
		// Coming from a POI detail page, the page's own coordinates replace the device position
		// for both the Position and Location pairs, and the page district becomes CurrentDestId.
		if (fromChannel == GSFromChannel.PoiDetails) {
			requestModel.PositionLat = parameterModel.latitude;
			requestModel.PositionLon = parameterModel.longitude;
			requestModel.LocationLat = parameterModel.latitude;
			requestModel.LocationLon = parameterModel.longitude;
			requestModel.CurrentDestId = parameterModel.districtId;
		} else if (fromChannel == GSFromChannel.GRID4) {
			// For GRID4, DistrictId still holds parameterModel.districtId, because the search
			// branch above did not apply. Position is filled from the device only when the user is
			// located in the listed district. Example: districtId 2 with device district 2 sets
			// it; device district 5 leaves Position unset.
			if (requestModel.DistrictId == requestModel.CurrentDestId) {
				requestModel.PositionLat = CTLocatManager.getLatitude();
				requestModel.PositionLon = CTLocatManager.getLongitude();
				requestModel.LocationLat = CTLocatManager.getLatitude();
				requestModel.LocationLon = CTLocatManager.getLongitude();
			}
		} else if (fromChannel == GSFromChannel.TravelHome) {
			// TravelHome clears CurrentDestId to 0, dropping the device district that was set at
			// the top.
			requestModel.CurrentDestId = 0;
		}
		// A resourceId of 0 means nothing is excluded. Any other id is added to ExcludeRestIds.
		if (parameterModel.resourceId != 0) {
			requestModel.ExcludeRestIds.add(parameterModel.resourceId);
		}
		requestModel.OrderSortId = parameterModel.sortType;
		// This check must stay after the channel branches, because it overrides them. With
		// sortType 0 and distance 0, Position is zeroed even for PoiDetails, while the Location
		// pair keeps what the branches set.
		if (requestModel.OrderSortId == 0 && requestModel.Distance == 0) {
			requestModel.PositionLat = 0.0;
			requestModel.PositionLon = 0.0;
		}
		GSApiManager.getInstance().getRestaurantList(requestModel, callback);
	}

	// 特色美食页
	public static void requestSpecialFoodPage(
			GSTTDPageParameterModel paramterModel,
			GSApiCallback<GetSpecialFoodPageViewModelResponseModel> callback) {
		// Sends only the district and the page coordinates. There is no paging and no keyword.
		GetSpecialFoodPageViewModelRequestModel requestModel = new GetSpecialFoodPageViewModelRequestModel();
		requestModel.DestinationId = paramterModel.districtId;
		requestModel.LocationLat = paramterModel.latitude;
		requestModel.LocationLon = paramterModel.longitude;
		GSApiManager.getInstance().getSpecialFoodList(requestModel, callback);
	}

	// 购物
	public static void requestSearchShops(GSTTDPageParameterModel parameterModel,
			GSApiCallback<GetSearchShopListResponseModel> callback) {
		GetSearchShopListRequestModel requestModel = new GetSearchShopListRequestModel();
		requestModel.DistrictId = parameterModel.districtId;
		requestModel.PageIndex = parameterModel.pageIndex;
		requestModel.PageSize = 20;
		requestModel.Keyword = parameterModel.keyWord;
		requestModel.Latitude = parameterModel.latitude;
		requestModel.Longitude = parameterModel.longitude;
		// SortType is assigned here, but the branch below decides its final value.
		requestModel.SortType = parameterModel.sortType;
		requestModel.DistanceRange = parameterModel.distance;
		// A sortType of 1 is sent as 0, and any other value passes unchanged. Example: 1 becomes
		// 0, 2 stays 2.
		if (parameterModel.sortType == 1) {
			requestModel.SortType = 0;
		} else {
			requestModel.SortType = parameterModel.sortType;
		}
		requestModel.ExcludePoiId = parameterModel.resourceId;
		GSApiManager.getInstance().getShoppingList(requestModel, callback);
	}

	// 城市亮点
	public static void requestDistrictGoods(
			GSTTDPageParameterModel parameterModel,
			GSApiCallback<GetDistrictGoodsInfoV6ResponseModel> callback) {
		// Sends only the district and paging, with the same fixed page size of 20.
		GetDistrictGoodsInfoV6RequestModel requestModel = new GetDistrictGoodsInfoV6RequestModel();
		requestModel.DistrictId = parameterModel.districtId;
		requestModel.PageIndex = parameterModel.pageIndex;
		requestModel.PageSize = 20;
		GSApiManager.getInstance().getSpecialGoodsList(requestModel, callback);
	}

	// 地址推荐列表
	public static void requestSuggestDistricts(
			GSTTDPageParameterModel parameterModel,
			GSApiCallback<GetSuggestDistrictListResponseModel> callback) {
		GetSuggestDistrictListRequestModel requestModel = new GetSuggestDistrictListRequestModel();
		requestModel.Keyword = parameterModel.keyWord;
		// StartIndex is pageIndex minus one, so pageIndex 1 sends 0 and pageIndex 3 sends 2.
		requestModel.StartIndex = parameterModel.pageIndex - 1;
		requestModel.Count = 20;
		requestModel.Keyword = parameterModel.keyWord;
		requestModel.Glat = parameterModel.latitude;
		requestModel.Glon = parameterModel.longitude;
		GSApiManager.getInstance().getDistrictList(requestModel, callback);
	}

	// 城市亮点详情
	public static void requestSpecialGoods(long districtId, long goodsId,
			double lat, double lon,
			GSApiCallback<GetSpecialGoodsResponseModel> callback) {
		// Wraps the given ids and coordinates into the request unchanged. Nothing is taken from a
		// page parameter model.
		GetSpecialGoodsRequestModel requestModel = new GetSpecialGoodsRequestModel();
		requestModel.DistrictId = districtId;
		requestModel.GoodsId = goodsId;
		requestModel.Lat = lat;
		requestModel.Lon = lon;
		GSApiManager.getInstance().getSpecialGoodsDetail(requestModel, callback);
	}

	// 景点详情页
	public static void requestSightDetail(long id, String uniqueName,
			GSApiCallback<GetSightDetailAggregateResponseModel> callback) {
		GetSightDetailAggregateRequestModel requestModel = new GetSightDetailAggregateRequestModel();
		requestModel.SightId = id;
		GSApiManager.getInstance().getSightDetailAggregate(requestModel, callback);
	}

	// 玩乐详情页
	public static void requestEntertainmentDetail(long id, String uniqueName,
			GSApiCallback<GetEntertainmentDetailAggregateResponseModel> callback) {
		GetEntertainmentDetailAggregateRequestModel requestModel = new GetEntertainmentDetailAggregateRequestModel();
		requestModel.EntertainmentId = id;
		GSApiManager.getInstance().getEntertainmentDetailAggregate(requestModel, callback);
	}

	// 购物详情页
	public static void requestShoppingDetail(long id,
			GSApiCallback<GetShoppingDetailByIdResponseModel> callback) {
		// The shopping detail request carries only the shopping id.
		GetShoppingDetailByIdRequestModel requestModel = new GetShoppingDetailByIdRequestModel();
		requestModel.ShoppingId = id;
		GSApiManager.getInstance().getShoppingDetail(requestModel, callback);
	}

	// 美食详情页
	public static void requestRestaurantDetail(long id, String uniqueName,
			GSApiCallback<GetRestaurantDetailResponseModel> callback) {
		GetRestaurantDetailRequestModel requestModel = new GetRestaurantDetailRequestModel();
		requestModel.RestaurantId = id;
		GSApiManager.getInstance().getRestaurantDetail(requestModel, callback);
	}

	// 请求特色美食的详情
	public static void requestSpecialFood(long districtId, long foodId, GSApiCallback<GetSpecialFoodResponseModel> callback) {
		// Sends the district and food ids unchanged.
		GetSpecialFoodRequestModel requestModel = new GetSpecialFoodRequestModel();
		requestModel.DistrictId = districtId;
		requestModel.FoodId = foodId;
		GSApiManager.getInstance().getSpecialFood(requestModel, callback);
	}

	// 玩乐，购物，景点，美食
	public static void requestCollectionJudge(GSTTDPoiType poiType,
			long businessId, GSApiCallback<GSCollectionJudgeResponseModel> callback) {
		// Maps the POI type to a numeric business type: SIGHT 1, FUNNY 2, SHOPPING 3, RESTAURANT
		// 4. Any other type, such as DESTINATION or FOOD, keeps the starting value 0.
		long businessTypeId = 0;
		switch (poiType) {
		case SIGHT:
			businessTypeId = 1;
			break;
		case FUNNY:
			businessTypeId = 2;
			break;
		case SHOPPING:
			businessTypeId = 3;
			break;
		case RESTAURANT:
			businessTypeId = 4;
			break;
		default:
			break;
		}
		GSCollectionJudgeRequestModel requestModel = new GSCollectionJudgeRequestModel();
		requestModel.BusinessTypeId = businessTypeId;
		requestModel.BusinessId = businessId;
		GSApiManager.getInstance().getCollectionJudge(requestModel, callback);
	}

	/**
	 * Every id and the business type are sent exactly as the caller gives them. No mapping from
	 * GSTTDPoiType happens here, unlike requestCollectionJudge.
	 */
	public static void requestCollectionInsert(long collectionTypeId,
			long districtId, long businessId, long poiId, long businessType,
			GSApiCallback<GSCollectionInsertResponseModel> callback) {
		GSCollectionInsertRequestModel requestModel = new GSCollectionInsertRequestModel();
		requestModel.CollectionTypeId = collectionTypeId;
		requestModel.BusinessId = businessId;
		requestModel.DistrictId = districtId;
		requestModel.PoiId = poiId;
		requestModel.BusinessType = businessType;
		GSApiManager.getInstance().addCollection(requestModel, callback);
	}

	/**
	 * Takes the numeric business type directly instead of a GSTTDPoiType. To refer to the same
	 * kind of item as requestCollectionJudge, pass the number that method derives, for example 1
	 * for a sight.
	 */
	public static void requestCollectionCancel(long businessTypeId,
			long businessId, GSApiCallback<GSCollectionCancelResponseModel> callback) {
		GSCollectionCancelRequestModel requestModel = new GSCollectionCancelRequestModel();
		requestModel.BusinessId = businessId;
		requestModel.BusinessTypeId = businessTypeId;
		GSApiManager.getInstance().cancelCollection(requestModel, callback);
	}

	// 实体Model 转 界面Model
	public static List<GSTTDModel> toDestinationModels(
			List<SuggestDistrictList> districtLists) {
		// Builds one GSTTDModel per input element, in input order. An empty list gives an empty
		// result, while a null list throws NullPointerException from the for-each.
		List<GSTTDModel> poiParentModels = new ArrayList<GSTTDModel>();
		for (SuggestDistrictList district : districtLists) {
			GSTTDModel poiParentModel = new GSTTDModel();
			poiParentModel.poiType = GSTTDPoiType.DESTINATION;
			poiParentModel.districtId = district.DistrictId;
			// districtName is filled from the district's CountryName, not from a district name.
			// Values that GSStringHelper.isEmpty rejects become an empty string.
			poiParentModel.districtName = GSStringHelper
					.isEmpty(district.CountryName) ? "" : district.CountryName;
			poiParentModel.modelName = GSStringHelper.isEmpty(district.Name) ? ""
					: district.Name;
			poiParentModel.coverImg = GSStringHelper
					.isEmpty(district.ImageUrl) ? "" : district.ImageUrl;

			// Distance goes through formatDistance, so negative values and values over 300 display
			// as an empty string.
			poiParentModel.distance = formatDistance(district.Distance);

			poiParentModels.add(poiParentModel);
		}
		return poiParentModels;
	}

	public static List<GSTTDModel> toSightModels(
			List<SightList___> sightLists) {
		List<GSTTDModel> poiParentModels = new ArrayList<GSTTDModel>();
		for (SightList___ sight : sightLists) {
			GSTTDModel poiParentModel = new GSTTDModel();
			poiParentModel.poiType = GSTTDPoiType.SIGHT;
			poiParentModel.districtId = sight.DistrictId;
			poiParentModel.modelId = sight.SightId;
			poiParentModel.coverImg = GSStringHelper.nullToEmpty(sight.CoverImg);
			poiParentModel.districtName = GSStringHelper.nullToEmpty(sight.DistrictName);
			poiParentModel.modelName = GSStringHelper.nullToEmpty(sight.SightName);
			poiParentModel.modelEname = GSStringHelper.nullToEmpty(sight.SightEName);
			poiParentModel.localCurrencyCName = GSStringHelper
					.nullToEmpty(sight.GSLocalCurrencyCName);
			poiParentModel.rank = sight.Rank;
			poiParentModel.tagName = GSStringHelper.nullToEmpty(sight.Level);
			poiParentModel.distance = formatDistance(sight.Distance);
			// PriceType 3 forces a displayed price of 0. Otherwise sights in China show the
			// rounded RMB price and others show the rounded TicketPrice. Example: InChina with
			// GSRMBPrice 35.5 gives 36.
			if (sight.PriceType == 3) {
				poiParentModel.ticketPirce = 0;
			} else {
				poiParentModel.ticketPirce = sight.InChina ? roundToInt(sight.GSRMBPrice)
						: roundToInt(sight.TicketPrice);
			}
			poiParentModel.commentCount = sight.CommentCount;
			poiParentModel.commentScore = sight.CommentScore;
			poiParentModel.isInChina = sight.InChina;
			poiParentModel.lat = sight.Lat;
			poiParentModel.lng = sight.Lng;
			poiParentModel.hasTicket = sight.HasTicketSale;
			poiParentModel.hasSightHotel = sight.HasSightHotel;
			poiParentModel.hasPlay = sight.HasPlay;
			poiParentModels.add(poiParentModel);
		}
		return poiParentModels;
	}

	public static List<GSTTDModel> toEntertainmentModels(
			List<EntertainmentList_> entertainmentLists) {
		List<GSTTDModel> poiParentModels = new ArrayList<GSTTDModel>();
		for (EntertainmentList_ entertainment : entertainmentLists) {
			GSTTDModel poiParentModel = new GSTTDModel();
			poiParentModel.poiType = GSTTDPoiType.FUNNY;
			poiParentModel.districtId = entertainment.DistrictId;
			poiParentModel.modelId = entertainment.EntertainmentId;
			poiParentModel.modelName = GSStringHelper.nullToEmpty(entertainment.EntertainmentName);
			poiParentModel.modelEname = GSStringHelper
					.nullToEmpty(entertainment.EntertainmentEName);
			poiParentModel.localCurrencyCName = GSStringHelper
					.nullToEmpty(entertainment.GSLocalCurrencyCName);
			poiParentModel.isInChina = entertainment.InChina;
			poiParentModel.coverImg = GSStringHelper
					.nullToEmpty(entertainment.CoverImg);
			poiParentModel.districtName = GSStringHelper
					.nullToEmpty(entertainment.DistrictName);
			poiParentModel.rank = entertainment.Rank;
			poiParentModel.tagName = GSStringHelper.nullToEmpty(entertainment.TagName);
			poiParentModel.distance = formatDistance(entertainment.Distance);
			// Entertainment uses the RMB price whether or not the item is in China, unlike the
			// sight converter. PriceType 3 still forces 0.
			if (entertainment.PriceType == 3) {
				poiParentModel.ticketPirce = 0;
			} else {
				poiParentModel.ticketPirce = roundToInt(entertainment.GSRMBPrice);
			}
			poiParentModel.commentCount = entertainment.CommentCount;
			poiParentModel.commentScore = entertainment.CommentScore;
			poiParentModel.lat = entertainment.Lat;
			poiParentModel.lng = entertainment.Lng;
			poiParentModel.hasTicket = entertainment.HasTicketSale;
			poiParentModel.hasGift = entertainment.HasGift;
			poiParentModel.hasGroup = entertainment.HasGroup;
			poiParentModel.hasHigh = entertainment.HasHigh;
			poiParentModel.hasPackage = entertainment.HasPackage;
			poiParentModel.hasSightHotel = entertainment.HasSightHotel;
			poiParentModel.hasPlay = entertainment.HasPlay;
			poiParentModel.returnCashDesc = GSStringHelper
					.nullToEmpty(entertainment.ReturnCashDesc);
			poiParentModels.add(poiParentModel);
		}
		return poiParentModels;
	}

	public static List<GSTTDModel> toShoppingModels(
			List<AllShopList> shopLists) {
		List<GSTTDModel> poiParentModels = new ArrayList<GSTTDModel>();
		for (AllShopList shop : shopLists) {
			GSTTDModel poiParentModel = new GSTTDModel();
			poiParentModel.poiType = GSTTDPoiType.SHOPPING;
			poiParentModel.districtId = shop.DistrictId;
			poiParentModel.districtName = GSStringHelper
					.nullToEmpty(shop.DistrictName);
			poiParentModel.modelId = shop.ShopId;
			poiParentModel.coverImg = GSStringHelper
					.nullToEmpty(shop.ShopCoverImageUrl);
			poiParentModel.modelName = GSStringHelper
					.nullToEmpty(shop.ShopName);
			poiParentModel.isInChina = shop.IsInChina;
			// Rounds the score to one decimal. The format uses Locale.US so the separator is '.',
			// which Double.parseDouble needs. Example: 4.56 formats as "4.6" and parses back to
			// 4.6.
			poiParentModel.commentScore = Double.parseDouble(new DecimalFormat("#######0.0", new DecimalFormatSymbols(Locale.US)).format(shop.ShopScore));
			poiParentModel.commentCount = shop.CommentCount;
			// The tag list becomes one string joined with "&". A null or empty list gives "".
			poiParentModel.tagName = joinTags(shop.ShopTagNames);
			// Shop distance is copied as the server gives it, without formatDistance, so no 300 km
			// cutoff or unit suffix is applied here.
			poiParentModel.distance = shop.Distance;
			poiParentModel.lat = shop.Lat;
			poiParentModel.lng = shop.Lon;
			poiParentModels.add(poiParentModel);
		}
		return poiParentModels;
	}

	public static List<GSTTDModel> toRestaurantModels(
			List<Restaurant> restaurantList) {
		List<GSTTDModel> poiParentModels = new ArrayList<GSTTDModel>();
		for (Restaurant rest : restaurantList) {
			GSTTDModel poiParentModel = new GSTTDModel();
			poiParentModel.poiType = GSTTDPoiType.RESTAURANT;
			poiParentModel.distance = rest.Distance;
			poiParentModel.modelId = rest.RestaurantId;
			poiParentModel.modelName = GSStringHelper
					.nullToEmpty(rest.RestaurantName);
			poiParentModel.districtName = GSStringHelper.nullToEmpty(rest.DistrictName);
			poiParentModel.coverImg = GSStringHelper
					.nullToEmpty(rest.ImageUrl);
			poiParentModel.commentCount = rest.CommentCount;
			poiParentModel.lat = rest.Lat;
			poiParentModel.lng = rest.Lon;
			poiParentModel.tagName = joinTags(rest.FoodNameList);
			poiParentModel.distance = rest.Distance;
			// The average price is rounded into the same ticketPirce field that sights use, so one
			// list cell can show either value. Example: 58.4 gives 58.
			poiParentModel.ticketPirce = roundToInt(rest.AveragePrice);
			poiParentModel.currencyUnit = rest.CurrencyUnit;
			poiParentModel.commentScore = rest.CommentScore;
			poiParentModel.hasGift = rest.IsGift;
			poiParentModel.hasGroup = rest.IsGroupon;
			poiParentModel.hasHigh = rest.IsSuperior;
			poiParentModel.hasPackage = rest.IsPackage;
			// RebateValue is read as a fraction and shown as a whole percent after a fixed prefix.
			// Example: 0.125 becomes 12.5, then rounds to 13, giving the prefix plus "13%". A
			// value of exactly 0 leaves the text empty.
			poiParentModel.returnCashDesc = rest.RebateValue == 0 ? ""
					: ("返" + roundToInt(rest.RebateValue * 100) + "%");
			poiParentModels.add(poiParentModel);
		}
		return poiParentModels;
	}

	public static List<GSTTDModel> toRecommendGoodsModels(
			List<RecommendGoodsList> recommendGoodsLists) {
		List<GSTTDModel> poiParentModels = new ArrayList<GSTTDModel>();

		// poiType is not set here, so these rows keep whatever default GSTTDModel gives. They
		// carry only an id, an image, a name and a description.
		for (RecommendGoodsList goods : recommendGoodsLists) {
			GSTTDModel poiParentModel = new GSTTDModel();
			poiParentModel.modelId = goods.GoodsId;
			poiParentModel.coverImg = GSStringHelper
					.nullToEmpty(goods.CoverImageUrl);
			poiParentModel.modelName = GSStringHelper.nullToEmpty(goods.Name);
			poiParentModel.desc = GSStringHelper.nullToEmpty(goods.Desc);
			poiParentModels.add(poiParentModel);
		}

		return poiParentModels;
	}

	public static List<GSTTDModel> toShopModels(List<ShopList_> shopLists) {
		List<GSTTDModel> models = new ArrayList<GSTTDModel>();
		for (ShopList_ shop : shopLists) {
			GSTTDModel model = new GSTTDModel();
			model.modelId = shop.ShopId;
			model.coverImg = GSStringHelper.nullToEmpty(shop.ShopCoverImageUrl);
			model.modelName = GSStringHelper.nullToEmpty(shop.ShopName);
			model.commentCount = shop.CommentCount;
			model.distance = shop.Distance;
			model.commentScore = shop.ShopScore;
			// The cast to long drops any fractional part of GSRank. Example: 3.9 becomes 3.
			model.rank = (long) shop.GSRank;
			model.tagName = joinTags(shop.ShopTagNames);
			model.distance = shop.Distance;
			// GlobalBuyInfo is optional. When it is null, the gift, high and cash-back fields keep
			// their GSTTDModel defaults.
			if (shop.GlobalBuyInfo != null) {
				model.hasGift = shop.GlobalBuyInfo.HasGift;
				model.hasHigh = shop.GlobalBuyInfo.IsGlobalBuyShop;
				// The rebate rate is turned into text as is, with no percent sign or scaling,
				// unlike the restaurant converter.
				model.returnCashDesc = "" + shop.GlobalBuyInfo.RebateRate;
			}
			models.add(model);
		}
		return models;
	}

	public static List<GSTTDModel> toSpecialFoodModels(
			List<SpecialFoodViewModel> specialFoodModels) {
		List<GSTTDModel> models = new ArrayList<GSTTDModel>();
		for (SpecialFoodViewModel specialFood : specialFoodModels) {
			GSTTDModel model = new GSTTDModel();
			model.modelId = specialFood.FoodId;
			model.modelName = GSStringHelper.nullToEmpty(specialFood.FoodName);
			model.coverImg = GSStringHelper.nullToEmpty(specialFood.ImageUrl);
			model.desc = GSStringHelper.nullToEmpty(specialFood.Introduction);
			// The same list object from the response is kept on the model; it is not copied.
			model.restaurantViewModel = specialFood.RestaurantViewModels;
			models.add(model);
		}
		return models;
	}

	public static List<GSTTDModel> toFoodModels(
			List<RestaurantViewModel__> restaurantViewModels) {
		List<GSTTDModel> models = new ArrayList<GSTTDModel>();
		for (RestaurantViewModel__ restaurantViewModel : restaurantViewModels) {
			GSTTDModel model = new GSTTDModel();
			model.modelId = restaurantViewModel.RestaurantId;
			// Marks each row as FOOD, the type for restaurants listed under a special food.
			// hasRebate is filled only in this converter.
			model.poiType = GSTTDPoiType.FOOD;
			model.modelName = GSStringHelper
					.nullToEmpty(restaurantViewModel.RestaurantName);
			model.coverImg = GSStringHelper
					.nullToEmpty(restaurantViewModel.ImageUrl);
			model.tagName = joinTags(restaurantViewModel.FoodNameList);
			model.distance = restaurantViewModel.Distance;
			model.ticketPirce = roundToInt(restaurantViewModel.AveragePrice);
			model.commentScore = restaurantViewModel.CommentScore;
			model.commentCount = restaurantViewModel.CommentCount;
			model.hasGift = restaurantViewModel.IsGift;
			model.hasGroup = restaurantViewModel.IsGroupon;
			model.hasHigh = restaurantViewModel.IsSuperior;
			model.hasPackage = restaurantViewModel.IsPackage;
			model.hasRebate = restaurantViewModel.IsRebate;
			models.add(model);
		}
		return models;
	}

	public static GSBasePoiDetailModel toShoppingPoiDetail(
			GetShoppingDetailByIdResponseModel shoppingDetailModel) {
		// Reads ShoppingDetail's fields directly, so the response must carry a ShoppingDetail
		// object.
		ShoppingDetail shoppingDetail = shoppingDetailModel.ShoppingDetail;
		GSBasePoiDetailModel poiParentDetailModel = new GSBasePoiDetailModel();
		poiParentDetailModel.districtId = shoppingDetail.DistrictId;
		poiParentDetailModel.Latitude = shoppingDetail.Lat;
		poiParentDetailModel.Longitude = shoppingDetail.Lon;
		poiParentDetailModel.poiId = shoppingDetail.POIId;
		poiParentDetailModel.id = shoppingDetail.Id;
		poiParentDetailModel.name = GSStringHelper.nullToEmpty(shoppingDetail.Name);
		poiParentDetailModel.egName = GSStringHelper.nullToEmpty(shoppingDetail.EnName);
		poiParentDetailModel.districtName = GSStringHelper
				.nullToEmpty(shoppingDetail.DistrictName);
		poiParentDetailModel.imageUrl = GSStringHelper
				.nullToEmpty(shoppingDetail.ImageUrl);
		poiParentDetailModel.imageCount = shoppingDetail.ImageCount;
		poiParentDetailModel.commentScore = shoppingDetail.CommentScore;
		poiParentDetailModel.introduction = GSStringHelper
				.nullToEmpty(shoppingDetail.Description);
		// GoodCommentRate is copied unchanged here, while toRestaurantPoiDetail rescales values
		// above 1.
		poiParentDetailModel.niceCommentRate = shoppingDetail.GoodCommentRate;
		poiParentDetailModel.headCommentCount = shoppingDetail.CommentCount;
		poiParentDetailModel.address = GSStringHelper
				.nullToEmpty(shoppingDetail.Address);
		poiParentDetailModel.traffic = shoppingDetail.Transit;
		poiParentDetailModel.isInChina = shoppingDetail.InChina;
		// Each Around block is optional. A missing block leaves its count, and for hotels also the
		// price, at the detail model's default.
		if (shoppingDetailModel.AroundSight != null) {
			poiParentDetailModel.sightCount = shoppingDetailModel.AroundSight.TotalCount;
		}
		if (shoppingDetailModel.AroundRestaurant != null) {
			poiParentDetailModel.restaurantCount = shoppingDetailModel.AroundRestaurant.TotalCount;
		}
		if (shoppingDetailModel.AroundHotel != null) {
			poiParentDetailModel.hotelCount = shoppingDetailModel.AroundHotel.TotalCount;
			poiParentDetailModel.hotelPrice = roundToInt(shoppingDetailModel.AroundHotel.MinPrice);
		}
		if (shoppingDetailModel.AroundGroupon != null) {
			poiParentDetailModel.groupCount = shoppingDetailModel.AroundGroupon.TotalCount;
		}

		return poiParentDetailModel;
	}

	/**
	 * Maps the aggregate sight response into the detail model. Each nested block (comment
	 * statistics, user vote, ticket info, comment, nearby counts) is copied only when present.
	 */
	public static GSBasePoiDetailModel toSightPoiDetail(
			SightDetailAggregate sightDetail) {
		GSBasePoiDetailModel poiDetailModel = new GSBasePoiDetailModel();
		poiDetailModel.districtId = sightDetail.DistrictId;
		poiDetailModel.Latitude = sightDetail.Latitude;
		poiDetailModel.Longitude = sightDetail.Longitude;
		poiDetailModel.isInChina = sightDetail.IsInChina;
		poiDetailModel.id = sightDetail.SightId;
		poiDetailModel.poiId = sightDetail.PoiId;
		poiDetailModel.name = GSStringHelper.isEmpty(sightDetail.SightName) ? ""
				: sightDetail.SightName;
		poiDetailModel.egName = GSStringHelper.isEmpty(sightDetail.EName) ? ""
				: sightDetail.EName;
		poiDetailModel.districtName = GSStringHelper
				.isEmpty(sightDetail.DistrictName) ? ""
				: sightDetail.DistrictName;
		poiDetailModel.imageUrl = GSStringHelper
				.isEmpty(sightDetail.ImageCoverUrl) ? ""
				: sightDetail.ImageCoverUrl;
		poiDetailModel.imageCount = sightDetail.ImageTotal;
		poiDetailModel.commentScore = sightDetail.Rating;
		// The good-comment rate is the four- and five-star share, rounded to three decimals with
		// US symbols so it parses back. Example: (45+30)/100 gives 0.75, and 2/3 gives 0.667. The
		// rate is skipped when AllStarCount is 0, so no division by zero happens and the default
		// is kept.
		if (sightDetail.CommentStatistic != null && sightDetail.CommentStatistic.AllStarCount > 0)
			poiDetailModel.niceCommentRate = Double
					.parseDouble(new DecimalFormat("#######0.000", new DecimalFormatSymbols(Locale.US)).format(((double)(sightDetail.CommentStatistic.FiveStarCount + sightDetail.CommentStatistic.FourStarCount) / (double)sightDetail.CommentStatistic.AllStarCount)));
		poiDetailModel.headCommentCount = sightDetail.CommentCount;
		poiDetailModel.address = GSStringHelper
				.isEmpty(sightDetail.Address) ? "" : sightDetail.Address;
		poiDetailModel.traffic = GSStringHelper
				.isEmpty(sightDetail.Traffic) ? "" : sightDetail.Traffic;
		// UserVote is optional. Without it, isCollected keeps the model default.
		if (sightDetail.UserVote != null)
			poiDetailModel.isCollected = sightDetail.UserVote.HasCollection;
		poiDetailModel.feature = sightDetail.Feature;
		if (sightDetail.TicketSummaryInfo != null) {
			poiDetailModel.ticketDesc = GSStringHelper
					.isEmpty(sightDetail.TicketSummaryInfo.TicketDesc) ? ""
					: sightDetail.TicketSummaryInfo.TicketDesc;
			poiDetailModel.ticketPrice = sightDetail.TicketSummaryInfo.TicketPrice;
			poiDetailModel.currencyCName = GSStringHelper
					.isEmpty(sightDetail.TicketSummaryInfo.CurrencyCName) ? ""
					: sightDetail.TicketSummaryInfo.CurrencyCName;
		}
		poiDetailModel.introduction = GSStringHelper.isEmpty(sightDetail.Introduction) ? "" : sightDetail.Introduction;
		poiDetailModel.openTime = GSStringHelper.isEmpty(sightDetail.OpenTime) ? ""
				: sightDetail.OpenTime;
		// A phone number is added to bookTelList only when it is non-empty, so the list can end up
		// without any entry.
		if (!GSStringHelper.isEmpty(sightDetail.Telephone)) {
			poiDetailModel.bookTelList.add(sightDetail.Telephone);
		}
		if (sightDetail.CommentStatistic != null) {
			poiDetailModel.commentCount = sightDetail.CommentStatistic.CommentCount;
		}
		// When CommentInfo is present, its Images list is walked by toCommentImageModels without a
		// null check, so it must be non-null. The nickname is copied only if UserInfoModel exists.
		if (sightDetail.CommentInfo != null) {
            if (sightDetail.CommentInfo.UserInfoModel != null) {
                poiDetailModel.impressionTitle = sightDetail.CommentInfo.UserInfoModel.UserNick;
            }
			// The publish time is converted by GSDateHelper.convertMsDateToDefault before display.
			poiDetailModel.commentTime = GSDateHelper
					.convertMsDateToDefault(sightDetail.CommentInfo.PublishTime);
			poiDetailModel.commentContent = GSStringHelper
					.nullToEmpty(sightDetail.CommentInfo.Content);
			poiDetailModel.totalStar = sightDetail.CommentInfo.TotalStar;
			poiDetailModel.commentPictruesList = toCommentImageModels(sightDetail.CommentInfo.Images);
		}
		if (sightDetail.NearbyResourceStatistics != null) {
			poiDetailModel.sightCount = sightDetail.NearbyResourceStatistics.SightCount;
			poiDetailModel.restaurantCount = sightDetail.NearbyResourceStatistics.RestaurantCount;
			poiDetailModel.hotelCount = sightDetail.NearbyResourceStatistics.HotelCount;
			poiDetailModel.groupCount = sightDetail.NearbyResourceStatistics.GroupCount;
		}
        // The hotel price is rounded and set whether or not NearbyResourceStatistics is present.
        // The hotel count, in contrast, is set only inside that block.
        poiDetailModel.hotelPrice = roundToInt(sightDetail.HotelMinPrice);
        poiDetailModel.webUrl = GSStringHelper.nullToEmpty(sightDetail.OfficalWeb);
		return poiDetailModel;
	}

	/**
	 * Mirrors toSightPoiDetail but uses nullToEmpty for strings. Its comment images go through
	 * toImageModels, because this response uses the Image type rather than Image__.
	 */
	public static GSBasePoiDetailModel toEntertainmentPoiDetail(
			EntertainmentDetailAggregate entertainmentDetail) {
		GSBasePoiDetailModel poiParentDetailModel = new GSBasePoiDetailModel();
		poiParentDetailModel.districtId = entertainmentDetail.DistrictId;
		poiParentDetailModel.Latitude = entertainmentDetail.Latitude;
		poiParentDetailModel.Longitude = entertainmentDetail.Longitude;
		poiParentDetailModel.isInChina = entertainmentDetail.IsInChina;
		poiParentDetailModel.id = entertainmentDetail.EntertainmentId;
		poiParentDetailModel.poiId = entertainmentDetail.PoiId;
		poiParentDetailModel.name = GSStringHelper
				.nullToEmpty(entertainmentDetail.EntertainmentName);
		poiParentDetailModel.egName = GSStringHelper
				.nullToEmpty(entertainmentDetail.EName);
		poiParentDetailModel.districtName = GSStringHelper
				.nullToEmpty(entertainmentDetail.DistrictName);
		poiParentDetailModel.imageUrl = GSStringHelper
				.nullToEmpty(entertainmentDetail.ImageCoverUrl);
		poiParentDetailModel.imageCount = entertainmentDetail.ImageTotal;
		poiParentDetailModel.commentScore = entertainmentDetail.Rating;
		// Uses the same four- and five-star share rule as the sight converter. Example: 8
		// five-star plus 4 four-star out of 16 gives 0.750.
		if (entertainmentDetail.CommentStatistic != null && entertainmentDetail.CommentStatistic.AllStarCount > 0)
			poiParentDetailModel.niceCommentRate = Double
					.parseDouble(new DecimalFormat("#######0.000", new DecimalFormatSymbols(Locale.US)).format(((double)(entertainmentDetail.CommentStatistic.FiveStarCount + entertainmentDetail.CommentStatistic.FourStarCount) / (double)entertainmentDetail.CommentStatistic.AllStarCount)));
		poiParentDetailModel.headCommentCount = entertainmentDetail.CommentCount;
		poiParentDetailModel.address = GSStringHelper
				.nullToEmpty(entertainmentDetail.Address);
		poiParentDetailModel.traffic = GSStringHelper
				.nullToEmpty(entertainmentDetail.Traffic);
		if (entertainmentDetail.UserVote != null)
			poiParentDetailModel.isCollected = entertainmentDetail.UserVote.HasCollection;
		poiParentDetailModel.feature = GSStringHelper
				.nullToEmpty(entertainmentDetail.Feature);
		if (entertainmentDetail.TicketSummaryInfo != null) {
			poiParentDetailModel.ticketDesc = GSStringHelper
					.nullToEmpty(entertainmentDetail.TicketSummaryInfo.TicketDesc);
			poiParentDetailModel.ticketPrice = entertainmentDetail.TicketSummaryInfo.TicketPrice;
			poiParentDetailModel.currencyCName = GSStringHelper
					.nullToEmpty(entertainmentDetail.TicketSummaryInfo.CurrencyCName);
		}
		poiParentDetailModel.introduction = GSStringHelper
				.nullToEmpty(entertainmentDetail.Introduction);
		poiParentDetailModel.openTime = GSStringHelper
				.nullToEmpty(entertainmentDetail.OpenTime);
		if (!GSStringHelper.isEmpty(entertainmentDetail.Telephone)) {
			poiParentDetailModel.bookTelList.add(entertainmentDetail.Telephone);
		}

		poiParentDetailModel.webUrl = GSStringHelper
				.nullToEmpty(entertainmentDetail.OfficalWeb);
		if (entertainmentDetail.CommentStatistic != null) {
			poiParentDetailModel.commentCount = entertainmentDetail.CommentStatistic.CommentCount;
		}
		if (entertainmentDetail.CommentInfo != null) {
			if (entertainmentDetail.CommentInfo.UserInfoModel != null) {
				poiParentDetailModel.impressionTitle = entertainmentDetail.CommentInfo.UserInfoModel.UserNick;
			}
			poiParentDetailModel.commentTime = GSDateHelper
					.convertMsDateToDefault(entertainmentDetail.CommentInfo.PublishTime);
			// The comment content is copied without nullToEmpty, so it may stay null here, unlike
			// the sight converter.
			poiParentDetailModel.commentContent = entertainmentDetail.CommentInfo.Content;
			poiParentDetailModel.totalStar = entertainmentDetail.CommentInfo.TotalStar;
			poiParentDetailModel.commentPictruesList = toImageModels(entertainmentDetail.CommentInfo.Images);
		}
		if (entertainmentDetail.NearbyResourceStatistics != null) {
			poiParentDetailModel.sightCount = entertainmentDetail.NearbyResourceStatistics.SightCount;
			poiParentDetailModel.restaurantCount = entertainmentDetail.NearbyResourceStatistics.RestaurantCount;
			poiParentDetailModel.hotelCount = entertainmentDetail.NearbyResourceStatistics.HotelCount;
			poiParentDetailModel.groupCount = entertainmentDetail.NearbyResourceStatistics.GroupCount;
		}
        poiParentDetailModel.hotelPrice = roundToInt(entertainmentDetail.HotelMinPrice);
		return poiParentDetailModel;
	}

	public static GSBasePoiDetailModel toRestaurantPoiDetail(
			GetRestaurantDetailResponseModel restaurantDetailResponse) {
		GSBasePoiDetailModel poiParentDetailModel = new GSBasePoiDetailModel();
		// If RestaurantViewModel is null, the method returns a fresh detail model holding only
		// defaults. Strings inside the block are copied without null-to-empty mapping.
		if (restaurantDetailResponse.RestaurantViewModel != null) {
			poiParentDetailModel.districtId = restaurantDetailResponse.RestaurantViewModel.DistrictId;
			poiParentDetailModel.Latitude = restaurantDetailResponse.RestaurantViewModel.Lat;
			poiParentDetailModel.Longitude = restaurantDetailResponse.RestaurantViewModel.Lon;
			poiParentDetailModel.poiId = restaurantDetailResponse.RestaurantViewModel.POIId;
			poiParentDetailModel.id = restaurantDetailResponse.RestaurantViewModel.RestaurantId;
			poiParentDetailModel.name = restaurantDetailResponse.RestaurantViewModel.RestaurantName;
			poiParentDetailModel.isInChina = restaurantDetailResponse.RestaurantViewModel.InChina;
			poiParentDetailModel.imageUrl = restaurantDetailResponse.RestaurantViewModel.ImageUrl;
			poiParentDetailModel.imageCount = restaurantDetailResponse.RestaurantViewModel.ImageCount;
			poiParentDetailModel.commentScore = restaurantDetailResponse.RestaurantViewModel.CommentScore;
			poiParentDetailModel.pirce = roundToInt(restaurantDetailResponse.RestaurantViewModel.AveragePrice);

			poiParentDetailModel.introduction = restaurantDetailResponse.RestaurantViewModel.Description;
			// a rate above 1 is given in percent
			if (restaurantDetailResponse.RestaurantViewModel.GoodCommentRate > 1.0) {
				// Example: 92 becomes 0.92, and 0.92 stays 0.92. A value of exactly 1.0 is taken
				// as a fraction and left at 1.0.
				poiParentDetailModel.niceCommentRate = restaurantDetailResponse.RestaurantViewModel.GoodCommentRate / 100.0;
			} else {
				poiParentDetailModel.niceCommentRate = restaurantDetailResponse.RestaurantViewModel.GoodCommentRate;
			}
			poiParentDetailModel.headCommentCount = restaurantDetailResponse.RestaurantViewModel.CommentCount;
			poiParentDetailModel.address = restaurantDetailResponse.RestaurantViewModel.Address;
			poiParentDetailModel.traffic = restaurantDetailResponse.RestaurantViewModel.TrafficInfo;
			// The whole phone list is replaced by the response's list reference, whereas the sight
			// and entertainment converters add a single number to the model's own list.
			poiParentDetailModel.bookTelList = restaurantDetailResponse.RestaurantViewModel.BookTelList;
		}
		return poiParentDetailModel;
	}

	/**
	 * Copies five fields from each Image into a new GSPoiImageModel, in order. An empty list gives
	 * an empty result, and a null list throws.
	 */
	private static List<GSPoiImageModel> toImageModels(List<Image> imageLists) {
		List<GSPoiImageModel> models = new ArrayList<GSPoiImageModel>();
		for (int i = 0; i < imageLists.size(); i++) {
			GSPoiImageModel model = new GSPoiImageModel();
			model.imageId = imageLists.get(i).ImageId;
            model.name = imageLists.get(i).Name;
			model.photoPath = imageLists.get(i).PhotoPath;
			model.thumbnailUrl = imageLists.get(i).ThumbnailUrl;
			model.uploadTime = imageLists.get(i).UploadTime;
			models.add(model);
		}
		return models;
	}
	
	/**
	 * Does the same copy as toImageModels for the Image__ type that sight comments use.
	 */
	private static List<GSPoiImageModel> toCommentImageModels(List<Image__> imageLists) {
		List<GSPoiImageModel> models = new ArrayList<GSPoiImageModel>();
		for (int i = 0; i < imageLists.size(); i++) {
			GSPoiImageModel model = new GSPoiImageModel();
			model.imageId = imageLists.get(i).ImageId;
            model.name = imageLists.get(i).Name;
			model.photoPath = imageLists.get(i).PhotoPath;
			model.thumbnailUrl = imageLists.get(i).ThumbnailUrl;
			model.uploadTime = imageLists.get(i).UploadTime;
			models.add(model);
		}
		return models;
	}

	// distance is in kilometres
	public static String formatDistance(double distance) {
		// This default format follows the device locale, so the kilometre text may use a comma
		// separator. It is used only for display and is never parsed back.
		DecimalFormat decimalFormat = new DecimalFormat("#######0.0");
		// Negative input gives "". Anything from 0 up to but not including 0.1 shows the fixed
		// under-100-metre text. Example: 0.05 and 0.0 both give it.
		if (distance < 0) {
			return "";
		} else if (distance < 0.1) {
			return "<100米";
		} else if (distance >= 0.1 && distance < 1) {
			// The metre branch formats with US symbols so parseDouble can read the result back. It
			// then scales to metres and truncates to an int. Example: 0.5 becomes "0.500", then
			// 500, then 500 with the metre suffix.
			decimalFormat = new DecimalFormat("#######0.000", new DecimalFormatSymbols(Locale.US));
			return String
					.format("%s米",
							(int) (Double.parseDouble(decimalFormat
									.format(distance)) * 1000));
		} else
			// distance >= 1
			return distance > 300 ? "" : String.format("%s公里",
					decimalFormat.format(distance));
	}

	/**
	 * Formats any double to one decimal with the default locale. Example: 2.46 gives "2.5", and 7
	 * gives "7.0".
	 */
	@SuppressLint("DefaultLocale")
	public static String formatOneDecimal(double distance) {
		DecimalFormat decimalFormat = new DecimalFormat("#######0.0");
		return decimalFormat.format(distance);
	}

	/**
	 * Formats to exactly three decimals with the default locale. Example: 1.5 gives "1.500".
	 */
	@SuppressLint("DefaultLocale")
	public static String formatThreeDecimal(double distance) {
		DecimalFormat decimalFormat = new DecimalFormat("#######0.000");
		return decimalFormat.format(distance);
	}

	/**
	 * Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. The
	 * long result is cast to int, which wraps for values outside the int range.
	 */
	public static int roundToInt(double value) {
		return (int) Math.round(value);
	}

	/**
	 * Appends "&" after each tag, then cuts the last character and trims the whole string.
	 * Example: ["a","b"] becomes "a&b&", then "a&b". A null element is appended as the text
	 * "null".
	 */
	public static String joinTags(List<String> shopTags) {
		if (shopTags == null || shopTags.size() == 0)
			return "";
		StringBuffer tags = new StringBuffer();
		for (String shopTag : shopTags) {
			tags.append(shopTag);
			tags.append("&");
		}
		String sb = tags.toString();
		return sb.substring(0, sb.length() - 1).trim();
	}
}
