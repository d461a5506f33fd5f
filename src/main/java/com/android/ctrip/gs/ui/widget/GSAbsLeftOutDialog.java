package com.android.ctrip.gs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

/**
 * Base for dialogs anchored bottom-left at nine tenths of the screen width. Subclasses fill the
 * inflated layout in initView, which runs before any touch handling is attached.
 */
public abstract class GSAbsLeftOutDialog {
    private Context context;
    private int themeResId;
    private int layoutResId;
    protected Dialog dialog;

    private GestureDetector.OnGestureListener gestureListener = new SwipeDismissGestureListener(this);
    GestureDetector gestureDetector;

    public GSAbsLeftOutDialog(Context context, int layoutResId) {
        this(context, 0, layoutResId);
    }

    /**
     * A themeResId of 0 selects R.style.GSLeftOutDialog_Alert.
     */
    public GSAbsLeftOutDialog(Context context, int themeResId, int layoutResId) {
        this.context = context;
        this.themeResId = themeResId;
        this.layoutResId = layoutResId;
    }

    public Dialog createDialog() {
        Dialog dialog = new Dialog(context, themeResId == 0 ? R.style.GSLeftOutDialog_Alert
                : themeResId);
        View layout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutResId, null);
        initView(layout);

        // A new detector is built on each createDialog call, before the touch listener that feeds
        // it is set.
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long-clickable makes the layout consume the down event, so the following move and up
        // events keep reaching it.
        layout.setLongClickable(true);
        layout.setOnTouchListener(new DialogTouchListener(this));

        WindowManager wm = (WindowManager)GSApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); //为获取屏幕宽、高

        // Example: a 1080px-wide display gives 1080*9/10 = 972px.
        layout.setMinimumWidth(d.getWidth()*9/10);


        Window window = dialog.getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;

        dialog.onWindowAttributesChanged(lp);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // These attributes are written after show() and replace the window's width, height and dim
        // for the shown dialog.
        lp.dimAmount = 0.3f;
        lp.width = d.getWidth()*9/10; //设置宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.dialog = dialog;

        return dialog;
    }

    public abstract void initView(View layout);

    /**
     * @param v 设置触摸监听的视图
     */
    protected void setDragListener(View v) {
        v.setOnTouchListener(new OutsideTouchListener(this));
    }
}
