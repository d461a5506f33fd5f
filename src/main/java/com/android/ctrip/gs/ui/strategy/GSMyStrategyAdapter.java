/*
 * Renders downloaded guides, held as GSStrategyModel objects, in the my-guides grid with each
 * one's image, download progress and update badge. It keeps its own items list and overrides
 * getCount, getItem and getView to read from it, so data only appears through the list
 * constructor; the other two constructors leave the list empty. Rows reuse the gs_country_item
 * layout with the count text hidden.
 */
package com.android.ctrip.gs.ui.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.widget.GSWikiItem;

import java.util.ArrayList;
import java.util.List;

public class GSMyStrategyAdapter extends CompatArrayAdapter
{
    /**
     * Starts empty so getCount returns 0 for adapters built without a list; the list constructor
     * replaces it with the caller's list object itself, so later changes to that list are read by
     * getView.
     */
    List<GSStrategyModel> items =new ArrayList<GSStrategyModel>();
    /**
     * Delegates to getStrategy so callers using the base adapter API see the same items that
     * getView draws.
     */
    @Override
    public Object getItem(int i) {
        return getStrategy(i);
    }

    public GSMyStrategyAdapter(Context context)
    {
        super(context, 0);
    }

    public GSMyStrategyAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }
    public GSMyStrategyAdapter(Context context,List<GSStrategyModel>  item)
    {
        super(context, 0);
        items =item;
    }
    @Override
    public int getCount() {
        return items.size();
    }
    /**
     * A position outside the list throws IndexOutOfBoundsException, as List.get does.
     */
    public GSStrategyModel getStrategy(int position)
    {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        if (convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_country_item,parent,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.bind((GSStrategyModel)items.get(position));
        return convertView;

    }

    public class ViewHolder
    {
        private GSWikiItem wikiItem;
        private TextView nameView, enameView, numView;

        public ViewHolder(View view)
        {
            this.wikiItem = (GSWikiItem) view.findViewById(R.id.wikiInfo);
            this.nameView = (TextView) view.findViewById(R.id.country_name);
            this.enameView = (TextView) view.findViewById(R.id.country_ename);
            this.numView = (TextView) view.findViewById(R.id.num);
        }

        public void bind(GSStrategyModel wiki)
        {
            wikiItem.setName(wiki.name);
            wikiItem.setEnName(wiki.enName);
            wikiItem.setType(0);

            if (wiki.isLocalImage)
            {
                wikiItem.setLocalImage(wiki.imageUrl,(GSFilePathHelper.getGuideRootDir() + wiki.wikiId + "/"));

            }
            else
            {
                wikiItem.setImageWithBaseUrl(wiki.imageUrl, "file:///" + (GSFilePathHelper.getGuideRootDir() + wiki.wikiId + "/"));

            }


            wikiItem.refreshView();
            // Progress bar, mask and downloading flag all follow the downloading status, and the
            // update badge stays hidden during a download even when hasUpdate is true.
            wikiItem.setProgressVisible(wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading);
            wikiItem.setMaskVisible(wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading);
            if (wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading)
            {
                wikiItem.setProgress(wiki.progress);
            }
            wikiItem.setUpdateVisible(wiki.hasUpdate && (wiki.downloadStatus != GSStrategyModel.DownLoadStatus.IsDownLoading));
            wikiItem.setDownloading(wiki.downloadStatus == GSStrategyModel.DownLoadStatus.IsDownLoading);

            nameView.setText(wiki.name);
            enameView.setText(wiki.enName);
            // INVISIBLE keeps the space of the count line in the layout while hiding its text.
            numView.setVisibility(View.INVISIBLE);
        }
    }
}
