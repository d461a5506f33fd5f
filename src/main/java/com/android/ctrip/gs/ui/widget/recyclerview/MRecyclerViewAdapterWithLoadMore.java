package com.android.ctrip.gs.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter which can add a loadMoreView at the end item
 */
public abstract class MRecyclerViewAdapterWithLoadMore<Entity, ViewHolder extends RecyclerView.ViewHolder>  extends  MRecyclerViewAdapter<Entity, ViewHolder>{

    /**
     * Fixed once, when the class loads, from the clock truncated to int, so it may be negative.
     * Item view types from subclasses must never equal it.
     */
    public static final int LOAD_MORE_VIEW_TYPE = (int) System.currentTimeMillis();

    /**
     * Holds the footer holder that was most recently created or bound.
     */
    private ViewHolder loadMoreHolder = null;

    private LoadMoreViewStatus loadMoreStatus = LoadMoreViewStatus.NONE;

    public MRecyclerViewAdapterWithLoadMore(Context context, List<Entity> items){
        super(context, items);
    }

    /**
     * create a viewHolder of item
     * @param viewGroup    viewGroup
     * @param i            viewType
     * @return  ViewHolder
     */
    public abstract ViewHolder createItemViewHolder(ViewGroup viewGroup, int i);


    /**
     * create loadMoreViewHolder
     * @param viewGroup   viewGroup
     * @param i           viewType
     * @return  LoadMoreViewHolder
     */
    public abstract ViewHolder createLoadMoreViewHolder(ViewGroup viewGroup, int i);

    /**
     * bind item data to view
     * @param viewHolder viewHolder
     * @param pos        position
     */
    public abstract void bindItemViewHolder(ViewHolder viewHolder, int pos);

    /**
     * bind loadMoreView data to view
     * @param viewHolder  viewHolder
     * @param pos         position
     * @param status      load status
     */
    public abstract void bindLoadMoreViewHolder(ViewHolder viewHolder, int pos, LoadMoreViewStatus status);

    /**
     * loadMoreView status
     */
    public enum LoadMoreViewStatus {
        NONE,
        NO_MORE_DATA,
        LOADING,
        FAILURE
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder loadMoreViewHolder;
        if(i == LOAD_MORE_VIEW_TYPE){
            loadMoreViewHolder = createLoadMoreViewHolder(viewGroup, i);
            loadMoreHolder = loadMoreViewHolder;
            return loadMoreViewHolder;
        }
        return createItemViewHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Checked by position, so the footer is always the last row, at index items.size().
        if (getItemViewType(position) == LOAD_MORE_VIEW_TYPE) {
            loadMoreHolder = viewHolder;
            bindLoadMoreViewHolder(loadMoreHolder, position, loadMoreStatus);
        } else {
            bindItemViewHolder(viewHolder, position);
        }
    }

    /**
     *  with loadMoreView
     * @return items' size plus one
     */
    @Override
    public int getItemCount() {
        // The footer row is always counted, so an empty list still shows one row.
        return getItems().size() + 1;
    }

    /**
     * add loadMoreView at last
     * @param position  position
     * @return   integer
     */
    @Override
    public int getItemViewType(int position) {
        // super.getItemCount() counts data rows only; any position at or past it is the footer.
        return position >= super.getItemCount() ? LOAD_MORE_VIEW_TYPE : super.getItemViewType(position);
    }

    /**
     * add new items and refresh recyclerView
     * @param itemList   items
     */
    @Override
    public void addItems(List<Entity> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return;
        }

        int pos = getItems().size();

        notifyItemRemoved(pos);

        //the index of the first item will be added
        getItems().addAll(itemList);
        notifyItemRangeInserted(pos, itemList.size() + 1);
    }

    /**
     * remove all items except loadMoreView
     */
    @Override
    public void clearItems() {
        // The parent's removal range covers only data rows, so the footer stays as the single
        // remaining row.
        super.clearItems();
    }

    public void setLoadMoreStatus(LoadMoreViewStatus status){
        // Only stores the status; the footer shows it when it is next bound, so callers must
        // trigger a rebind of that row.
        loadMoreStatus = status;
    }
}
