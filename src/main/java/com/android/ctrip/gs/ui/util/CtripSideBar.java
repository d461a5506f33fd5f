/*
 * Shows a list of navigation items in a PopupWindow pinned near the top-right corner of an
 * activity. show() stores the listener and the activity in static fields, builds a new
 * CtripSideBar (an image above a ListView backed by SideBarAdapter) and opens the popup; dismiss()
 * closes it. All of this state is static, so one side bar is tracked at a time, and later show()
 * calls replace the activity and listener used by the helpers.
 */
package com.android.ctrip.gs.ui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.utils.ImageMapUtil;

import ctrip.foundation.util.StringUtil;

import gs.business.utils.DeviceInfoUtil;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.List;

/******************************************************************************************************************************
 * 
 * 通用侧边栏
 * 
 *****************************************************************************************************************************/
@SuppressLint("ResourceAsColor")
public class CtripSideBar extends LinearLayout {
	
	/*******************************************************
	 * 每个侧边栏item点击事件
	 *******************************************************/
	public interface SideItemClickEvent {
		void onItemClick(final String type);
	}

	/*******************************************************
	 * 侧边栏显示参数
	 * ======================================================
	 */

	static SideItemClickEvent clickListener = null;	
	/**
	 * show() sets this before the side bar is built, because setupListView, setupImageView,
	 * showPopup and the adapter all create views or read resources through it.
	 */
	private static Activity activity = null;
	private static List<NavBarItem> items = null;	
	private static ListView listView = null;
	private static ImageView sideBarImage = null;
	/**
	 * This is non-null from showPopup until dismiss(), and show() checks it to refuse a second
	 * popup while one is showing.
	 */
	private static PopupWindow popupWindow = null;
	private static CtripSideBar sideBar = null; 
	
	
	
	
	/*******************************************************
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 *******************************************************/
	CtripSideBar(Context context, List<NavBarItem> items) {
		
		// The static activity must already be set at this point, because the helpers below build
		// their views from it rather than from the context argument.
		super(context);	
		setupListView(items);
		setupImageView();	
		// The image is added before the list, so it sits above the list in the vertical layout.
		this.addView(sideBarImage);
		this.addView(listView);
		this.setGravity(Gravity.RIGHT | Gravity.TOP);
		this.setOrientation(VERTICAL);
		this.setOnTouchListener(new SideBarTouchListener(this));
				
	}
	
	
	/*******************************************************
	 * 构建侧边listview
	 *******************************************************/
	private void setupListView(final List<NavBarItem> nbItems) {

		// The list passed to show() feeds the adapter directly; the static items field plays no
		// part here.
		listView = new ListView(activity);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);
		listView.setAdapter(new SideBarAdapter(nbItems));
		listView.setCacheColorHint(android.R.color.transparent);
		listView.setBackgroundResource(R.drawable.common_sidebar_bg_shape_263846);
		listView.setScrollingCacheEnabled(false);
		listView.setDivider(activity.getResources().getDrawable(R.color.sidebar_slide_color));
		// The divider is drawn as a 1-pixel line in the sidebar colour.
		listView.setDividerHeight(1);
		listView.setSelected(false);
	}

	/*******************************************************
	 * 构建侧边栏顶部图片
	 *******************************************************/
	private void setupImageView() {

		sideBarImage = new ImageView(activity);
		sideBarImage.setImageResource(R.drawable.common_bg_sidebar);		
		
		sideBarImage.setPadding(0, 0, DeviceInfoUtil.dipToPixel(4.5f),
				DeviceInfoUtil.dipToPixel(-1f));
	}

	
	/*******************************************************
	 * 侧边栏弹窗具体展示实现
	 *******************************************************/
	private static void showPopup() {


		// The popup is 148 dp wide and as tall as its content; the true argument makes it
		// focusable.
		popupWindow = new PopupWindow(sideBar,
				DeviceInfoUtil.dipToPixel(148f),
				LayoutParams.WRAP_CONTENT, true);

		popupWindow.setAnimationStyle(R.style.style_anim_sidebar);
		
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);		
		// With TOP|RIGHT gravity, the offsets count from the decor view's top-right corner: 5 dp
		// in from the right edge and 64 dp down.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.RIGHT, 
				DeviceInfoUtil.dipToPixel(5f),
				DeviceInfoUtil.dipToPixel(64f));		
		
	}

	

	
	/*******************************************************
	 * 侧边栏item点击事件实现
	 *******************************************************/
	View.OnClickListener itemClickListener = new SideBarClickListener(this);

	
	
	
	/*******************************************************
	 * 主动消失
	 *******************************************************/
	public static void dismiss() {
		// The null check makes repeated calls harmless, and clearing the field lets the next
		// show() build a new popup.
		if (popupWindow != null) {
			popupWindow.dismiss();
            popupWindow= null;
		}
	}

	/*******************************************************
	 * 侧边栏显示调用函数
	 * 
	 * @param nbitems
	 * @param refActivity
	 * @param listener
	 * @return
	 *******************************************************/
	public static boolean show(List<NavBarItem> nbitems, Activity refActivity,
							   SideItemClickEvent listener) {
        // Returns true only when a popup was opened. For example, a second call while the first
        // popup is still showing returns false and changes nothing, and so does a null listener or
        // a null or empty item list.
        boolean result = false;

        if (listener != null && nbitems != null && nbitems.size() != 0
        		&& (popupWindow == null || !popupWindow.isShowing())) {
			clickListener = listener;
			activity = refActivity;
			sideBar = new CtripSideBar(refActivity, nbitems);
			showPopup();
            result = true;
		}

        return  result;
	}

	

	/*******************************************************
	 * 根据id查找侧边栏item
	 * 
	 * @param id
	 * @return
	 *******************************************************/
	public static NavBarItem findItem(final String id) {
		// A null or empty id returns null without loading anything; otherwise the first item whose
		// id equals the argument is returned.
		if (!StringUtil.emptyOrNull(id)) {
			if(items == null) loadItems();
			for (NavBarItem item : items) {
				if (id.equals(item.id)) {
					return item;
				}
			}
		}

		return null;
	}

	
	/*******************************************************
	 * 获取侧边栏item
	 * 
	 * @return
	 *******************************************************/
	public static List<NavBarItem> getItems() {
		if (items == null) {
			loadItems();
		}
		return items;
	}

	
	/*******************************************************
	 * 加载侧边栏item
	 *******************************************************/
	private static void loadItems() {
		
	}

	/*******************************************************
	 * 自定义侧边栏适配器
	 *******************************************************/	
	class SideBarAdapter extends BaseAdapter {

		private List<NavBarItem> items = null;
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		
		public SideBarAdapter(List<NavBarItem> items) {
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;
			TextView spotView = null;
			ImageView ivIcon;
			TextView tvTitle;

			// For any position the ListView requests, position is below items.size(), so this test
			// is false and the else branch inflates a new row on each call.
			if (row != null && position > items.size()) {
				ivIcon = null;
				tvTitle = null;
			} else {

				LayoutInflater inflater = LayoutInflater.from(activity);
				row = inflater.inflate(R.layout.common_sidebar_list_item, null);
				tvTitle = (TextView) row.findViewById(R.id.sidebar_item_title);

				ivIcon = (ImageView) row.findViewById(R.id.sidebar_item_img);
				spotView = (TextView) row.findViewById(R.id.ibadge_img);
			}

			NavBarItem item = items.get(position);
			// Every row shares the one itemClickListener created with this side bar.
			row.setOnClickListener(itemClickListener);			
			tvTitle.setText(items.get(position).title);
			tvTitle.setContentDescription(item.id);
			// The badge shows only for a positive count (a count of 3 shows "3"); zero or a
			// negative count hides it.
			if (item.badgeCount > 0) {
				spotView.setVisibility(View.VISIBLE);
				spotView.setText(String.valueOf(item.badgeCount));
			} else {
				spotView.setVisibility(View.GONE);
			}

			// A non-empty iconUrl is loaded as an image; failing that, a non-empty id picks a
			// bundled icon through ImageMapUtil; with neither, the icon stays as inflated.
			if (!TextUtils.isEmpty(item.iconUrl)) {
				ImageLoaderHelper.displayImage(ivIcon, item.iconUrl);
			} else if (!TextUtils.isEmpty(item.id)) {
				ivIcon.setBackgroundResource(ImageMapUtil.getIconResource(item.id));
			}

			return row;
		}		
	}
}
