/*
 * Backs the list of related pages shown under a description section. Each row shows an entry's
 * title and carries a click listener holding that entry's district id, section id, title and page
 * index, which decide where the tap leads.
 */
package ctrip.android.strategy.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.strategy.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 相关推荐页
 * 
 */
public class RelatedAdapter extends BaseAdapter {

	/** 请求数据json集合 */
	private JSONArray pages;
	Activity activity = null;

	public RelatedAdapter(Activity activity, JSONArray pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public Object getItem(int position) {
		return getPage(position);
	}

	@Override
	public int getCount() {
		// The array must be non-null; the detail adapter only creates this adapter for a non-empty
		// array.
		return pages.length();
	}
	
	public JSONObject getPage(int groupPosition) {
		// Gives null for an out-of-range index or an entry that is not a JSON object.
		return pages.optJSONObject(groupPosition);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RelatedViewHolder holder;
		// Rows are recycled: the holder kept in the view's tag avoids looking up the child views
		// again.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.gs_strategy_detail_listview_related_item, null);
			holder = new RelatedViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.relatedText);
			holder.container = (LinearLayout) convertView.findViewById(R.id.relatedClickLayout);
			convertView.setTag(holder);
		} else {
			holder = (RelatedViewHolder) convertView.getTag();
		}

		final JSONObject relatedObj = getPage(position);
		// When the entry is not an object, the row is returned without rebinding its text or
		// listener.
		if (relatedObj != null) {
			int sectionId = relatedObj.optInt("id");
			int pageIndex = relatedObj.optInt("pageid");
			int districtId = relatedObj.optInt("gs_districtid");
			String name = relatedObj.optString("title");
			holder.label.setText(name);

			holder.container.setOnClickListener(new RelatedClickListener(this, districtId, sectionId, name, pageIndex));
		}

		return convertView;
	}

	static class RelatedViewHolder {
		public LinearLayout container;
		public TextView label;
	}

}
