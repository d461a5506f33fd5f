/*
 * Feeds an expandable list of a guide page's sections: each group is a parent entity with a title
 * and a JSON array of child sections, and each child is bound into a recycled row. Binding a child
 * fills, in turn, its title, a styled and linkified description, a horizontal photo strip,
 * tappable point-of-interest tags, a user line, a nested list of related pages and a bottom
 * divider. Photo and tag taps go to small listener classes that call back into the adapter for the
 * activity and for local image lookup, which depends on the district id held by the shared
 * strategy bus.
 */
package ctrip.android.strategy.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.strategy.R;

import gs.business.view.widget.flow.FlowLayout;
import ctrip.android.strategy.download.DisplayHelper;
import ctrip.android.strategy.model.entity.OnePageItemParentEntity;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.GSStrategyHelper;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.android.strategy.widget.GSListView;

import gs.business.common.GSDeviceHelper;
import gs.business.view.svg.SVGImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 攻略游记详情
 * 
 */
@SuppressLint("InflateParams")
public class StrategyDetailAdapter extends BaseExpandableListAdapter{

	/** 描述中链接的匹配规则 */
	public static final String URL_PATTERN = "(http://|https://|ftp://){1}[\\w\\.\\/\\?\\-\\&\\=\\[\\]]+";

	/**
	 * Used to inflate rows, to build views in code, and as the context for pages opened by the
	 * click listeners.
	 */
	Activity activity = null;
	/** json数据 */
	private ArrayList<OnePageItemParentEntity> parentItems = new ArrayList<OnePageItemParentEntity>();
	/**
	 * Regular expressions whose matches are coloured red in descriptions; may be null.
	 */
	private ArrayList<String> highlightWords = new ArrayList<String>();
	/**
	 * Tag sizes, converted from dp to pixels once when the class loads.
	 */
	private static int ICON_WIDTH = DisplayHelper.toPixelsFromDp(10f);
	private static int ICON_HEIGHT = DisplayHelper.toPixelsFromDp(12.5f);
	private static int PADDING_RIGHT = DisplayHelper.toPixelsFromDp(6.5f);
	private static int PADDING_LEFT = DisplayHelper.toPixelsFromDp(8f);
	private static int MARGIN_SMALL = DisplayHelper.toPixelsFromDp(5f);
	private static int ITEM_HEIGHT = DisplayHelper.toPixelsFromDp(21f);

	/**
	 * Holders keep looked-up child views in each row's tag so recycled rows skip findViewById.
	 */
	static class GroupViewHolder {
		public TextView titleView;
		public SVGImageView arrowView;
		public View topDivider;
		public LinearLayout titleLayout;
	}

	static class ChildViewHolder {
		public ChildViewHolder(View view) {
			mapView = view.findViewById(R.id.mMapView);
			titleView = (TextView)view.findViewById(R.id.mChildTitleTV);
			descView = (TextView) view.findViewById(R.id.mChildDescTV);
			titleLayout = (LinearLayout) view.findViewById(R.id.mChildTitleLayout);
			imagesHolder = new ImagesViewHolder(view);
			userHolder = new UserViewHolder(view);
			flowLayout = (FlowLayout)view.findViewById(R.id.mChildFlowView);
			relatedLayout = (LinearLayout) view.findViewById(R.id.mChildRelatedLayout);
			relatedListView = (GSListView)view.findViewById(R.id.mChildRelatedListView);
			bottomDivider = view.findViewById(R.id.mBottomDivider);
		}
		public View mapView;
		public TextView titleView;
		public TextView descView;
		public LinearLayout titleLayout;
		public ImagesViewHolder imagesHolder;
		public UserViewHolder userHolder;
		public FlowLayout flowLayout;
		public LinearLayout relatedLayout;
		public GSListView relatedListView;
		public View bottomDivider;
	}

	static class ImagesViewHolder {
		public ImagesViewHolder(View view) {
			scrollView = (HorizontalScrollView) view.findViewById(R.id.mChildImagesRootLayout);
			imagesLayout = (LinearLayout)view.findViewById(R.id.mImagesLayout);
		}
		public HorizontalScrollView scrollView;
		public LinearLayout imagesLayout;
	}

	static class UserViewHolder {
		public LinearLayout userLayout;
		public TextView userNameView;
		public UserViewHolder(View view) {
			userLayout = (LinearLayout) view.findViewById(R.id.mChildUserLayout);
			userNameView = (TextView) view.findViewById(R.id.mUserNameTV);
		}
	}

	public StrategyDetailAdapter(
			Activity activity,
			ArrayList<OnePageItemParentEntity> parentItemList,
			ArrayList<String> highlightWords) {
		this.activity = activity;
		this.highlightWords = highlightWords;
        // A null or empty list leaves the initial empty list in place, so the group count is zero.
        if(parentItemList != null && parentItemList.size() > 0){
            parentItems = parentItemList;
        }
	}


	private void addPhotos(final LinearLayout imagesLayout, final JSONArray images) {
		// Views from a previous bind are cleared first, because the row may be recycled.
		imagesLayout.removeAllViews();
		int padding = DisplayHelper.toPixelsFromDp(2f);
		// Every photo is shown 120dp tall; its width is scaled from the stored image size by
		// calcScaledHeight.
		int imageWidth = DisplayHelper.toPixelsFromDp(120f);
		final int count = images.length();
		for (int i = 0; i < images.length(); i++) {
			final ImageView imageView = new ImageView(activity);
			final JSONObject imageObj = images.optJSONObject(i);
			// Entries that are not objects or lack image_url get no view, but later entries keep
			// their raw array index for the margin and the click position.
			if(imageObj == null) {
				continue;
			}
			String imageUrl = imageObj.optString("image_url");
			if (TextUtils.isEmpty(imageUrl)) {
				continue;
			}
			int width = imageObj.optInt("image_width");
			int height = imageObj.optInt("image_height");
			int scaleHeight = calcScaledHeight(imageWidth, width, height);
			// The width argument is the scaled value and the height argument the fixed 120dp, so
			// all thumbnails share one height.
			LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
					scaleHeight,
					imageWidth);
			// Only the last array index gets no right margin; the others get a 2dp gap.
			imageLayoutParams.setMargins(0, 0, i == count - 1 ? 0 : padding, 0);
			imageView.setLayoutParams(imageLayoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GSStrategyHelper.displayImage(imageView, resolveImageUrl(imageUrl));
			imageView.setOnClickListener(new ImageClickListener(this, images, i));
			imagesLayout.addView(imageView);
		}
	}

	/**
	 * Looks for a cached copy under the current district's cache directory, using the file name
	 * derived from the URL; if that file exists a file URI is returned, otherwise the URL
	 * unchanged.
	 */
	String resolveImageUrl(String imageUrl) {
		String imageFile = GSStrategyHelper.getCacheDir(GSStrategyBus.getInstance().getDistrictId())
                + StrategyFileUtil.toFileName(imageUrl);
		File file = new File(imageFile);
		if (file.exists()) {
			return "file:///" + imageFile;
		} else {
			return imageUrl;
		}
	}

	private void bindAttractions(final JSONArray attractions, final ChildViewHolder holder, boolean poiMap) {
		// Tags from a previous bind are removed first, since the row may be recycled.
		holder.flowLayout.removeAllViews();
		if (attractions == null || attractions.length() <= 0) {
			holder.flowLayout.setVisibility(View.GONE);
		}else {
			holder.flowLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < attractions.length(); i++) {
				final JSONObject attraction = attractions.optJSONObject(i);
				if (attraction == null) {
					continue;
				}
				final int id = attraction.optInt("businessId");
				final long openapiId = attraction.optLong("poiId");
				final int businessType = attraction.optInt("businessType");
				String name = "";
				if(attraction.optString("name") == null){
					name = "";
				}else{
					name = attraction.optString("name");
				}
				// 坐标、评分等字段目前只读取，不使用
				double lat = 0;
				double lng = 0;
				double rating = 0;
				int comment_count = 0;
				boolean recommend = false;
				String price = "";
				boolean inchina = true;
				String image_url = "";
				// Only business types 2 to 10 and 50 produce a tag; other types are skipped.
				if (businessType == 2 ||businessType == 3 || businessType == 5 || businessType == 6 || businessType == 7 || businessType == 8 || businessType == 9 || businessType == 50 || businessType == 10||businessType == 4) {
					// Types 4 and 7 to 10 read no coordinate or rating fields.
					if (businessType == 4 || businessType == 7 || businessType == 8 || businessType == 9 || businessType == 10) {

					}else{
						lat = attraction.optDouble("lat", 0);
						lng = attraction.optDouble("lng", 0);
						rating = attraction.optDouble("rating", 0);
						comment_count = attraction.optInt("comment_count", 0);
						recommend = attraction.optBoolean("recommend", false);
						price = attraction.optString("price");
						inchina = attraction.optBoolean("inchina",true);
						image_url = attraction.optString("image_url");
					}

					// Each tag gets its own bundle, which its listener fills at click time.
					final Bundle bundle = new Bundle();
					View tvHot = createPoiTag(name);
					tvHot.setOnClickListener(new PoiClickListener(this, bundle, id, name, businessType, openapiId));

					// setLayoutDirection exists only from API 17, hence the version check.
					holder.flowLayout.setOrientation(FlowLayout.HORIZONTAL);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						holder.flowLayout.setLayoutDirection(FlowLayout.LAYOUT_DIRECTION_LTR);
					}
					// Tags share a fixed height and a small top and right margin so they wrap into
					// rows.
					FlowLayout.LayoutParams hotLayoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, ITEM_HEIGHT);
					hotLayoutParams.setMargins(0, MARGIN_SMALL, MARGIN_SMALL, 0);
					holder.flowLayout.addView(tvHot, hotLayoutParams);

				}
			}
			// The map view is hidden whenever the attraction array is non-empty.
			holder.mapView.setVisibility(View.GONE);
		}
	}

	private View createPoiTag(String name){
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(R.drawable.gs_strategy_poi_selector);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setPadding(PADDING_LEFT, 0, PADDING_RIGHT, 0);

		SVGImageView svgImageView = new SVGImageView(activity);
		svgImageView.setSvgResource(R.raw.gs_strategy_poi_svg, activity);

		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ICON_WIDTH, ICON_HEIGHT);
		svgImageView.setLayoutParams(linearLayoutParams);

		TextView textView = new TextView(activity);
		LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		textViewLayoutParams.setMargins(MARGIN_SMALL, 0, 0, 0);

		textView.setLayoutParams(textViewLayoutParams);
		textView.setTextSize(12);
		textView.setTextColor(Color.parseColor("#039cdd"));
		textView.setText(name);
		textView.setSingleLine(true);
		textView.setEllipsize(TextUtils.TruncateAt.END);

		linearLayout.addView(svgImageView);
		linearLayout.addView(textView);

		return linearLayout;
	}

	/**
	 * 按显示高度计算图片缩放后的宽度
	 * @param imageHeight 显示高度
	 * @param imageWidth  原始图片宽度
	 * @param imageHeight2 原始图片高度
	 * @return 缩放后的宽度
	 */
	public int calcScaledHeight(int imageHeight, int imageWidth,
			int imageHeight2) {
		// When either original dimension is zero, the width is four thirds of the display height;
		// otherwise it is the display height times the original aspect ratio. Example: an 800x600
		// image at 240px tall gives 800*240/600 = 320. The product is taken in int before the
		// float division, and a zero result, as from a very narrow image, falls back to 160dp.
		int h = 0;
		if (imageWidth == 0 || imageHeight2 == 0) {
			h = (int)(imageHeight/3.0 * 4);
		}else{
			h = (int)(imageWidth * imageHeight / (float)imageHeight2);
		}
		if (h == 0) {
			h = DisplayHelper.toPixelsFromDp(160f);
		}
		return h;
	}
	/**
	 * Builds the styled description text, returning null for null or empty input. Steps run in
	 * order: strip a fixed word, resolve @-mentions to user names, grey the mentions, turn #title#
	 * markers into bold headings, then colour highlight-word matches red.
	 */
	public static SpannableStringBuilder buildDescription(String raw, JSONObject descriptionUserIds, ArrayList<String> highlightWords) {
		SpannableStringBuilder ssb = null;
		if (TextUtils.isEmpty(raw)) {
			return ssb;
		}

		// Removed before any offsets are computed, so every later match index refers to the
		// stripped text.
		raw = raw.replaceAll("蝉游", "");
		ssb = new SpannableStringBuilder(raw);

		String uids;
		String userNameTemp;
		ArrayList<String> userLists = new ArrayList<String>();
		// 提取@用的UID
		Pattern IDs = Pattern.compile("\\@(.*?)\\ ");
		// A mention is @ followed by the shortest run up to the next space; a mention at the very
		// end with no trailing space is not matched. Example: in "@42 nice" the captured id is 42.
		Matcher matcherIDs = IDs.matcher(ssb.toString());

		while (matcherIDs.find()) {//判断是否有匹配

			try{
				uids = ssb.subSequence(matcherIDs.start()+1,
						matcherIDs.end()-1).toString();
				if (!TextUtils.isEmpty(uids)) {
					userLists.add(uids);
				}
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}

		// Each collected id found in the map with a non-empty value replaces every @id occurrence;
		// ids absent from the map stay as written.
		if (descriptionUserIds != null) {
			String newRaw = ssb.toString();
			for (String uid : userLists) {
				userNameTemp = descriptionUserIds.optString(uid);
				if (!TextUtils.isEmpty(userNameTemp)) {
					newRaw = newRaw.replace("@" + uid, "@" + userNameTemp);
				}
			}
			// A new builder is safe here because no spans have been set yet.
			ssb = new SpannableStringBuilder(newRaw);
		}

		// Matched again on the rewritten text so the grey span, trailing space included, covers
		// the resolved names.
		matcherIDs = IDs.matcher(ssb.toString());
		while (matcherIDs.find()) {//判断是否有匹配

			try{

				int ix = matcherIDs.start();
				int iy = matcherIDs.end();
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), ix, iy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// 提取#xx#内容，去掉#并加粗显示

		Pattern addrs = Pattern.compile("\\#(.*?)\\#");
		// Heading markers are matched on a snapshot of the text while the builder is edited in
		// place.
		Matcher matcherAddr = addrs.matcher(ssb.toString());

		while (matcherAddr.find()) {//判断是否有匹配

			try{
				int ix = matcherAddr.start();
				int iy = matcherAddr.end();

				// Dropping the two # signs and appending two spaces keeps the length unchanged, so
				// offsets from the snapshot stay valid for later matches. Example: "#Food#" (6
				// chars) becomes "Food" plus two spaces (6 chars).
				ssb.replace(ix,iy,matcherAddr.group().replace("#","")+"  ");
				// The dark colour stops before the two padding spaces, while bold and the 34dp
				// line height cover the whole span.
				ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#444444")), ix, iy-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new StyleSpan(Typeface.BOLD), ix, iy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ssb.setSpan(new ParagraphLineHeightSpan(GSDeviceHelper.dipToPixels(34f)), ix, iy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}catch(Exception e){
				e.printStackTrace();
			}
		}

		if (highlightWords != null && highlightWords.size() > 0) {
			for (final String word : highlightWords) {
				Pattern pattern;
				try {
					// Each word is treated as a regular expression; one that does not compile is
					// skipped.
					pattern = Pattern.compile(word);
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				Matcher matcher = pattern.matcher(ssb.toString());
				// Each match's span is set in its own try, so one failing span does not stop the
				// remaining matches from being coloured.
				while (matcher.find()) {//判断是否有匹配

					try{

						int ix = matcher.start();
						int iy = matcher.end();
						ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), ix, iy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		return ssb;


	}

	@Override
	public int getGroupCount() {
		return parentItems.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// The child count is the length of the group's JSON section array.
		return parentItems.get(i).getOnePageItemChildSections().length();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupEntity(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildObject(groupPosition,childPosition);
	}

	public OnePageItemParentEntity getGroupEntity(int i) {
		return parentItems.get(i);
	}

	public JSONObject getChildObject(int groupPosition, int childPosition) {
		// Null when the index is out of range or the entry is not a JSON object.
		return parentItems.get(groupPosition).getOnePageItemChildSections().optJSONObject(childPosition);
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int i, int i1) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return i1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
							 ViewGroup parent) {
		final GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.gs_strategy_detail_exlistview_group, null);
			holder = new GroupViewHolder();
			holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.mTitleLayout);
			holder.titleView = (TextView) convertView.findViewById(R.id.mTitleView);
			holder.arrowView = (SVGImageView) convertView.findViewById(R.id.mImgArrow);
			holder.topDivider = convertView.findViewById(R.id.mTopDivider);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// The arrow follows the expanded state and is reset on every bind, since the view may be
		// recycled.
		if (isExpanded) {
			holder.arrowView.setSvgResource(R.raw.gs_strategy_arrow_up, activity);
		} else {
			holder.arrowView.setSvgResource(R.raw.gs_strategy_arrow_down, activity);
		}

		OnePageItemParentEntity parentEntity = getGroupEntity(groupPosition);
		if (parentEntity != null) {
			holder.titleView.setText(parentEntity.title);
			/** 设置组件头部的分隔线显示 */
			if (groupPosition == 0) {
				// The first group has no divider above it.
				holder.topDivider.setVisibility(View.GONE);
			} else {
				holder.topDivider.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildViewHolder childHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.gs_strategy_detail_exlistview_child, null);
			childHolder = new ChildViewHolder(convertView);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
		}

		JSONObject entity = getChildObject(groupPosition, childPosition);
		// A missing entry is replaced by an empty object, so each lookup below returns its default
		// and the optional sections hide.
		if (entity == null) {
			entity = new JSONObject();
		}
		String title = entity.optString("title");
		childHolder.titleView.setText(title);
		// Visibility follows the raw title, so the quoted title set further down does not change
		// this decision.
		childHolder.titleLayout.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);

		childHolder.mapView.setVisibility(View.GONE);

		if (TextUtils.isEmpty(entity.optString("description"))) {
			childHolder.descView.setVisibility(View.GONE);
		}else {
			childHolder.descView.setVisibility(View.VISIBLE);
			childHolder.descView.setText(buildDescription(entity.optString("description"), entity.optJSONObject("description_user_ids"), highlightWords));
			// Same expression as URL_PATTERN; Linkify runs after the spans are built and adds
			// links for matches, and the empty scheme leaves each matched text as its own link
			// target.
			Pattern pattern   = Pattern.compile("(http://|https://|ftp://){1}[\\w\\.\\/\\?\\-\\&\\=\\[\\]]+");
			Linkify.addLinks(childHolder.descView, pattern,"");
			childHolder.descView.setLinkTextColor(ColorStateList.valueOf(Color.parseColor("#3ab9fb")));

			if (childHolder.descView.getText() instanceof Spannable) {
				Spannable spanText = (Spannable) childHolder.descView.getText();
				// Covers the whole text so links draw without underlines.
				spanText.setSpan(new NoUnderlineSpan(this), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			}
		}

		JSONArray photos = entity.optJSONArray("photos");
		if (photos == null || photos.length() <= 0) {
			childHolder.imagesHolder.scrollView.setVisibility(View.GONE);
		}else {
			childHolder.imagesHolder.scrollView.setVisibility(View.VISIBLE);
			// A recycled row may keep an old scroll offset, so the strip is reset to its start
			// before refilling.
			childHolder.imagesHolder.scrollView.scrollTo(0, 0);
			addPhotos(childHolder.imagesHolder.imagesLayout, photos);
		}

		final JSONArray attractions = entity.optJSONArray("attractions");
		bindAttractions(attractions, childHolder, entity.optBoolean("poi_map", false));

		/** 用户文字描述内容用户名显示 */
		JSONObject user = entity.optJSONObject("user");
		String userName = user == null ? "" : user.optString("name");
		// The literal string null also counts as no user name.
		if(!TextUtils.isEmpty(userName) && !("null").equals(userName)){
			// With a user name the title is shown as a quote from a traveller, even when empty;
			// the title row still follows the earlier visibility check.
			childHolder.titleView.setText("旅行者说：“"+title+"”");
		}
		/** 是否显示最下部的用户描述（userlayout） */
		if((attractions != null && attractions.length() > 0) || (!TextUtils.isEmpty(userName) && !"null".equals(userName))){
			// The user row appears when there are attractions or a user name; the name view
			// appears only when a name is present.
			childHolder.userHolder.userLayout.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(userName) && !("null").equals(userName)){
				childHolder.userHolder.userNameView.setVisibility(View.VISIBLE);
				childHolder.userHolder.userNameView.setText(userName);
			}else{
				childHolder.userHolder.userNameView.setVisibility(View.GONE);
			}
		}else{
			childHolder.userHolder.userLayout.setVisibility(View.GONE);
		}

		JSONArray relatedArray = entity.optJSONArray("pages");
		if (relatedArray != null && relatedArray.length() > 0) {
			childHolder.relatedLayout.setVisibility(View.VISIBLE);
			// A fresh adapter is made on each bind for this child's pages array.
			RelatedAdapter relatedAdapter = new RelatedAdapter(activity, relatedArray);
			childHolder.relatedListView.setAdapter(relatedAdapter);
		} else {
			childHolder.relatedLayout.setVisibility(View.GONE);
		}

		/** 段落分割线 */
		childHolder.bottomDivider.setVisibility(isLastChild?View.INVISIBLE:View.VISIBLE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
