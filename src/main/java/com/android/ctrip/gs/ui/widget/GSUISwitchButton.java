/*
 * Draws a two-state switch from bitmaps and keeps its own checked flag in place of the CheckBox
 * state. A touch counts either as a tap, which goes through performClick, or as a drag that moves
 * the thumb. Both end in startAnimation, which steps thumbX every FRAME_INTERVAL ms through
 * AnimationRunnable, postFrame and the Handler. When the thumb reaches an end, scheduleSetChecked
 * posts a SetCheckedRunnable, and setChecked then swaps the background and notifies the public and
 * internal listeners. initResources runs in the constructor and must precede any measure, draw or
 * touch, since it sets the sizes, bitmaps and thumb limits.
 */
package com.android.ctrip.gs.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.ctrip.gs.R;

/**
 * 开关
 */
@SuppressLint("HandlerLeak")
public class GSUISwitchButton extends CheckBox {

	/**
	 * Backgrounds are scaled to the view size and thumbs to a square of the view height;
	 * currentThumb and currentBackground each point at one of these four.
	 */
	private Bitmap bitmapOnBackground, bitmapOffBackground, bitmapThumb, bitmapThumbPressed,
			currentThumb, currentBackground;// 开关背景图，开关滑块图，当前滑块图，当前背景图
	private CompoundButton.OnCheckedChangeListener checkedChangeListener, internalCheckedListener;
	private RectF bounds;// 背景矩形
	private float viewWidth, viewHeight;// 视图大小
	private float thumbWidth;// 滑块宽度
	private float minThumbX, maxThumbX, thumbX;// 滑块坐标
	private Paint paint;
	private int tapTimeout;// 触摸延时
	private int touchSlop;// 触摸距离上阈值
	private float downX, downY, downThumbX;// 按下X，Y，滑块X
	private boolean thumbPastMiddle;// 滑块是否越过中线
	/**
	 * Set while listeners are being called, so a setChecked issued from inside a listener changes
	 * state without starting a second round of callbacks.
	 */
	private boolean notifyingListeners;// 通知监听器
	private boolean animating;// 动画状态
	/**
	 * animVelocity is in pixels per second, with its sign giving the direction; animPosition is
	 * the thumb x being stepped.
	 */
	private float animVelocity, animDistance, animPosition;// 动画速度，距离，位置

	private final int OPAQUE_ALPHA = 255;
	private int currentAlpha = OPAQUE_ALPHA;// 当前Alpha值
	/**
	 * Starts true, so a new switch shows the on background with the thumb at maxThumbX.
	 */
	private boolean checked = true;// 开关状态
	private PerformClickRunnable performClickRunnable;// 点击事件
	public static final int FRAME_INTERVAL = 16; // 16毫秒:60fps
	private static final int ANIMATE_MESSAGE_WHAT = 1000;// 动画消息类型 
	private final float ANIM_DISTANCE_DP = 350;// 动画滑动距离

	/**
	 * Pixel sizes used when the attributes give none; 82 / 50 is the 1.64 width-to-height ratio
	 * that initResources enforces.
	 */
	private final int defaultWidth = 82, defaultHeight = 50;// 开关默认尺寸

	public GSUISwitchButton(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		initResources(context, attrs);
	}

	/**
	 * 初始化默认样式
	 */
	public GSUISwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	/**
	 * 初始化默认样式
	 */
	public GSUISwitchButton(Context context) {
		this(context, null);
	}

	/**
	 * ACTION_DOWN records the start, ACTION_MOVE drags the thumb, and ACTION_UP either clicks or
	 * animates to one side.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final int action = event.getAction();
		float eventX = event.getX();
		float eventY = event.getY();
		float dx = Math.abs(eventX - downX);
		float dy = Math.abs(eventY - downY);

		switch (action) {

		// 按下事件
		case MotionEvent.ACTION_DOWN:

			ViewParent p = getParent();

			if (p != null) {

				// 禁止父控件拦截事件
				p.requestDisallowInterceptTouchEvent(true);
			}

			downX = eventX;
			downY = eventY;
			currentThumb = bitmapThumbPressed;
			// The drag starts from the end that matches the current state.
			downThumbX = checked ? maxThumbX : minThumbX;
			break;

		// 释放事件
		case MotionEvent.ACTION_UP:

			currentThumb = bitmapThumb;// 滑块复位
			// A tap needs movement under touchSlop on both axes and a press shorter than
			// tapTimeout; anything else is treated as a slide.
			float time = event.getEventTime() - event.getDownTime();

			// 单击事件
			if (dy < touchSlop && dx < touchSlop && time < tapTimeout) {

				if (performClickRunnable == null) {

					performClickRunnable = new PerformClickRunnable();
				}

				// post fails when the view is not attached to a window, so the click then runs at
				// once.
				if (!post(performClickRunnable)) {

					performClick();
				}
			}

			// 滑动事件
			else {

				// The direction comes from thumbPastMiddle as last set by ACTION_MOVE.
				startAnimation(thumbPastMiddle);
			}
			break;

		// 移动事件
		case MotionEvent.ACTION_MOVE:

			time = event.getEventTime() - event.getDownTime();
			// The thumb follows the finger's offset from the ACTION_DOWN point, then is clamped to
			// the range minThumbX to maxThumbX.
			thumbX = downThumbX + event.getX() - downX;

			if (thumbX >= maxThumbX) {

				thumbX = maxThumbX;
			}

			if (thumbX <= minThumbX) {

				thumbX = minThumbX;
			}

			// True once the thumb centre passes the view centre: with the 82 by 50 default,
			// thumbWidth is 50 and maxThumbX is 32, so any thumbX above 41 - 25 = 16 counts as
			// past middle.
			thumbPastMiddle = (thumbX > viewWidth / 2 - thumbWidth / 2);
			break;

		default:
			break;
		}

		invalidate();
		return isEnabled();
	}

	/**
	 * Animates toward the opposite state instead of toggling at once; checked changes only when
	 * the animation reaches an end.
	 */
	@Override
	public boolean performClick() {

		startAnimation(!checked);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Draws into a layer at currentAlpha, so the disabled look dims the background and the
		// thumb together.
		canvas.saveLayerAlpha(bounds, currentAlpha, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawBitmap(currentBackground, 0, 0, paint);
		canvas.drawBitmap(currentThumb, thumbX, 0, paint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension((int) viewWidth, (int) viewHeight);
	}

	@Override
	public void setEnabled(boolean enabled) {

		// A disabled switch draws at 255 / 3 = 85 alpha.
		currentAlpha = enabled ? OPAQUE_ALPHA : OPAQUE_ALPHA / 3;
		super.setEnabled(enabled);
	}

	/**
	 * 开关资源初始化
	 */
	private void initResources(Context context, AttributeSet attrs) {

		// 创建画笔
		paint = new Paint();
		paint.setColor(0xffffffff);

		Resources rs = context.getResources();

		// 加载指定宽高
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GSUISwitchButton);
		int wp = ta.getDimensionPixelSize(R.styleable.GSUISwitchButton_gsswitch_0_width, 0);
		int hp = ta.getDimensionPixelSize(R.styleable.GSUISwitchButton_gsswitch_1_height, 0);
		ta.recycle();

		// If either size is missing or not positive, both sizes fall back to the defaults.
		if (wp <= 0 || hp <= 0) {

			wp = defaultWidth;
			hp = defaultHeight;
		} else {

			// Trims the longer side to keep width / height at 1.64: 200 by 100 becomes 164 by 100,
			// and 100 by 100 becomes 100 by 60 after truncation.
			if (((float) wp) / hp > 1.64f) {

				wp = (int) (hp * 1.64f);
			} else if (((float) wp) / hp < 1.64f) {

				hp = (int) (wp / 1.64f);
			}
		}

		// A press counts as a tap only if it is shorter than the pressed-state duration plus the
		// tap timeout.
		tapTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		bitmapOnBackground = BitmapFactory.decodeResource(rs, R.drawable.switch_btn_bg_green);
		bitmapOffBackground = BitmapFactory.decodeResource(rs, R.drawable.switch_btn_bg_white);
		bitmapThumb = BitmapFactory.decodeResource(rs, R.drawable.switch_btn_normal);
		bitmapThumbPressed = BitmapFactory.decodeResource(rs, R.drawable.switch_btn_pressed);

		bitmapOnBackground = Bitmap.createScaledBitmap(bitmapOnBackground, wp, hp, true);
		bitmapOffBackground = Bitmap.createScaledBitmap(bitmapOffBackground, wp, hp, true);
		bitmapThumb = Bitmap.createScaledBitmap(bitmapThumb, hp, hp, true);
		bitmapThumbPressed = Bitmap.createScaledBitmap(bitmapThumbPressed, hp, hp, true);

		currentThumb = bitmapThumb;
		currentBackground = checked ? bitmapOnBackground : bitmapOffBackground;

		viewWidth = bitmapOnBackground.getWidth();
		viewHeight = bitmapOnBackground.getHeight();

		thumbWidth = bitmapThumb.getWidth();
		minThumbX = 0;
		// The thumb travels from 0 to viewWidth minus its own width, which is 82 - 50 = 32 with
		// the defaults.
		maxThumbX = viewWidth - thumbWidth;

		thumbX = checked ? maxThumbX : minThumbX;

		float density = rs.getDisplayMetrics().density;
		// 350 dp rounded to pixels and used as the speed per second: at density 2 this is 700, so
		// each 16 ms frame moves the thumb 11.2 px.
		animDistance = (int) (ANIM_DISTANCE_DP * density + 0.5f);

		bounds = new RectF(0, 0, viewWidth, viewHeight);
	}

	@Override
	public boolean isChecked() {

		return checked;
	}

	@Override
	public void toggle() {

		setChecked(!checked);
	}

	/**
	 * Applies the new state 10 ms later through the message queue rather than inside the animation
	 * frame.
	 */
	private void scheduleSetChecked(boolean checked) {

		postDelayed(new SetCheckedRunnable(this, checked), 10);
	}

	@Override
	public void setChecked(boolean checked) {

		// Does nothing when the state is unchanged, so an animation that returns the thumb to its
		// own side fires no listeners.
		if (this.checked != checked) {

			this.checked = checked;
			thumbX = checked ? maxThumbX : minThumbX;
			currentBackground = checked ? bitmapOnBackground : bitmapOffBackground;
			invalidate();

			if (!notifyingListeners) {

				notifyingListeners = true;

				if (checkedChangeListener != null) {

					checkedChangeListener.onCheckedChanged(this, this.checked);
				}

				if (internalCheckedListener != null) {

					internalCheckedListener.onCheckedChanged(this, this.checked);
				}

				notifyingListeners = false;
			}
		}
	}

	/**
	 * 开始滑块动画
	 * 
	 * @param toRight
	 *            true右滑false左滑
	 */
	private void startAnimation(boolean toRight) {

		// Runs the first frame at once, starting from the current thumbX, so a slide continues
		// from where the finger left the thumb.
		animating = true;
		animVelocity = toRight ? animDistance : -animDistance;
		animPosition = thumbX;
		new AnimationRunnable().run();
	}

	/**
	 * 停止滑块动画
	 */
	private void stopAnimation() {

		animating = false;
	}

	/**
	 * 开关状态变换动画帧
	 */
	private void animationStep() {

		// When the step crosses either limit, the position is clamped there, the loop stops and
		// setChecked is scheduled for that side.
		animPosition += animVelocity * FRAME_INTERVAL / 1000;

		if (animPosition <= minThumbX) {

			stopAnimation();
			animPosition = minThumbX;
			scheduleSetChecked(false);
		} else if (animPosition >= maxThumbX) {

			stopAnimation();
			animPosition = maxThumbX;
			scheduleSetChecked(true);
		}

		thumbX = animPosition;
		invalidate();
	}

	/**
	 * 继续下一帧动画处理
	 */
	public void postFrame(Runnable runnable) {

		Message msg = new Message();
		msg.what = ANIMATE_MESSAGE_WHAT;
		msg.obj = runnable;
		handler.sendMessageDelayed(msg, FRAME_INTERVAL);
	}

	/**
	 * 处理动画循环
	 */
	private Handler handler = new Handler() {

		// The Handler is bound to the looper of the thread that built the view, so frames run
		// there; only ANIMATE_MESSAGE_WHAT messages carrying a Runnable are run.
		public void handleMessage(android.os.Message msg) {

			if (msg.what == ANIMATE_MESSAGE_WHAT) {

				if (msg.obj instanceof Runnable) {

					((Runnable) msg.obj).run();
				}
			}
		};
	};

	/**
	 * 对外可见状态变换监听
	 */
	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {

		this.checkedChangeListener = listener;
	}

	/**
	 * 内部状态变换监听
	 */
	void setInternalCheckedListener(CompoundButton.OnCheckedChangeListener listener) {

		this.internalCheckedListener = listener;
	}

	/**
	 * 单击事件
	 */
	private class PerformClickRunnable implements Runnable {

		@Override
		public void run() {

			performClick();
		}
	}

	/**
	 * 滑动动画
	 */
	private final class AnimationRunnable implements Runnable {

		@Override
		public void run() {

			// After stopAnimation one more frame is still posted; it sees animating false and ends
			// the loop.
			if (animating) {

				animationStep();
				postFrame(this);
			}
		}
	}
}
