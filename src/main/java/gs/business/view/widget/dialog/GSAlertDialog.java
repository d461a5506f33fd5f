/*
 * Builds a bottom-anchored action sheet: a plain Dialog holding an optional title, a scrollable
 * column of tappable text rows and a cancel row. The constructor reads the display metrics and
 * calls initView, which inflates the layout and creates the Dialog, so every setter can reach the
 * dialog or its views straight away. Text colour and the top and bottom backgrounds are only
 * stored; setItems reads them when it builds the rows, so set them before calling setItems.
 * setItems appends one TextView per SheetItem, each with a click listener built from this sheet,
 * the caller's listener and that item, and show then displays the dialog.
 */
package gs.business.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import gs.business.R;
import gs.business.common.GSDeviceHelper;

import java.util.List;

/**
 * 仿iOS_ActionSheet
 *
 */
public class GSAlertDialog {
    /**
     * Vertical margin above and below each row, converted once from 5 dp when the class loads.
     */
    private static final int marginTop = GSDeviceHelper.dpToPx(5.0F);
    private static final int marginBottom = GSDeviceHelper.dpToPx(5.0F);
    /**
     * Row background used whenever no custom top or bottom background applies.
     */
    private static final int defaultBackground = R.drawable.alert_dialog_white_selector;

    Dialog dialog;

    private Context context;


    private TextView titleView;

    private ScrollView scrollView;

    private LinearLayout itemContainer;

    private TextView cancelView;


    /**
     * -1 marks a background as unset, and setItems then falls back to defaultBackground.
     */
    private int topBackground = -1;
    private int bottomBackground = -1;
    /**
     * 0 marks the colour as unset, so passing 0 to setTextColor gives the
     * gs_alert_dialog_item_color resource instead.
     */
    private int textColor = 0;


    private DisplayMetrics metrics;

    public GSAlertDialog(Context context) {
        this.context = context;
        metrics = context.getResources().getDisplayMetrics();
        initView();
    }

    /**
     * Switches the title on and fills it; without this call the title view keeps whatever
     * visibility the layout gives it.
     */
    public GSAlertDialog setTitle(String strTitle) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(strTitle);
        return this;
    }


    /**
     * 设置dialog是否可以取消
     */
    public GSAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置点击外部是否cancel
     */
    public GSAlertDialog setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }


    public GSAlertDialog setTextColor(int color) {
        textColor = color;
        return this;
    }

    public GSAlertDialog setTopBackground(int topBackground) {
        this.topBackground = topBackground;
        return this;
    }

    public GSAlertDialog setBottomBackground(int bottomBackground) {
        this.bottomBackground = bottomBackground;
        return this;
    }

    public GSAlertDialog initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.gs_alert_dialog,
                null);
        // A minimum width equal to the screen width makes the sheet span the whole screen.
        view.setMinimumWidth(metrics.widthPixels);

        scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        itemContainer = (LinearLayout) view.findViewById(R.id.lLayout_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new GSAlertDialogCancelListener(this));

        // The Dialog is created here with AlertDialogStyle and wraps the inflated view;
        // setCancelable and setCanceledOnTouchOutside act on this instance.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the window to the bottom edge of the
        // screen, starting at the left edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void setItems(List<SheetItem> items,
                         final OnSheetItemClickListner listener) {

        // A null or empty list returns before any row is added or the ScrollView height is
        // changed.
        if (items == null || items.size() <= 0) {
            return;
        }

        int size = items.size();

        // 条目较多时，把ScrollView的高度限制为屏幕高度的一半
        if (size >= 7) {
            // The cast needs the ScrollView's params to be LinearLayout params. For example, 7
            // items on a 1920 px tall screen cap the list at 960 px, while 6 items leave the
            // layout's height untouched.
            LayoutParams params = (LayoutParams) scrollView
                    .getLayoutParams();
            params.height = metrics.heightPixels / 2;
            scrollView.setLayoutParams(params);

        }

        // i counts from 1 so the two-item case can tell the first row (i == 1) from the second,
        // and items.get(i - 1) maps back to the list index. Rows are only appended, so a second
        // call adds to the rows already present.
        for (int i = 1; i <= size; i++) {
            SheetItem item = items.get(i - 1);
            String strItem = item.getName();

            TextView textView = new TextView(context);
            textView.setText(strItem);
            textView.setTextSize(18);

            if (textColor != 0) {
                textView.setTextColor(textColor);
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.gs_alert_dialog_item_color));
            }

            textView.setGravity(Gravity.CENTER);

            // Background by item count: one item takes topBackground or the default; with two
            // items the first takes topBackground and the second bottomBackground, each falling
            // back to the default on its own; three or more all use the default and ignore both
            // custom values.
            if (size == 1) {

                if (topBackground != -1) {
                    textView.setBackgroundResource(topBackground);
                } else {
                    textView.setBackgroundResource(defaultBackground);
                }
            } else if (size == 2) {
                if (topBackground != -1 || bottomBackground != -1) {
                    if (i == 1) {
                        textView.setBackgroundResource(topBackground != -1 ? topBackground : defaultBackground);
                    } else {
                        textView.setBackgroundResource(bottomBackground != -1 ? bottomBackground : defaultBackground);
                    }

                } else {
                    textView.setBackgroundResource(defaultBackground);
                }
            } else {
                textView.setBackgroundResource(defaultBackground);
            }


            float density = context.getResources().getDisplayMetrics().density;

            // A 45 dp row height rounded to whole pixels: density 3.0 gives 135 + 0.5, which
            // truncates to 135, and density 1.5 gives 67.5 + 0.5 = 68.
            int height = (int) ((45 * density) + 0.5f);

            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, marginTop, 0, marginBottom);

            textView.setLayoutParams(params);
            // Each row's listener captures this sheet, the caller's listener and its own item.
            textView.setOnClickListener(new SheetItemClickListener(this, listener,item));

            itemContainer.addView(textView);
        }
    }

    public void show() {

        dialog.show();
    }

    public interface OnSheetItemClickListner {
        void onItemClick(int position);
    }

    /**
     * One row of the sheet: name is the text shown, and code travels with the item into that row's
     * click listener.
     */
    public static class SheetItem {
        private String name;
        private int code;

        public SheetItem() {
            super();
        }

        public SheetItem(String strItemName, int ITEM_CODE) {
            super();
            name = strItemName;
            code = ITEM_CODE;
        }

        @Override
        public String toString() {
            return "SheetItem [strItemName=" + name + ", ITEM_CODE=" + code
                    + "]";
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


}
