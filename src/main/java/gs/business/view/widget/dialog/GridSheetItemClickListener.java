/*
 * Click handler for one grid sheet item. It passes the item's code to the grid dialog's listener
 * when one is set, then dismisses the dialog whether or not there is a listener.
 */
package gs.business.view.widget.dialog;

import android.view.View;

class GridSheetItemClickListener implements View.OnClickListener {
	final GSAlertDialogGridView.SheetItem item;
	final GSAlertDialogGridView.GridItemAdapter gridHolder;
	GridSheetItemClickListener(GSAlertDialogGridView.GridItemAdapter gridHolder, GSAlertDialogGridView.SheetItem item) {
		this.gridHolder = gridHolder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (gridHolder.gridView.listener != null) {
			gridHolder.gridView.listener.onItemClick(item.getCode());
		}
		gridHolder.gridView.dialog.dismiss();
	}
}
