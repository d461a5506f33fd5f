/*
 * Backs an expandable table of contents for a destination guide. Each OneCategoryEntity is a
 * group, and its pages are shown two per child row. Groups whose category_type holds the header or
 * footer marker render as a last-read row or a see-more row. Other groups render a heading with
 * either a remote thumbnail or a built-in SVG icon chosen by category_type. getChild packs a pair
 * of pages into a map under KEY_0 and KEY_1, which getChildView unpacks into the left and right
 * buttons. Views are inflated fresh on every call and convertView is not reused.
 */
package ctrip.android.strategy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.strategy.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import ctrip.android.strategy.model.entity.OneCategoryEntity;
import ctrip.android.strategy.model.entity.OnePageEntity;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.ReadHistory;

import gs.business.view.svg.SVGImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GSStrategyContentsAdapter extends BaseExpandableListAdapter {
	/**
	 * Views of a normal group heading; filled on each inflation and not attached to the view as a
	 * tag.
	 */
	static class GroupViewHolder {
		View     divider;
		TextView title;
		TextView subtitle;
		SVGImageView image;
		ImageView    thumbnail;
	}
	/**
	 * Views of one child row: two page buttons, a dot hidden together with the right button, and
	 * the row root.
	 */
	static class ChildViewHolder {
		TextView leftButton;
		TextView rightButton;
		SVGImageView dot;
		LinearLayout rowRoot;
	}
	Activity                       	mActivity;
	/**
	 * Never null: a null or empty list given to the constructor leaves this empty default in
	 * place.
	 */
	private ArrayList<OneCategoryEntity>	mAllCategoryList = new ArrayList<OneCategoryEntity>();
	public static final int GROUP_TYPE_NORMAL = 0;
	public static final int GROUP_TYPE_HEADER = 1;
	public static final int GROUP_TYPE_FOOTER = 2;
	/**
	 * category_type values that mark the header and footer entries inside the category list.
	 */
	public static final int GROUP_HEADER_CATEGORY_TYPE = -7777;
	public static final int GROUP_FOOTER_CATEGORY_TYPE = -7778;
	/**
	 * Used in the footer text when mIsNotShopFoodListDest is true and this name is non-empty;
	 * otherwise the footer uses the district name from GSStrategyBus.
	 */
	private String mDistrictDetailName = "";
 	private boolean mIsNotShopFoodListDest = true;

	public GSStrategyContentsAdapter(Activity activity, ArrayList<OneCategoryEntity> mAllCategoryList, String mDistrictDetailName,boolean isNotShopFoodListDest) {
		this.mActivity = activity;
		this.mDistrictDetailName = mDistrictDetailName;
		this.mIsNotShopFoodListDest = isNotShopFoodListDest;
		if (mAllCategoryList != null && mAllCategoryList.size() > 0) {
			this.mAllCategoryList = mAllCategoryList;
		}
	}
	@Override
	public int getGroupCount() {
		return mAllCategoryList.size();
	}
	@Override
	public int getGroupTypeCount() {
		return 2;
	}
	@Override
	public int getGroupType(int groupPosition) {
		// A null group entry counts as a normal group.
		OneCategoryEntity group = getGroup(groupPosition);
		if (group != null) {
			if (group.category_type == GROUP_HEADER_CATEGORY_TYPE) {
				return GROUP_TYPE_HEADER;
			}
			if (group.category_type == GROUP_FOOTER_CATEGORY_TYPE) {
				return GROUP_TYPE_FOOTER;
			}
		}
		return GROUP_TYPE_NORMAL;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// Halves the page count and rounds up, since each child row holds two pages: 5 pages give
		// 2 + 1 = 3 rows, 4 give 2, 0 gives 0. The group's pages list must be non-null.
		int count = mAllCategoryList.get(groupPosition).pages.size();
		return count <= 0 ? 0 : count % 2 == 0 ? count / 2 : (count / 2) + 1;
	}
	@Override
	public OneCategoryEntity getGroup(int groupPosition) {
		return mAllCategoryList.get(groupPosition);
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Turns the row index into the index of its first page: row 1 covers pages 2 and 3. KEY_1
		// is left out on the last row of an odd count, so with 5 pages row 2 holds only page 4.
		childPosition = childPosition * 2;
		ArrayList<OnePageEntity> pages = mAllCategoryList.get(groupPosition).pages;
		Map<String, OnePageEntity> map = new HashMap<String, OnePageEntity>();
		map.put("KEY_0", pages.get(childPosition));
		if (childPosition + 1 < pages.size()) {
			map.put("KEY_1", pages.get(childPosition + 1));
		}
		return map;
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, matching hasStableIds returning false, so child ids repeat
		// across groups.
		return childPosition;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	@SuppressLint({ "InflateParams", "SetTextI18n" })
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent){
		View view;
		GroupViewHolder holder;
		// The header text and click listener are set only when a read-history item exists for the
		// current district id; otherwise the row keeps its layout text and has no listener.
		if (getGroupType(groupPosition) == GROUP_TYPE_HEADER) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.gs_fragment_strategy_contents_headerview, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			ReadHistory.ReadHistoryItem findHistoryById = ReadHistory.findHistoryById(mActivity, GSStrategyBus.getInstance().getDistrictId());
			if (findHistoryById != null && textView != null) {
				textView.setText("上次看到：" + findHistoryById.title);
				view.setOnClickListener(new ContentsDetailClickListener(this));
			}
		} else if (getGroupType(groupPosition) == GROUP_TYPE_FOOTER) {
			view = LayoutInflater.from(mActivity).inflate(R.layout.gs_fragment_strategy_contents_footerview, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			if (mIsNotShopFoodListDest && !TextUtils.isEmpty(mDistrictDetailName)) {
				textView.setText("查看更多"+mDistrictDetailName+"游玩攻略");
			}else {
				textView.setText("查看更多"+GSStrategyBus.getInstance().getDistrictName()+"游玩攻略");
			}	
			// Only the footer's text view gets the listener, whereas the header puts it on the
			// whole row.
			textView.setOnClickListener(new EmptyClickListener(this));
		} else {
			view = LayoutInflater.from(mActivity).inflate(R.layout.gs_strategy_contents_listview_item, null);
			holder = new GroupViewHolder();
			holder.image = (SVGImageView) view.findViewById(R.id.img);
			holder.divider = view.findViewById(R.id.line);
			holder.thumbnail = (ImageView) view.findViewById(R.id.img1);
			holder.title = (TextView) view.findViewById(R.id.text1);
			holder.subtitle = (TextView) view.findViewById(R.id.text2);
			view.setEnabled(false);
			// A group with no pages hides its heading entirely rather than showing an empty
			// section.
			if (getChildrenCount(groupPosition) == 0) {
				view.setVisibility(View.GONE);
			} else {
				OneCategoryEntity group = getGroup(groupPosition);
				if (group != null) {
					// The thumbnail is used only when name, English name and image URL are all
					// non-empty. Otherwise the title, subtitle and SVG icon come from the fixed
					// table below, keyed by category_type.
					if (!TextUtils.isEmpty(group.catalog_name) && !TextUtils.isEmpty(group.catalog_ename) && !TextUtils.isEmpty(group.catalog_imageurl)) {
						holder.title.setText(group.catalog_name);
						holder.subtitle.setText(group.catalog_ename);
						holder.image.setVisibility(View.GONE);
						holder.thumbnail.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(group.catalog_imageurl, holder.thumbnail);
					} else {
						String titleStr = "";
						String summaryEg = "";
						int id = -1;
						// Type 10 and any value outside 0 to 11 keep empty texts and id -1, so the
						// icon view is made visible but no SVG resource is loaded into it.
						switch (group.category_type) {
						case 0:
							id = R.raw.gs_strategy_overview;
							titleStr = "概览";
							summaryEg = "Overview";
							break;
						case 1:
							id = R.raw.gs_strategy_note;
							titleStr = "出行须知";
							summaryEg = "Note";
							break;
						case 2:
							id = R.raw.gs_strategy_arrive;
							titleStr = "如何到达";
							summaryEg = "Arrive";
							break;
						case 3:
							id = R.raw.gs_strategy_traffic;
							titleStr = "当地交通";
							summaryEg = "Traffic";
							break;
						case 4:
							id = R.raw.gs_strategy_attraction;
							titleStr = "景点";
							summaryEg = "Attraction";
							break;
						case 5:
							id = R.raw.gs_strategy_entertainment;
							titleStr = "娱乐";
							summaryEg = "Entertainment";
							break;
						case 6:
							id = R.raw.gs_strategy_hotel;
							titleStr = "住宿";
							summaryEg = "Hotel";
							break;
						case 7:
							id = R.raw.gs_strategy_food;
							titleStr = "美食";
							summaryEg = "Food";
							break;
						case 8:
							id = R.raw.gs_strategy_shopping;
							titleStr = "购物";
							summaryEg = "Shopping";
							break;
						case 9:
							id = R.raw.gs_strategy_departure;
							titleStr = "离境须知";
							summaryEg = "Departure";
							break;
						case 10:
							break;
						case 11:
							id = R.raw.gs_strategy_other;
							titleStr = "其它";
							summaryEg = "Other";
							break;
						}
						// Any exception while setting texts or loading the SVG is swallowed,
						// leaving the row partly filled.
						try {
							holder.title.setText(titleStr);
							holder.subtitle.setText(summaryEg);
							holder.image.setVisibility(View.VISIBLE);
							holder.thumbnail.setVisibility(View.GONE);
							if (id != -1) {
								holder.image.setSvgRawResource(id, mActivity);
							}
						} catch (Exception e) {
						}							
					}
				}
			}
			// The first normal group hides its divider; with a header it is at position 1
			if (getGroupCount() > 0 && getGroupType(0) == GROUP_TYPE_HEADER) {
				if (groupPosition == 1) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			} else {
				if (groupPosition == 0) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}
			view.setOnClickListener(null);
		}		
		return view;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		holder = new ChildViewHolder();
		View view = LayoutInflater.from(mActivity).inflate(R.layout.gs_strategy_contents_listview_item_item, null);
		holder.leftButton = (TextView) view.findViewById(R.id.btn1);
		holder.rightButton = (TextView) view.findViewById(R.id.btn2);
		holder.rowRoot = (LinearLayout) view.findViewById(R.id.rootView);
		holder.dot = (SVGImageView) view.findViewById(R.id.dot);
		// getChild always returns a new Map in which KEY_0 is always set and KEY_1 is set only
		// when a second page exists.
		final Map<String, OnePageEntity> data = (Map<String, OnePageEntity>) getChild(groupPosition, childPosition);
		if (data != null) {
			OnePageEntity firstEntity = data.get("KEY_0");
			final OnePageEntity secondEntity = data.get("KEY_1");
			// One listener, holding both pages, serves both buttons.
			OnePageClickListener listener = new OnePageClickListener(this,firstEntity,secondEntity);
			if (firstEntity != null) {
				holder.leftButton.setText(firstEntity.title);
				holder.leftButton.setOnClickListener(listener);
			}else {
				holder.leftButton.setVisibility(View.INVISIBLE);
			}
			if (secondEntity != null) {
				holder.rightButton.setOnClickListener(listener);
				holder.rightButton.setText(secondEntity.title);
			}else {
				// On the last row of an odd page count, the right button and dot become INVISIBLE
				// rather than GONE, so they still take up their space.
				holder.rightButton.setVisibility(View.INVISIBLE);
				holder.dot.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
	/**
	 * Rows are not selectable; page taps go through the button listeners instead.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
