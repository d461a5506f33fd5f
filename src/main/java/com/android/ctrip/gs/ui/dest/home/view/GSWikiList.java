/*
 * Inflates gs_home_wiki_list into this LinearLayout and fills it through bind. bind sets a title,
 * a HorizontalListView of CyWikiList_ entries backed by a new GSHomeWikiListAdapter, a header
 * click listener and an item click listener. The arrow image is shown only when a header click
 * listener is given. Until bind is called, the list has no adapter.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.HorizontalListView;

import gs.business.model.api.model.CyWikiList_;

import java.util.ArrayList;

public class GSWikiList extends LinearLayout {

    TextView titleView;
    HorizontalListView wikiList;
    GSHomeWikiListAdapter adapter;
    ImageView arrowView;
    RelativeLayout listLayout;

    public GSWikiList(Context context) {
        // Passes null attributes so that both constructors share the same inflation and view
        // lookup.
        this(context,null);
    }

    public GSWikiList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gs_home_wiki_list,this);

        listLayout = (RelativeLayout) findViewById(R.id.list_layout);
        titleView = (TextView) findViewById(R.id.list_title);
        wikiList = (HorizontalListView) findViewById(R.id.wiki_list);
        arrowView = (ImageView) findViewById(R.id.arrow);
    }

    public void bind(String title, ArrayList<CyWikiList_> list, View.OnClickListener clickListener,AdapterView.OnItemClickListener itemClickListener){
        titleView.setText(title);
        listLayout.setOnClickListener(clickListener);
        // Each bind builds a new adapter, so calling it again replaces the entries instead of
        // adding to them.
        adapter = new GSHomeWikiListAdapter(getContext());
        adapter.addAll(list);
        wikiList.setAdapter(adapter);
        wikiList.setOnItemClickListener(itemClickListener);
        if(clickListener == null){
            arrowView.setVisibility(View.GONE);
        }else{
            arrowView.setVisibility(View.VISIBLE);
        }
    }

}
