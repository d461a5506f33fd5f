/*
 * Routes taps on the dialog's list rows to GSTravelsLeftOutDialog.onRouteItemClick, passing the
 * row's Integer tag and its paired item.
 */
package com.android.ctrip.gs.ui.travels.helper;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

class GSTravelsLeftOutDialogItemClickListener implements AdapterView.OnItemClickListener {
  final GSTravelsLeftOutDialog dialog;

  GSTravelsLeftOutDialogItemClickListener(GSTravelsLeftOutDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Untagged rows are ignored, and the position is shifted by one, so row 1 reads pairedItems
    // entry 0.
    if (view.getTag() != null) {
      GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item =
          (GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode) ((Pair) dialog.pairedItems.get(position - 1)).first;
      int index = (Integer) view.getTag();
      dialog.onRouteItemClick(index, item);
    }
  }
}
