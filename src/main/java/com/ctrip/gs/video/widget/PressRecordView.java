/*
 * Drives recording from touch events: ACTION_DOWN stamps downTime and starts a 50 ms tick that
 * redraws the ring and fires onTimeOut once maxRecordMs has passed. A downTime of -1 means idle.
 * Each way out (tick timeout, finger up, sliding off, cancelled touch) sets it back to -1 and
 * stops ticking, so a press ends in at most one listener call.
 */
package com.ctrip.gs.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The hold-to-record button. Pressing starts (onDown) and a ring fills over the longest recording
 * time; when it is full, or when the finger lets go after the shortest time (five seconds), the
 * recording is done (onTimeOut). Letting go earlier gives onLessThanFive, sliding off the button
 * or a cancelled touch gives onCancel.
 */
public class PressRecordView extends View {
    /**
     * Shortest recording kept: letting go before 5000 ms gives onLessThanFive.
     */
    public static final long MIN_RECORD_MS = 5000L;
    public static final long DEFAULT_MAX_RECORD_MS = 10000L;

    private StateChangeListener listener;
    private long maxRecordMs = DEFAULT_MAX_RECORD_MS;
    /**
     * Uptime in ms when the press began, or -1 when not recording; isRecording() and elapsed()
     * both read it.
     */
    private long downTime = -1;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (downTime < 0) {
                return;
            }
            // E.g. with the default 10000 ms, the first tick after the tenth second clears the
            // press and reports onTimeOut; any earlier tick redraws and posts itself again 50 ms
            // later.
            if (elapsed() >= maxRecordMs) {
                downTime = -1;
                invalidate();
                if (listener != null) {
                    listener.onTimeOut();
                }
            } else {
                invalidate();
                postDelayed(this, 50);
            }
        }
    };

    public PressRecordView(Context context) {
        this(context, null);
    }

    public PressRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFFE53935);
        ringPaint.setColor(0xFF1E88E5);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setListener(StateChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxRecordTime(long ms) {
        this.maxRecordMs = ms;
    }

    private long elapsed() {
        return SystemClock.uptimeMillis() - downTime;
    }

    public boolean isRecording() {
        return downTime >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The ring sits one stroke width inside the view; the red dot shrinks from 0.8 to 0.6 of
        // that radius while recording.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, isRecording() ? radius * 0.6f : radius * 0.8f, circlePaint);
        if (isRecording()) {
            ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc starts at the top (-90 degrees) and sweeps the elapsed share of maxRecordMs,
            // capped at a full circle: 2500 of 10000 ms draws 90 degrees.
            canvas.drawArc(ringBounds, -90, 360f * Math.min(1f, elapsed() / (float) maxRecordMs), false, ringPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes no touches, so presses start no recording.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTime = SystemClock.uptimeMillis();
                if (listener != null) {
                    listener.onDown();
                }
                postDelayed(tick, 50);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any point outside the view bounds while recording cancels it, and only once,
                // since finish resets downTime.
                if (isRecording() && (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight())) {
                    finish(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (isRecording()) {
                    // Letting go before 5000 ms is too short; at or after that, the press counts
                    // as finished and reports onTimeOut, just like a full ring.
                    if (elapsed() < MIN_RECORD_MS) {
                        finish(true);
                    } else {
                        downTime = -1;
                        removeCallbacks(tick);
                        invalidate();
                        if (listener != null) {
                            listener.onTimeOut();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording()) {
                    finish(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Shared ending for too-short and cancelled presses: it clears the press, stops ticking and
     * redraws the idle dot before telling the listener.
     */
    private void finish(boolean tooShort) {
        downTime = -1;
        removeCallbacks(tick);
        invalidate();
        if (listener != null) {
            if (tooShort) {
                listener.onLessThanFive();
            } else {
                listener.onCancel();
            }
        }
    }

    public interface StateChangeListener {
        void onTimeOut();

        void onCancel();

        void onDown();

        void onLessThanFive();
    }
}
