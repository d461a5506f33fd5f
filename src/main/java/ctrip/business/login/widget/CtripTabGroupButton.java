/*
 * Builds one equal-width TextView per string and keeps them in tabs in the same order as the child
 * views. The selected index lives in selected; refresh paints that tab blue with white text and
 * every other tab the reverse. A click goes through select, which ignores the tab that is already
 * selected and otherwise repaints before telling the listener.
 */
package ctrip.business.login.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.business.login.view.interfaces.CtripNormalTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with one selected (filled); selecting another tells the listener its index.
 */
public class CtripTabGroupButton extends LinearLayout {

    private static final int SELECTED_BG = Color.parseColor("#1084BC");
    private static final int NORMAL_BG = Color.parseColor("#FFFFFF");

    private final List<TextView> tabs = new ArrayList<TextView>();
    private CtripNormalTabItemSelectedListener listener;
    /**
     * Starts at 0 and is not reset by setTabItemArrayText, so a new list keeps the old index; if
     * that index is past the end of the new list, no tab is painted as selected.
     */
    private int selected = 0;

    public CtripTabGroupButton(Context context) {
        super(context);
    }

    public CtripTabGroupButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabItemArrayText(List<String> texts) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < texts.size(); i++) {
            // Copied into a final local so each click listener keeps its own tab's index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabs.add(tab);
            // A width of 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    public void setOnTabItemSelectedListener(CtripNormalTabItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Tapping the current tab again neither repaints nor calls the listener.
        if (index == selected) {
            return;
        }
        selected = index;
        refresh();
        if (listener != null) {
            listener.onTabItemSelected(index);
        }
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean on = i == selected;
            tabs.get(i).setBackgroundColor(on ? SELECTED_BG : NORMAL_BG);
            tabs.get(i).setTextColor(on ? NORMAL_BG : SELECTED_BG);
        }
    }
}
