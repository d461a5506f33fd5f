/*
 * Shows the note's route as a dialog built by GSTravelsLeftOutDialog and scrolls the detail list
 * when a route item is picked. show() does nothing when result is null. Otherwise it keeps the
 * list, the activity and the created dialog in static fields, which onRouteItemClick then reads on
 * the dialog instance. Picking an item dismisses the dialog and scrolls the list to position index
 * + 1. Day items after the first are placed 100 px from the top; otherwise the offset field is
 * used, which starts at 0.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsLeftOutDialog;
import com.android.ctrip.gs.ui.travels.type.GSTravelsDetailItemType;

import gs.business.model.api.model.Result_;
import gs.business.view.widget.PinnedSectionListView;

import java.util.List;

public class GSTravelsDetailRoutView extends GSTravelsLeftOutDialog {

    public GSTravelsDetailRoutView(Context context, Result_ result, List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> items, int offset) {
        super(context, result, items, offset);
    }

    private static PinnedSectionListView listView;
    private int offset = 0;

    private static FragmentActivity activity;
    private static Dialog dialog2;

    @Override
    public void onRouteItemClick(int index, GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item) {
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        if (item.itemType == GSTravelsDetailItemType.ITEM_VIEW_TYPE_DAY) {
            if (index != 0) {
                offset = 100;
            }
        }
        // For example, picking the day item at index 3 scrolls to position 4, 100 px from the top.
        listView.setSelectionFromTop(index + 1, offset);
        activity = null;
    }

    public static void show(FragmentActivity activity,Result_ result, List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> items, PinnedSectionListView listView) {
        if (result != null) {
            GSTravelsDetailRoutView.listView = listView;
            GSTravelsDetailRoutView.activity = activity;
            // The list's first visible position at the moment of opening is passed to the dialog
            // as its offset.
            dialog2 = new GSTravelsDetailRoutView(GSTravelsDetailRoutView.activity, result, items, GSTravelsDetailRoutView.listView.getFirstVisiblePosition()).createDialog();
            dialog2.show();

        }
    }
}
