/*
 * Inline layout that shows copy progress as a percentage. It inflates its layout into itself and
 * makes the background clickable so that taps do not reach the views beneath. Showing or hiding it
 * resets the text to 0.
 */
package com.ctrip.gs.note.writestory.graphics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.gs.note.R;

public class CopyProgressView extends LinearLayout {

    public TextView progressText;
    View contentView;
    View backgroundView;


    public CopyProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public CopyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CopyProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * All three constructors end here. Inflating with this as root attaches the layout as this
     * view's children.
     */
    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.gs_copy_story_view_layout, this);
        backgroundView = contentView.findViewById(R.id.bg);
        progressText = (TextView) contentView.findViewById(R.id.publish_progress);
        // A clickable view consumes touch events, so the background blocks taps on the views
        // behind it.
        backgroundView.setClickable(true);
    }


    /**
     * Resetting to 0 keeps a re-shown view from displaying the previous run's value.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        progressText.setText("0");
    }

    public void hide() {
        setVisibility(View.GONE);
        progressText.setText("0");
    }

    /**
     * Same arithmetic as the dialog, rounded down: 5 of 8 gives 500/8 = 62. A total of zero throws
     * ArithmeticException.
     */
    public void setProgress(int current, int total) {
        int progress = 100 * current;
        progress = progress / total;
        progressText.setText(String.valueOf(progress));
    }


}
