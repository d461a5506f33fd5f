/*
 * Adapts a list of GSStrategyModel guides to grid cells on one country's guide page, showing each
 * guide's name, image and download state. It keeps its own items list behind getCount, getItem and
 * getView, so only the list constructor yields data. Each cell caches its wiki widget and divider
 * in a ViewHolder tag, and bind hides the divider of the last cell when the item count is odd.
 */
package com.android.ctrip.gs.ui.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.widget.GSWikiItem;

import java.util.ArrayList;
import java.util.List;

public class GSSingleCountryStrategyAdapter extends CompatArrayAdapter
{
    List<GSStrategyModel> items =new ArrayList<GSStrategyModel>();
    @Override
    public Object getItem(int i) {
        return getStrategy(i);
    }

    public GSSingleCountryStrategyAdapter(Context context)
    {
        super(context, 0);
    }

    public GSSingleCountryStrategyAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to it
     * are read on the next getView.
     */
    public GSSingleCountryStrategyAdapter(Context context,List<GSStrategyModel>  i)
    {
        super(context, 0);
        items=i;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_single_country_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // The position is passed through because bind uses it, together with the item count, to
        // decide the divider.
        holder.bind(items.get(position), position);
        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    public GSStrategyModel getStrategy(int position)
    {
        return items.get(position);
    }

    public class ViewHolder
    {
        private GSWikiItem wikiItem;
        private View divider;

        public ViewHolder(View view)
        {
            this.wikiItem = (GSWikiItem) view.findViewById(R.id.single_country_wikiInfo);
            this.divider=view.findViewById(R.id.line_view);

        }

        public void bind(GSStrategyModel wiki, int position)
        {
            wikiItem.setName(wiki.name);
            wikiItem.setEnName(wiki.enName);
            wikiItem.setType(0);
            wikiItem.setImageUrl(wiki.imageUrl);
            wikiItem.refreshSingleView();
            // Progress, mask and downloading flag follow the downloading status; the update badge
            // shows only when an update exists and no download is running.
            wikiItem.setProgressVisible(wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading);
            wikiItem.setMaskVisible(wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading);
            if (wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading)
            {
                wikiItem.setProgress(wiki.progress);
            }
            wikiItem.setDownloading(wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading);
            wikiItem.setUpdateVisible(wiki.hasUpdate && (wiki.downloadStatus != GSStrategyModel.DownLoadStatus.IsDownLoading));

            // Only the last position of an odd count hides its divider: 5 items hide it at
            // position 4, while 4 items hide none.
            if(GSSingleCountryStrategyAdapter.this.items.size()%2!=0&&position==GSSingleCountryStrategyAdapter.this.items.size()-1)
            {
                divider.setVisibility(View.GONE);
            }

        }
    }
}
