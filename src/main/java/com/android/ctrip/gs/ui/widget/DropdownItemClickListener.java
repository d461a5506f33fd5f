/*
 * Handles a row tap in the dropdown. A disabled row is ignored; otherwise the row becomes
 * selectedPosition and the adapter redraws. If an itemClickListener is set, itemSelected is set
 * and the listener gets the position and items.get(position).
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final GSDropdownListView dropdown;

    DropdownItemClickListener(GSDropdownListView dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on disabled positions are ignored
        if (dropdown.disabledPositions != null && dropdown.disabledPositions.length > 0) {
            // This is a linear scan: with disabledPositions {0, 3}, taps on rows 0 and 3 return
            // before any state changes.
            for (int i = 0; i < dropdown.disabledPositions.length; i++) {
                if (position == dropdown.disabledPositions[i]) {
                    return;
                }
            }
        }
        dropdown.selectedPosition = position;
        dropdown.adapter.notifyDataSetChanged();
        if (dropdown.itemClickListener != null) {
            dropdown.itemSelected = true;
            dropdown.itemClickListener.onItemClick(position, dropdown.items.get(position));
        }
    }
}
