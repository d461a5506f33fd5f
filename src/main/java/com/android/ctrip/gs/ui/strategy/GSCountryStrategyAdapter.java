/*
 * Binds each country guide from a list of CyWikiList records into a row built from
 * gs_country_item. getView inflates a row only when no recycled view is passed, keeps the row's
 * child views in a holder stored as the view tag, and rebinds that holder with the item at the
 * requested position.
 */
package com.android.ctrip.gs.ui.strategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.model.CyWikiList;
import gs.business.view.widget.CompatArrayAdapter;
import com.android.ctrip.gs.ui.widget.GSWikiItem;

public class GSCountryStrategyAdapter extends CompatArrayAdapter<CyWikiList>
{
    public GSCountryStrategyAdapter(Context context)
    {
        // getView below inflates its own row layout, so the resource id passed here is not used
        // for rows.
        super(context, 0);
    }

    public GSCountryStrategyAdapter(Context context, int textViewResourceId)
    {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CountryItemHolder holder;
        // Inflating only when convertView is null lets the list reuse rows, and the holder kept in
        // the tag spares repeated findViewById lookups on each reuse.
        if (convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_country_item,parent,false);
            holder=new CountryItemHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(CountryItemHolder)convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;

    }

    private class CountryItemHolder
    {
        private GSWikiItem wikiItem;
        private TextView  nameText, enameText, numText;

        public CountryItemHolder(View view)
        {
            this.wikiItem = (GSWikiItem) view.findViewById(R.id.wikiInfo);
            this.nameText = (TextView) view.findViewById(R.id.country_name);
            this.enameText = (TextView) view.findViewById(R.id.country_ename);
            this.numText = (TextView) view.findViewById(R.id.num);
        }

        /**
         * Every widget field is set before refreshView so the widget redraws with the complete
         * data; ChildWikiCount gets a unit suffix, e.g. 12 is shown as "12册".
         */
        public void bind(CyWikiList wiki)
        {
            wikiItem.setName(wiki.NameZhCn);
            wikiItem.setEnName(wiki.NameEn);
            wikiItem.setType(0);
            wikiItem.setImageUrl(wiki.ImageUrl);
            wikiItem.refreshView();
            nameText.setText(wiki.NameZhCn);
            enameText.setText(wiki.NameEn);
            numText.setText(wiki.ChildWikiCount + "册");
        }
    }
}
