/*
 * Shows each GSRecommendModel either as a text row or as a two-column grid of its children.
 * getItemViewType picks the row kind from whether the model has children. getView inflates the
 * matching layout and caches its views in a ViewHolder. For a grid row it turns each child into a
 * GSImageItemModel, fills a per-row GSGridListAdapter, sizes the GridView to fit its rows and
 * installs a RecommendItemClickListener over the same list. mode changes how text rows look and is
 * passed on to the grid adapter; destinationType is read by the click listener.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSImageItemModel;
import com.android.ctrip.gs.ui.dest.home.model.GSRecommendModel;
import com.android.ctrip.gs.ui.widget.GSImageItem;

import gs.business.common.GSDeviceHelper;
import gs.business.view.widget.PinnedSectionListView;

import java.util.ArrayList;

public class GSRecommendListAdatper extends BaseAdapter  implements PinnedSectionListView.Pinnable{
    Context context;
    ArrayList<GSRecommendModel> models;
    private LayoutInflater inflater;
    static final int TYPE_GRID  = 0;
    static final int TYPE_TEXT = 1;
    static final int TYPE_EXTRA = 2;
    /**
     * In mode 2, text rows show a white title view instead of the month view. Other values keep
     * the month view.
     */
    int mode = 1;
    /**
     * RecommendItemClickListener compares this with "World" to decide whether to log a tracking
     * event. Only the second constructor sets it; otherwise it stays empty.
     */
    String destinationType = "";
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Starts with no models, so getCount returns 0 until setModels is called.
     */
    public GSRecommendListAdatper(int mode, Context context,AdapterView.OnItemClickListener itemClickListener){
        this.context = context;
        this.mode = mode;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemClickListener = itemClickListener;
    }
    public GSRecommendListAdatper(String destinationType,int mode, Context context,AdapterView.OnItemClickListener itemClickListener){
        this.destinationType = destinationType;
        this.context = context;
        this.mode = mode;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Leaves mode at 1 and destinationType empty.
     */
    public GSRecommendListAdatper(ArrayList<GSRecommendModel> models, Context context,AdapterView.OnItemClickListener itemClickListener){
       this.models = models;
       this.context = context;
       inflater = (LayoutInflater) context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps in the given list and asks attached views to redraw. Passing null makes getCount
     * return 0.
     */
    public void setModels(ArrayList<GSRecommendModel> models){
        this.models = models;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // Returns only TYPE_TEXT or TYPE_GRID: a model with no children becomes a text row, and
        // one with one or more children becomes a grid row.
        return models.size() == 0 ? TYPE_TEXT : models.get(position).getChildren().size() == 0? TYPE_TEXT : TYPE_GRID ;
    }
    @Override
    public int getViewTypeCount() {
        // Declaring three types makes the list keep a separate pool of recycled views for each
        // type, TYPE_EXTRA included.
        return 3;
    }
    @Override
    public int getCount() {
        return models == null ? 0 :models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one row. Only the fields for that row's type are set; the others stay
     * null.
     */
    public class  ViewHolder{
        GSGridListAdapter gridAdapter;
        GridView gridView;
        TextView monthView;
        TextView titleView;
        TextView extraView;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Recycled views are pooled by view type, so a reused view's tag holds a holder built for
        // the same row kind.
        if(convertView == null){
            holder = new ViewHolder();
            switch (getItemViewType(position)){
                case TYPE_GRID:
                    convertView = inflater.inflate(R.layout.gs_citylist_item0,null);
                    holder.gridView = (GridView)convertView.findViewById(R.id.childlst);
                    holder.gridAdapter = new GSGridListAdapter(context,mode);
                    holder.gridView.setAdapter(holder.gridAdapter);
                    // Two columns match the height formula, which counts rows as half the child
                    // count rounded up.
                    holder.gridView.setNumColumns(2);
                    holder.gridView.setVisibility(View.VISIBLE);
                    break;
                case TYPE_TEXT:
                    convertView = inflater.inflate(R.layout.gs_citylist_item1,null);
                    holder.titleView = (TextView)convertView.findViewById(R.id.title);
                    holder.monthView = (TextView)convertView.findViewById(R.id.month);
                    break;
                case TYPE_EXTRA:

                    break;
            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // With an empty list, the inflated view is returned unbound.
        if(models.size()==0){
            return convertView;
        }
        GSRecommendModel model = models.get(position);
        if(mode == 2 && holder.gridView != null){

            int itemWidth = GSImageItem.getItemWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.gridView.getLayoutParams();
            // Example: 3 children give ceil(1.5) = 2 rows, so the height is 2 * itemWidth plus 2 *
            // GSDeviceHelper.dpToPx(6.0f). A single child is counted as 2, so it still fills one full
            // row.
            int num = model.getChildren().size() == 1 ? 2 : model.getChildren().size();
            params.height = (int)( itemWidth*Math.ceil(num/2.0) + Math.ceil(num/2.0)*GSDeviceHelper.dpToPx(6.0f));
            holder.gridView.setLayoutParams(params);
        }
        // Outside mode 2, the month text is shown with each comma turned into a line break; for
        // example, "Jan,Feb" shows on two lines. In mode 2, the raw text goes to the title view
        // instead.
        if(getItemViewType(position) == TYPE_TEXT ){

            holder.titleView.setVisibility(View.GONE);
            holder.monthView.setVisibility(View.VISIBLE);
            holder.monthView.setText(model.getMonth().replace(",","\n"));
            if(mode== 2){
                holder.titleView.setText(model.getMonth());
                holder.titleView.setVisibility(View.VISIBLE);
                holder.monthView.setVisibility(View.GONE);
                holder.titleView.setBackgroundColor(Color.WHITE);
            }
        }else if(getItemViewType(position) == TYPE_GRID){
            // The same list feeds both the grid adapter and the click listener, so the cell index
            // a click reports picks the matching child.
            ArrayList list = new ArrayList();

            for(int i=0;i<model.getChildren().size();i++){

                GSRecommendModel destination = model.getChildren().get(i);
                GSImageItemModel item = new GSImageItemModel();
                item.setmDistrictId(destination.getDistrictId());
                item.setmImageUrl(destination.getDistrictDesc());
                item.setmDistricName(destination.getDistrictCnName());
                item.setmDistricDesc(destination.getImageUrl());
                list.add(item);
            }
            // Clearing first removes the items that a recycled row still holds from the model it
            // showed before.
            holder.gridAdapter.clear();
            holder.gridAdapter.addAll(list);
            holder.gridAdapter.notifyDataSetChanged();
            int itemWidth = GSImageItem.getItemWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.gridView.getLayoutParams();
            int num = model.getChildren().size() == 1 ? 2 : model.getChildren().size();
            params.height = (int)( itemWidth*Math.ceil(num/2.0) + Math.ceil(num/2.0)*GSDeviceHelper.dpToPx(6.0f));
            holder.gridView.setLayoutParams(params);

            // A new listener on each bind ties clicks to this row's children, not to those of the
            // row the recycled view showed before.
            holder.gridView.setOnItemClickListener(new RecommendItemClickListener(this , list));

        }

        return convertView;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Only position 1 is reported as pinnable, whatever its row type.
        return (position == 1);
    }
}
