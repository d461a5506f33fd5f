/*
 * Adapts the RecyclerView view-holder pattern to a ListView BaseAdapter. When the list has no
 * recycled view, getView asks the subclass for a holder through createViewHolder and stores that
 * holder as the view's tag. A recycled view gets its holder back from the tag instead. Either way,
 * bindViewHolder fills the holder for the position. Count and items are read straight from the
 * list passed in.
 */
package com.android.ctrip.gs.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class MListAdapter<ItemEntity, ViewHolder extends RecyclerView.ViewHolder> extends BaseAdapter{

    /**
     * class simple name
     */
    protected String simpleClassName = this.getClass().getSimpleName();
    protected Context context;
    protected List<ItemEntity> items;

    private MListAdapter(){
    }

    public MListAdapter(Context context, List<ItemEntity> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must not be null here, or this throws.
        return items.size();
    }

    @Override
    public ItemEntity getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when items shift.
        return i;
    }

    public abstract ViewHolder createViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(ViewHolder viewHolder, int position);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = createViewHolder(parent, getItemViewType(position));
            convertView = viewHolder.itemView;
            convertView.setTag(viewHolder);
        }else{
            // Expects a view tagged with a holder when this adapter created it.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(viewHolder, position);
        return convertView;
    }
}
