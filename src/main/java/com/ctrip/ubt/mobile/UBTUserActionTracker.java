/*
 * Records taps as auto events by rebuilding an XPath-like string for the view under the finger. As
 * a MethodWrapper, after receives the Activity and its MotionEvent, takes the window's decor view
 * and copies the event. The view and the copy travel in a TrackerModle to a background
 * TrackerTask. The task finds the deepest visible view under an ACTION_UP touch and builds a path
 * of class names with title and coordinates. It then recycles the copy and, when a view was found,
 * sends the path with the current page as a ubt.action event.
 */
package com.ctrip.ubt.mobile;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ctrip.fx.ubt.missile.client.MethodWrapper;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.SystemUtil;
import com.ctrip.ubt.mobile.util.TaskUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

public class UBTUserActionTracker implements MethodWrapper {
	private static final String tag = "UBTUserActionTracker";
	private static final String prefixPath = "//APP_ANDROID_VIEW/PhoneWindow/DecorView";

	@Override
	public Map<String, Object> before(Object thiz, Object... args) {
		Map<String, Object> ret;
		LogCatUtil.i(tag, "invoke before method.");
		// Nothing is carried from before to after; ret is always null.
		ret = null;
		return ret;
	}

	@Override
	public void after(Map<String, Object> ret, Object thiz, Object retVal,
			Object... args) {
		try {
			// The wrapped call's return value is taken as the Activity and its first argument as
			// the touch event; a wrong type is caught and logged.
			Activity instance = (Activity) retVal;

			MotionEvent event = (MotionEvent) args[0];

			View decorView = instance.getWindow().getDecorView();

			ubtUserActionTracker(decorView, event);

		} catch (Throwable e) {
			LogCatUtil.e(tag, e.getLocalizedMessage(), e);
		}
	}

	public void ubtUserActionTracker(View pathView, MotionEvent event) {
		try {
			TaskUtils.executeAsyncTask(new TrackerTask(), new TrackerModle[]{new TrackerModle(
					pathView, MotionEvent.obtain(event))});

		} catch (Throwable e) {
			LogCatUtil.e(tag, SystemUtil.getStackTrace(e));
		}

	}

	


	private static class TrackerTask extends
			AsyncTask<TrackerModle, Void, Boolean> {

		@Override
		protected Boolean doInBackground(TrackerModle... params) {
			try {
				if (params.length < 1) {
					return true;
				}

				// When action tracking is switched off in DispatcherContext, the task ends without
				// sending.
				if (!DispatcherContext.getInstance().switchActionTrack()) {
					return true;
				}

				View pathView = params[0].getView();
				MotionEvent event = params[0].getMotionEvent();
				Map<String, Object> result = new HashMap<String, Object>(4);
				String path = getClickXPath(pathView, event);
				event.recycle();

				// A path equal to the bare prefix means no view was resolved, which includes every
				// non-ACTION_UP event, so nothing is sent.
				if (!prefixPath.equals(path)) {
					result.put("path", path);
					result.put("page", getPage());
					LogCatUtil.d(tag, result.toString());
					UBTMobileAgent.getInstance().sendEvent("ubt.action", "",
							"auto", result);
				}
			} catch (Exception e) {
				LogCatUtil.e(tag, e.getMessage(), e);
				return false;
			}

			return true;
		}

		private String getClickXPath(View pathView, MotionEvent event) {
			StringBuilder path = new StringBuilder();

			path.append(prefixPath);
			try {
				int[] location = new int[2];
				int x = (int) event.getRawX();
				int y = (int) event.getRawY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					View parentView = searchClickView(pathView, event);
					if (parentView != null) {
						parentView.getLocationOnScreen(location);
						String content = "";
						// EditText is checked before TextView, so its hint, not its typed text,
						// becomes the title.
						if (parentView instanceof EditText) {
							content = String
									.valueOf(((EditText) parentView).getHint());
						} else if (parentView instanceof TextView) {
							content = String
									.valueOf(((TextView) parentView).getText());
						} else if (parentView instanceof Button) {
							content = String
									.valueOf(((Button) parentView).getText());
						}
						// For a DecorView child LinearLayout holding a Button, getParentView
						// returns /LinearLayout/Button, which is appended after the prefix's
						// DecorView.
						path.append(parentView.getParent() == null ? parentView
								.getClass().getSimpleName()
								: getParentView(parentView));
						if (!TextUtils.isEmpty(content)) {
							path.append(String.format("[@title=%s]", content));
						}
						// rx and ry are the touch point relative to the view: raw (300, 500) on a
						// view at (100, 450) gives rx 200, ry 50.
						path.append(String.format(Locale.US,
								"[@x=%d][@y=%d][@rx=%d][@ry=%d]", x, y, x
										- location[0], y - location[1]));
					}
				}

			} catch (Throwable e) {
				LogCatUtil.e(tag, e.getMessage());
			}

			return path.toString();
		}

		// Returns the deepest visible view under the touch point, or the group itself if no child matches.
		private View searchClickView(View view, MotionEvent event) {
			View result = null;
			try {

				if (!isInView(view, event)) {
					return result;
				}

				if (!(view instanceof ViewGroup)) {
					return view;
				}

				ViewGroup viewGroup = ((ViewGroup) view);

				int childCount = viewGroup.getChildCount();

				// Children are tried from the highest index down, so later-drawn siblings win when
				// they overlap.
				for (int i = childCount - 1; i >= 0; i--) {
					View child = viewGroup.getChildAt(i);

					View searchView = searchClickView(child, event);
					if (searchView != null) {
						result = searchView;
						break;
					}
				}

				if (result == null) {
					result = view;
				}
			} catch (Throwable e) {
				LogCatUtil.e(tag, e.getMessage());
			}
			return result;
		}

		private boolean isInView(View view, MotionEvent event) {
			boolean ret = true;
			if (view == null
					|| view.getVisibility() == View.INVISIBLE
					|| view.getVisibility() == View.GONE) {
				return false;
			}

			try {
				float x = event.getRawX();
				float y = event.getRawY();

				int[] position = new int[2];

				view.getLocationOnScreen(position);

				int viewx = position[0];
				int viewy = position[1];
				int viewWidth = view.getWidth();
				int viewHeight = view.getHeight();

				// Edges are inclusive: a view at x 100 with width 50 accepts raw x from 100 to
				// 150.
				if (x < viewx) {
					ret = false;
				} else if (x > (viewx + viewWidth)) {
					ret = false;
				} else if (y < viewy) {
					ret = false;
				} else if (y > (viewy + viewHeight)) {
					ret = false;
				}
			} catch (Throwable e) {
				LogCatUtil.e(tag, e.getMessage());
				ret = false;
			}
			return ret;
		}

		private String getParentView(View view) {
			String result = "";

			if (view != null && view.getParent() instanceof View) {
				// Recursion stops at a view whose parent is not a View, such as the window root,
				// which contributes an empty string.
				result = getParentView((View) view.getParent()) + "/"
						+ view.getClass().getSimpleName();
			}

			return result;
		}
		
		private String getPage(){
    		
    		Map<String, String> currentPageInfo = UBTMobileAgent.getInstance().getCurrentPage();
    	
    		// Falls back to an empty page when the agent reports no current page.
    		return (currentPageInfo != null ? currentPageInfo.get("page") : "");
    	}

	}

	/**
	 * Carries the decor view and the copied event from the UI thread into TrackerTask.
	 */
	private static class TrackerModle {
		private View view;
		private MotionEvent event;

		private TrackerModle(View view, MotionEvent event) {
			this.view = view;
			this.event = event;
		}

		public View getView() {
			return view;
		}

		public MotionEvent getMotionEvent() {
			return event;
		}

	}
}
