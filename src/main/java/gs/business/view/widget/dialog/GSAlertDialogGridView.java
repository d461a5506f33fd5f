/*
 * Shows a grid of icon-and-label cells in a bottom-anchored Dialog that also has a cancel view.
 * The constructor reads the display metrics and calls initView, which inflates the layout and
 * creates the Dialog. setItems stores the items and listener in fields and installs a new
 * GridItemAdapter. The adapter reads those fields on every call, so the list passed in acts as the
 * live backing data. Each cell's icon button gets its own click listener, built from the adapter
 * and that cell's item.
 */
package gs.business.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import gs.business.R;
import gs.business.view.widget.GSButton;

import java.util.List;

/**
 * 使用GridView实现AlertDialog
 *
 */
public class GSAlertDialogGridView {
    private Context context;


    private GridView gridView;

    private TextView cancelView;

    Dialog dialog;

    /**
     * Set together with items in setItems; item click listeners reach it through the adapter.
     */
    OnGridViewItemClickListner listener;

    /**
     * Backing list for the adapter; it stays null until setItems receives a non-empty list.
     */
    private List<SheetItem> items;


    private DisplayMetrics metrics;


    public GSAlertDialogGridView(Context context) {
        this.context = context;
        metrics = context.getResources().getDisplayMetrics();
        initView();
    }

    /**
     * 设置dialog是否可以取消
     */
    public GSAlertDialogGridView setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击外部是否cancel
     */
    public GSAlertDialogGridView setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }


    public GSAlertDialogGridView initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.gs_alert_dialog_grid_view,
                null);
        // A minimum width equal to the screen width makes the sheet span the whole screen.
        view.setMinimumWidth(metrics.widthPixels);
        gridView = (GridView) view.findViewById(R.id.alert_dialog_gridview);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);

        cancelView.setOnClickListener(new GSAlertDialogGridViewCancelListener(this));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets keeps the window on the bottom edge, starting at
        // the left edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void setItems(List<SheetItem> items,
                         final OnGridViewItemClickListner listener) {

        // A null or empty list returns early and keeps any items, listener and adapter set by an
        // earlier call.
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = items;
        this.listener = listener;
        // A new adapter on each call makes the grid reload from the current items.
        GridItemAdapter adapter = new GridItemAdapter();
        gridView.setAdapter(adapter);

    }


    public void show() {

        dialog.show();

    }

    public interface OnGridViewItemClickListner {
        void onItemClick(int which);
    }

    public static class SheetItem {
        private String name;
        private int iconResId;

        private int iconColor;
        private int backgroundColor;
        private int iconSize;
        private int code;

        public SheetItem() {
            super();
        }

        /**
         * Leaves iconResId, backgroundColor and iconSize at 0, so the adapter skips those three
         * setters for this item.
         */
        public SheetItem(String strItemName, int iconColor, int code) {
            super();
            this.name = strItemName;
            this.iconColor = iconColor;
            this.code = code;
        }

        public SheetItem(String strItemName, int iconResId, int iconSize, int backgroundColor, int iconColor, int code) {
            super();
            this.name = strItemName;
            this.iconResId = iconResId;
            this.iconColor = iconColor;
            this.backgroundColor = backgroundColor;
            this.iconSize = iconSize;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    class GridItemAdapter extends BaseAdapter {

        /** The dialog this adapter fills; its item listener reads the dialog's listener. */
        final GSAlertDialogGridView gridView = GSAlertDialogGridView.this;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since items carry no other id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // A new cell is inflated and its views are looked up once, then cached in a holder
            // stored on the tag; a recycled cell reads that holder back instead.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.gs_alert_dialog_grid_view_item, null);
                holder = new GridItemHolder();
                holder.iconButton = (GSButton) convertView
                        .findViewById(R.id.iconBtn);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            SheetItem item = (SheetItem) getItem(position);

            // 0 means unset for the icon, the background and the size, so those setters run only
            // for non-zero values; iconColor is applied every time, even when it is 0.
            if (item.iconResId != 0) {
                holder.iconButton.setIconResId(item.iconResId);
            }
            if (item.backgroundColor != 0) {
                holder.iconButton.setBackgroundColor(item.backgroundColor);
            }
            if (item.iconSize != 0) {
                holder.iconButton.setIconSize(item.iconSize);
            }
            holder.iconButton.setIconColor(item.iconColor);

            holder.nameView.setText(item.name);

            // Only the icon button is clickable. Each bind sets a new listener for the current
            // item, replacing the one from the cell's previous use.
            holder.iconButton.setOnClickListener(new GridSheetItemClickListener(this,item));

            return convertView;
        }

    }

    /**
     * Caches a cell's icon button and label so findViewById runs only when the cell is first
     * inflated.
     */
    static class GridItemHolder {
        GSButton iconButton;
        TextView nameView;
    }

}
