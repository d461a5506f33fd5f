/*
 * Draws a mask that the user scratches away with a finger; the mask bitmap gets a rounded
 * rectangle in the paint color with the gs_before_p image stretched over it. Touches build a path,
 * and each onDraw strokes that path onto the mask with DST_OUT before painting the mask. When a
 * finger lifts, a CoverageChecker on a new thread may set cleared, after which onDraw paints
 * nothing. The mask is rebuilt on every measure pass.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.ctrip.gs.R;

import gs.business.utils.ICallBack;

/**
 * 页面名称: 图片遮罩
 */
public class GSCoversView extends View
{
	private Paint paint = new Paint();
	private Canvas canvas;
	/**
	 * The last touch point is updated on every move event, so the 3 pixel threshold compares
	 * consecutive events, not the distance from the last drawn point.
	 */
	private int lastX, lastY;
	private Path path = new Path();
	private Runnable checkTask = new CoverageChecker(this);
	/**
	 * Once true, onDraw paints nothing. It is set by clearMask or by the coverage check.
	 */
	boolean cleared;

	Bitmap sourceBitmap;
	Bitmap maskBitmap;

	ICallBack callback;

	public void setCallback(ICallBack callback)
	{
		this.callback = callback;
	}

	public GSCoversView(Context context)
	{
		this(context, null);
	}

	public GSCoversView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public GSCoversView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		reset();
	}

	private void reset()
	{
		path = new Path();
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!cleared)
		{
			drawErase();
			canvas.drawBitmap(maskBitmap, 0, 0, null);
		}
	}

	public void buildMask()
	{
		reset();
		sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gs_before_p);
		// Width comes from getMeasuredWidth, so this needs a finished measure; height follows the
		// source image.
		maskBitmap = Bitmap.createBitmap(getMeasuredWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
		canvas = new Canvas(maskBitmap);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(0, 0, getMeasuredWidth(), sourceBitmap.getHeight()), 30, 30, paint);

		Bitmap maskBmp = BitmapFactory.decodeResource(getResources(), R.drawable.gs_before_p);

		canvas.drawBitmap(maskBmp, null, new RectF(0, 0, getMeasuredWidth(), sourceBitmap.getHeight()), null);
		invalidate();
	}

	public void clearMask()
	{
		cleared = true;
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs after super.onMeasure so buildMask sees the default measured width. reset starts a
		// new Path, which drops any scratch made so far.
		buildMask();

		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		int width, height;
		if (widthSpecMode == MeasureSpec.EXACTLY)
		{
			width = widthSpecSize;
		}
		else
		{
			// Outside EXACTLY mode the width is the spec size plus padding: a 600 px limit with 16
			// px padding on each side gives 632.
			width = getPaddingLeft() + widthSpecSize + getPaddingRight();
		}

		if (heightSpecMode == MeasureSpec.EXACTLY)
		{
			height = heightSpecSize;
		}
		else
		{
			height = getPaddingTop() + sourceBitmap.getHeight() + getPaddingBottom();
		}
		setMeasuredDimension(width, height);
	}

	private void initPaint()
	{
		String color = "#c0c0c0";
		paint.setColor(Color.parseColor(color));
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(120);
	}

	/**
	 * DST_OUT keeps the mask only where the stroke is absent, so pixels under the 120 px stroke
	 * become fully transparent, which the coverage check counts as 0.
	 */
	private void drawErase()
	{
		paint.setStyle(Paint.Style.STROKE);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		int dx, dy;
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				lastX = x;
				lastY = y;
				path.moveTo(lastX, lastY);
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				getParent().requestDisallowInterceptTouchEvent(true);
				dx = Math.abs(x - lastX);
				dy = Math.abs(y - lastY);
				// Moves of 3 px or less on both axes add no segment.
				if (dx > 3 || dy > 3)
				{
					path.lineTo(x, y);
				}
				lastX = x;
				lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				new Thread(checkTask).start();
				break;
			default:
				break;
		}
		invalidate();
		return true;
	}

}
