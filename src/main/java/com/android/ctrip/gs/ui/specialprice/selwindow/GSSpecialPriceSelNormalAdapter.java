/*
 * Renders selectable type entries in a list and marks the selected ones in one of two styles
 * chosen at construction. In the default style, selected rows show a check image at its natural
 * width and other rows collapse it to zero width. The compact style indents the text and uses the
 * row background instead. Selection lives in each item's selected flag, and setItems swaps the
 * list and redraws. TypeItem holds one entry with an optional parent id and child list, so callers
 * can build nested choices.
 */
package com.android.ctrip.gs.ui.specialprice.selwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;

import java.util.ArrayList;

public class GSSpecialPriceSelNormalAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and shared by reference, so callers can change selected flags on these items directly
	 * and then call notifyDataSetChanged to redraw.
	 */
	public ArrayList<TypeItem> items = new ArrayList<TypeItem>();
	private boolean compact = false;

	public void setItems(ArrayList<TypeItem> items) {
		// A null list keeps the current items, but the adapter still notifies, so a redraw happens
		// either way.
		if (items != null) {
			this.items = items;
		}
		super.notifyDataSetChanged();
	}

	public GSSpecialPriceSelNormalAdapter(Context context,
			ArrayList<TypeItem> items) {
		this(context, items, false);
	}

	public GSSpecialPriceSelNormalAdapter(Context context,
			ArrayList<TypeItem> items, boolean compact) {
		this.context = context;
		this.compact = compact;
		if (items != null) {
			this.items = items;
		}
	}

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

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gs_specialprice_selwindow_normal_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TypeItem item = items.get(position);
		holder.text.setText(item.title);
		// Every branch sets both the text color and the bold state, because a recycled row keeps
		// whatever the previous position left on it.
		if (!compact) {
			if (item.selected) {
				holder.image.setVisibility(View.VISIBLE);
				holder.image.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				holder.text.setTextColor(Color.parseColor("#3ab9fb"));
				holder.text.getPaint().setFakeBoldText(true);
			} else {
				holder.image.setVisibility(View.INVISIBLE);
				// Zero width together with INVISIBLE means the hidden image takes no room, so the
				// text moves left into its place.
				holder.image.setLayoutParams(new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				holder.text.setTextColor(Color.parseColor("#666666"));
				holder.text.getPaint().setFakeBoldText(false);
			}
		} else {
			// Compact mode marks the selection with the row background instead of the check image
			holder.text.setPadding(GSDeviceHelper.dpToPx(15.0F), holder.text.getPaddingTop(), holder.text.getPaddingRight(), holder.text.getPaddingBottom());
			if(item.selected) {
				holder.text.setTextColor(Color.parseColor("#3ab9fb"));
				holder.text.getPaint().setFakeBoldText(true);
				holder.layout.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				holder.text.setTextColor(Color.parseColor("#666666"));
				holder.text.getPaint().setFakeBoldText(false);
				holder.layout.setBackgroundColor(Color.parseColor("#eeeeee"));
			}
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView text;
		LinearLayout layout;
	}

	/**
	 * Every constructor except the one taking parentId chains to the form that takes children,
	 * which leaves parentId at 0. The parentId form leaves children null.
	 */
	public static class TypeItem {
		public long id;
		public long parentId;
		public String title;
		public boolean selected = false;

		public ArrayList<TypeItem> children = null;

		/**
		 * The id defaults to 0 and the entry starts unselected.
		 */
		public TypeItem(String title) {
			this(0, title);
		}

		public TypeItem(long id, String title) {
			this(id, title, false);
		}

		public TypeItem(long id, String title, boolean selected) {
			this(id, title, null, selected);
		}

		public TypeItem(long id, String title,
				ArrayList<TypeItem> childrenTypeItems, boolean selected) {
			this.id = id;
			this.title = title;
			this.selected = selected;
			this.children = childrenTypeItems;
		}
		
		public TypeItem(long id, long parentId, String title, boolean selected) {
			this.id = id;
			this.parentId = parentId;
			this.title = title;
			this.selected = selected;
		}
	}
}
