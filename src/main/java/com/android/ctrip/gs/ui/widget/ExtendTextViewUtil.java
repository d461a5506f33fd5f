/*
 * Pairs a GSAutoLineTextView with a toggle TextView so that long text can switch between a fixed
 * line count and unlimited lines. setCollapsedLines must be called first: it sets the limit, hides
 * the toggle, registers the ellipsize listener once and creates the click listener. When the text
 * view reports that it is ellipsized, the listener wires clicks on both views and runs one toggle
 * step if none has run yet. After that, each ToggleRunnable run flips the state and the view's
 * maxLines.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;
import android.widget.TextView;

public class ExtendTextViewUtil {
     private EllipsizeChangeListener ellipsizeListener;
     private GSAutoLineTextView textView;
    private TextView toggleView;
    private String collapseText = "收起";
    private String expandText = "更多";
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;
    /**
     * Selects ToggleRunnable's branch. STATE_COLLAPSED makes the next run apply collapsedLines and
     * show expandText, and STATE_EXPANDED makes it lift the limit and show collapseText.
     */
    private int state;
    private int   collapsedLines =2;
    /**
     * Set true by the first toggle run, so later ellipsize callbacks only wire clicks instead of
     * toggling on their own. setCollapsedLines resets it to false.
     */
    boolean expanded=false;
    ToggleClickListener clickListener;

    public  ExtendTextViewUtil(GSAutoLineTextView textView,TextView toggleView) {
        this.textView = textView;
        this.toggleView = toggleView;
    }

    /**
     * 设置收起时候的最大行数 
     *
     * @param maxLines 收起时候的最大行数
     */
    public final void setCollapsedLines(int maxLines) {
        state = STATE_COLLAPSED;
        toggleView.setVisibility(View.GONE);
        expanded=false;
        textView.setMaxLines(maxLines);
        // The listener is added only once even if this method is called again, because the text
        // view keeps a list and would notify every copy.
        if (ellipsizeListener == null) {
            ellipsizeListener = new EllipsizeChangeListener();
            textView.addEllipsizeListener(ellipsizeListener);
        }
        if (clickListener==null)
        clickListener = new ToggleClickListener();
        this. collapsedLines=maxLines;

       // setMaxLines has marked the view for relayout, so its next draw re-checks truncation and
       // reports the result to the ellipsize listener.
       textView.requestLayout();
    }
    private class EllipsizeChangeListener implements GSAutoLineTextView.EllipsizeListener {
        @Override
        public void onEllipsizeChanged(boolean ellipsized) {
            if (ellipsized) {
                    toggleView.setOnClickListener(clickListener);
                    textView.setOnClickListener(clickListener);
                    if (!expanded) {
                        // Example: with a limit of 2 and five lines of text, the first callback
                        // runs a step that keeps the 2-line limit and shows the toggle reading
                        // expandText.
                        new ToggleRunnable().run();
                    }
                }
            }
        }

    private class ToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
                    new ToggleRunnable().run();
        }
    }
     class ToggleRunnable implements Runnable {
        @Override
        public void run() {
            if (state == STATE_COLLAPSED) {
                textView.setMaxLines(collapsedLines);
                toggleView.setText( expandText);
                toggleView.setVisibility(View.VISIBLE);
                state = STATE_EXPANDED;
                expanded=true;
                textView.requestLayout();

            } else if (state == STATE_EXPANDED) {
                // Integer.MAX_VALUE means the line count can never exceed the limit, so
                // applyEllipsize puts back the full original text.
                textView.setMaxLines(Integer.MAX_VALUE);
                toggleView.setText(collapseText);
                toggleView.setVisibility(View.VISIBLE);
                state = STATE_COLLAPSED;
                expanded=true;
                  textView.requestLayout();

            }
        }
    }
}
