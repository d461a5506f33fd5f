/*
 * A circular download-status indicator. Each draw makes an outline circle, green when done and
 * blue otherwise, then an arc from 12 o'clock sweeping 360 × progress / 100 degrees. In the centre
 * it draws one element chosen by state: the loading bitmap for loading and retry, percentage text,
 * the done bitmap, or the fixed label for update. The show methods switch the state and redraw;
 * showDone and showUpdate also reset progress to 0, so no arc is drawn. setProgress changes only
 * the arc and percentage, not the state. A new view starts in the loading state, because state
 * defaults to 0.
 */
package ctrip.android.strategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.gs.strategy.R;

import ctrip.android.strategy.app.AppContextHolder;

public class GSCircleLoadingView extends View {
    public GSCircleLoadingView(Context context) {
        super(context, null);
    }

    public GSCircleLoadingView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * State codes compared with ==. The field state starts at 0, which equals stateLoading.
     */
    private static int stateLoading = 0;
    private static int statePercent = 1;
    private static int stateRetry = 2;
    private static int stateDone = 3;
    private static int stateUpdate = 4;

    private static String stateLabel = "更新";
    private int state;

    private float progress = 0;
    private int counter = 0;
    /**
     * Both bitmaps are decoded for each instance in field initializers, which run after the View
     * constructor has set the context.
     */
    private Bitmap doneBitmap = BitmapFactory.decodeResource(getContext()
            .getResources(), R.drawable.gs_circle_alldown);
    private Bitmap loadingBitmap = BitmapFactory.decodeResource(getContext()
            .getResources(), R.drawable.gs_strategy_downing);
    private int maxProgress = 100;
    /**
     * The density comes from the application context, not the view's own context.
     */
    DisplayMetrics metrics = AppContextHolder.appContext.getResources().getDisplayMetrics();
    /**
     * 10dp truncated to whole pixels; for example, density 3 gives 30.
     */
    private float textSize = (int) (10 * metrics.density);

    private Handler handler = new Handler();
    private Paint paint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4f);
        if (state == stateDone) {
            paint.setColor(Color.parseColor("#38ae3f"));
        } else {
            paint.setColor(Color.parseColor("#009ee1"));
        }

        // The radius is half the width minus 2, so the 4px stroke, half of which lies outside the
        // path, stays inside the bounds. The radius uses only the width.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - 2,
                paint);

        // 百分比
        paint.setStrokeWidth(5f);

        // The arc is inset 5px, and progress is treated as a 0–100 value: 25 gives a 90° sweep,
        // from the top to 3 o'clock.
        canvas.drawArc(new RectF(5, 5, getWidth() - 5,
                        getHeight() - 5), -90f,
                360f * (progress / 100), false, paint);

        if (state == stateLoading) {
            drawImage(canvas, loadingBitmap);
        } else if (state == statePercent) {
            drawPercent(canvas);
        } else if (state == stateRetry) {

            drawImage(canvas, loadingBitmap);
        } else if (state == stateDone) {
            drawImage(canvas, doneBitmap);

        } else if (state == stateUpdate) {
            drawLabel(canvas, stateLabel);
        }
    }

    public void showLoading() {
        state = stateLoading;
        invalidate();
    }

    public void showPercent() {
        state = statePercent;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void showRetry() {
        state = stateRetry;
        invalidate();
    }

    public void showDone() {
        state = stateDone;
        progress = 0;
        invalidate();
    }

    public void showUpdate() {
        state = stateUpdate;
        progress = 0;
        invalidate();
    }

    public void drawPercent(Canvas canvas) {
        // The style is still STROKE from onDraw, so with width 0 the text is drawn as hairline
        // outlines.
        paint.setStrokeWidth(0f);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float x = getWidth() / 2;

        // With maxProgress 100 this is progress truncated to an int: 42.7 gives "42%".
        int progressInt = (int) (progress / maxProgress * 100f);
        String progressStr = progressInt + "%";
        float strWidth = paint.measureText(progressStr);
        // The baseline uses x, which is half the width, rather than half the height, so the text
        // is vertically centred only in a square view.
        canvas.drawText(progressStr, x - strWidth / 2, x + textSize / 2 - 5,
                paint);
    }

    public void drawLabel(Canvas canvas, String label) {
        paint.setStrokeWidth(0f);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float x = getWidth() / 2;

        String progressStr = label;
        float strWidth = paint.measureText(progressStr);
        canvas.drawText(progressStr, x - strWidth / 2, x + textSize / 2 - 5,
                paint);
    }

    public void drawImage(Canvas canvas, Bitmap bitmap) {
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The target is 4/5 of the bitmap's size, centred. For example, a 50px bitmap draws in a
        // 40px box; width*2 is computed before dividing by 5.
        Rect target = new Rect(getWidth() / 2 - bitmap.getWidth()
                * 2 / 5, getHeight() / 2
                - bitmap.getHeight() * 2 / 5, getWidth() / 2 + bitmap.getWidth()
                * 2 / 5, getHeight() / 2 + bitmap.getHeight() * 2 / 5);
        canvas.drawBitmap(bitmap, src, target, paint);
    }
}
