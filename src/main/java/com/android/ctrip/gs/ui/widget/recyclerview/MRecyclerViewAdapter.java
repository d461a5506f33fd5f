package com.android.ctrip.gs.ui.widget.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.android.ctrip.gs.ui.widget.recyclerview.helper.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView Adapter
 *
 * @param <Entity>      adapter data entity
 * @param <ViewHolder>  viewHolder
 */
public abstract class MRecyclerViewAdapter<Entity, ViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<ViewHolder> implements ItemTouchHelperAdapter {

    protected Context context;
    protected List<Entity> items;

    public MRecyclerViewAdapter(Context context, List<Entity> items){
        setContext(context);
        setItems(items);
    }

    public Context getContext() {
        return context;
    }

    /**
     * A null list is replaced by a new empty one, so setItems(null) is tolerated by every method
     * that goes through here.
     */
    public List<Entity> getItems() {
        if(items == null){
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * get item
     * @param position position
     * @return null if empty
     */
    @Nullable
    public Entity getItemAt(int position){
        List<Entity> items = getItems();

        if(items.isEmpty()){
            return null;
        }

        // Out-of-range positions fall back to the first item: position 5 on 3 items returns item
        // 0. Null is returned only for an empty list.
        if(position < 0 || position >= items.size()){
            position = 0;
        }
        return getItems().get(position);
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    protected void setItems(List<Entity> items) {
        // Stores the caller's list, not a copy; later add/remove calls change that list.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    /**
     * remove item
     * @param pos position
     */
    public void removeItem(int pos){
        if(pos < 0 || pos >= getItems().size()){
            return;
        }
        getItems().remove(pos);
        notifyItemRemoved(pos);
        // Rebinds every row after the removed one so position-dependent bindings update. Removing
        // pos 2 of 5 leaves 4 items and rebinds range (2, 2).
        notifyItemRangeChanged(pos, getItems().size() - pos);
    }

    /**
     * remove all item
     */
    public void clearItems(){
        // The size is read before clearing, because notifyItemRangeRemoved needs the old count.
        int size = getItems().size();
        getItems().clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * add new items
     * @param itemList items
     */
    public void addItems(List<Entity> itemList){
        if(itemList == null || itemList.isEmpty()){
            return;
        }

        //the index of the first item will be added
        int pos = getItems().size();
        getItems().addAll(itemList);
        notifyItemRangeInserted(pos, itemList.size());
    }

    /**
     * insert an item at position {@code pos}
     * @param item   item
     * @param pos    item's position
     */
    public void insertItem(Entity item, int pos){
        // pos may equal size, which appends at the end.
        if(pos < 0 || pos > getItems().size()){
            return;
        }
        getItems().add(pos, item);
        notifyItemInserted(pos);
        notifyItemRangeChanged(pos, getItems().size() - pos);
    }

    public void refreshAll(){
        notifyItemRangeChanged(0, getItems().size());
    }

    @Override
    public void onItemDismiss(int position) {
        removeItem(position);
    }

    /**
     * swap two item
     * @param fromPosition    first item
     * @param toPosition      second item
     * @return boolean
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap exchanges only the two positions; the rows in between stay put.
        // Out-of-range positions throw.
        Collections.swap(getItems(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
