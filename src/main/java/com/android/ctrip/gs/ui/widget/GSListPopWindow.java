/*
 * Builds a fresh PopupWindow on each show call: a full-screen, semi-transparent vertical layout
 * with the list at its top, anchored below the given view. The row click reports the position and
 * then dismisses, so the item listener runs before the dismiss callback.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.ctrip.gs.ui.dest.poi.GSPOPWindowCallBack;

import java.util.ArrayList;

/**
 * A drop-down list of labels shown under a filter bar. Picking a label reports its index and
 * closes the list; a tap on the dimmed area or Back closes it too. The dismiss callback runs on
 * every close.
 */
public class GSListPopWindow {

    public interface OnPopupItemClickListener {
        void onItemSelected(int selectedIndex);
    }

    private final ArrayList<String> labels;
    /**
     * The row at this index is drawn in the highlight colour; an index outside the list highlights
     * nothing.
     */
    private final int selectedIndex;
    private OnPopupItemClickListener itemClickListener;
    private GSPOPWindowCallBack dismissCallback;
    /**
     * Null until show runs; each show replaces it with a new window.
     */
    PopupWindow popupWindow;

    public GSListPopWindow(ArrayList<String> labels, int selectedIndex) {
        // A null list becomes an empty one, so the popup then shows only the dimmed area.
        this.labels = labels == null ? new ArrayList<String>() : labels;
        this.selectedIndex = selectedIndex;
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDismissCallback(GSPOPWindowCallBack callback) {
        this.dismissCallback = callback;
    }

    public void show(LinearLayout anchor) {
        Context context = anchor.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0x99000000);
        // Focusable in touch mode so the layout can receive the key events its key listener
        // handles.
        content.setFocusableInTouchMode(true);
        content.setOnClickListener(new PopupDismissClickListener(this));
        content.setOnKeyListener(new PopupKeyListener(this));

        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Rows are recycled, so the colour is set for every row, not only the selected
                // one.
                view.setTextColor(position == selectedIndex ? 0xFF33BBFF : 0xFF444444);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }
                popupWindow.dismiss();
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A PopupWindow needs a background drawable to act on outside touches on older platform
        // versions; a transparent one leaves the dimmed layout as the only visible backdrop.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The dismiss callback is read here, so it must be set before show to take effect.
        if (dismissCallback != null) {
            popupWindow.setOnDismissListener(new PopupCallbackDismissListener(this, dismissCallback));
        }
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.NO_GRAVITY);
    }
}
