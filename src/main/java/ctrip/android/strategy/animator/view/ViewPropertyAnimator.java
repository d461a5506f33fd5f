/*
 * Animates properties of one View through a single value animator that only supplies the fraction.
 * Each property call reads the property's current value, queues its start and delta, and posts one
 * starter runnable to the view, removing any earlier post so calls made before it runs share one
 * animation. When it runs, startAnimation moves the queue into a PendingChanges entry keyed by a
 * new animator; on each frame the inner proxy writes start plus delta times fraction through the
 * helper and invalidates the view. A new change for a property already running removes it from
 * that animator, cancelling the first animator left with no properties.
 */
package ctrip.android.strategy.animator.view;

import android.view.View;
import android.view.animation.Interpolator;

import ctrip.android.strategy.animator.core.AnimatorCompat;
import ctrip.android.strategy.animator.core.ValueAnimatorCompat;
import ctrip.android.strategy.animator.core.ViewAnimatorHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

class ViewPropertyAnimator extends AnimatorBuilder {
	private final WeakReference<View> viewRef;
	private final ViewAnimatorHelper helper;

	/**
	 * Each property flag is a distinct single bit, so a set of properties fits in one int mask and
	 * each flag is also a switch case in getPropertyValue and setPropertyValue.
	 */
	private static final int FLAG_SCALE_X = 1 << 2;
	private static final int FLAG_SCALE_Y = 1 << 3;

	private static final int FLAG_ROTATION = 1 << 8;
	private static final int FLAG_TRANSLATION_X = 1;
	private static final int FLAG_TRANSLATION_Z = 1 << 6;

	private static final int FLAG_X = 1 << 9;
	private static final int FLAG_TRANSLATION_Y = 1 << 1;
	private static final int FLAG_ROTATION_Y = 1 << 5;

	private static final int FLAG_ROTATION_X = 1 << 4;
	private static final int FLAG_ALPHA = 1 << 7;
	/**
	 * (1 << 9) - 1 is 511, bits 0 through 8, which covers every flag above except FLAG_X (512).
	 */
	private static final int FLAG_ALL = (1 << 9) - 1;

	/**
	 * The has* flags record whether a value was set, so startAnimation leaves the animator's own
	 * defaults untouched otherwise.
	 */
	private boolean hasDuration = false;
	private long duration;

	private long startDelay = 0;
	private boolean hasStartDelay = false;

	private boolean hasInterpolator = false;
	private Interpolator interpolator;

	/**
	 * Shared by every animator started from this object; the proxy clears it once the last active
	 * animator ends.
	 */
	private AnimatorCompat.AnimatorListener listener = null;

	private static final int FLAG_NONE = 0;

	private AnimatorListenerProxy listenerProxy = new AnimatorListenerProxy();

	/**
	 * Changes queued since the last start; startAnimation copies and then clears it, so each
	 * queued change goes to exactly one animator.
	 */
	ArrayList<PropertyChange> pendingChanges = new ArrayList<PropertyChange>();

	/**
	 * One shared instance, so removeCallbacks can find and drop an earlier post before a new one
	 * is made.
	 */
	private Runnable animationRunner = new AnimatorStarter(this);

	/**
	 * Running animators mapped to the changes they drive; entries are added in startAnimation and
	 * removed in onAnimationEnd.
	 */
	private HashMap<AnimatorCompat, PendingChanges> activeAnimators = new HashMap<AnimatorCompat, PendingChanges>();

	/**
	 * The view is held weakly, so every access below checks for null and simply skips view work
	 * once it is gone.
	 */
	ViewPropertyAnimator(View view) {
		this.viewRef = new WeakReference<View>(view);
		this.helper = ViewAnimatorHelper.wrap(view);
	}

	/**
	 * Receives both lifecycle and frame callbacks for all animators from this object, forwards
	 * lifecycle events to the current listener and applies values on each frame.
	 */
	private class AnimatorListenerProxy implements AnimatorCompat.AnimatorListener, ValueAnimatorCompat.AnimatorUpdateListener {
		@Override
		public void onAnimationStart(AnimatorCompat animation) {
			if (listener != null) {
				listener.onAnimationStart(animation);
			}
		}

		@Override
		public void onAnimationCancel(AnimatorCompat animation) {
			if (listener != null) {
				listener.onAnimationCancel(animation);
			}
		}

		@Override
		public void onAnimationRepeat(AnimatorCompat animation) {
			if (listener != null) {
				listener.onAnimationRepeat(animation);
			}
		}

		@Override
		public void onAnimationEnd(AnimatorCompat animation) {
			if (listener != null) {
				listener.onAnimationEnd(animation);
			}
			// Ended animators leave the map here; when none remain the listener is dropped, so a
			// later batch starts without one unless setListener is called again.
			activeAnimators.remove(animation);
			if (activeAnimators.isEmpty()) {
				listener = null;
			}
		}

		@Override
		public void onAnimationUpdate(ValueAnimatorCompat animation) {
			float fraction = animation.getAnimatedFraction();

			PendingChanges pendingChangesForAnimator = activeAnimators.get(animation);

			// if any transform property is animated, the view needs to re-render
			if ((pendingChangesForAnimator.mask & FLAG_ALL) != FLAG_NONE) {
				View view = viewRef.get();
				if (view != null) {
					view.invalidate();
				}
			}
			// specific-property case
			ArrayList<PropertyChange> propertyChanges = pendingChangesForAnimator.changes;
			if (propertyChanges != null) {
				for (int i = 0, propertyChangesCount = propertyChanges.size(); i < propertyChangesCount; ++i) {
					PropertyChange change = propertyChanges.get(i);
					// Linear blend of the queued start and delta by the animator's fraction; for
					// example start 0, delta 100 and fraction 0.25 give 25.
					float value = change.startValue + (change.delta * fraction);
					setPropertyValue(change.property, value);
				}
			}
			View view = viewRef.get();
			if (view != null) {
				view.invalidate();
			}
		}
	}

	@Override
	public AnimatorBuilder setDuration(long duration) {
		if (duration < 0) {
			throw new IllegalArgumentException("Animators cannot have negative duration: " +
					duration);
		}
		hasDuration = true;
		this.duration = duration;
		return this;
	}

	@Override
	public long getDuration() {
		// When no duration was set, reports the default of a freshly made ValueAnimatorCompat,
		// which is what an animator started without setDuration would use.
		if (hasDuration) {
			return duration;
		} else {
			return new ValueAnimatorCompat().getDuration();
		}
	}

	@Override
	public long getStartDelay() {
		if (hasStartDelay) {
			return startDelay;
		} else {
			return 0;
		}
	}

	@Override
	public AnimatorBuilder setStartDelay(long startDelay) {
		if (startDelay < 0) {
			throw new IllegalArgumentException("Animators cannot have negative duration: " +
					startDelay);
		}
		hasStartDelay = true;
		this.startDelay = startDelay;
		return this;
	}

	@Override
	public AnimatorBuilder setInterpolator(Interpolator interpolator) {
		hasInterpolator = true;
		this.interpolator = interpolator;
		return this;
	}

	@Override
	public AnimatorBuilder setListener(AnimatorCompat.AnimatorListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void start() {
		startAnimation();
	}

	@Override
	public void cancel() {
		if (activeAnimators.size() > 0) {
			Set<AnimatorCompat> keysCopy = ((HashMap<AnimatorCompat, PendingChanges>) activeAnimators
					.clone()).keySet();
			for (AnimatorCompat animator : keysCopy) {
				animator.cancel();
			}
		}
		pendingChanges.clear();
		// drop a pending start that has not run yet
		View view = viewRef.get();
		if (view != null) {
			view.removeCallbacks(animationRunner);
		}
	}

	/**
	 * Each absolute setter goes through animateProperty and animates to the given value; each By
	 * variant goes through animatePropertyBy and animates by that offset from the current value.
	 */
	@Override
	public AnimatorBuilder alpha(float value) {
		animateProperty(FLAG_ALPHA, value);
		return this;
	}

	@Override
	public AnimatorBuilder alphaBy(float value) {
		animatePropertyBy(FLAG_ALPHA, value);
		return this;
	}

	@Override
	public AnimatorBuilder rotation(float value) {
		animateProperty(FLAG_ROTATION, value);
		return this;
	}

	@Override
	public AnimatorBuilder rotationBy(float value) {
		animatePropertyBy(FLAG_ROTATION, value);
		return this;
	}

	@Override
	public AnimatorBuilder rotationX(float value) {
		animateProperty(FLAG_ROTATION_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder rotationXBy(float value) {
		animatePropertyBy(FLAG_ROTATION_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder rotationY(float value) {
		animateProperty(FLAG_ROTATION_Y, value);
		return this;
	}

	@Override
	public AnimatorBuilder rotationYBy(float value) {
		animatePropertyBy(FLAG_ROTATION_Y, value);
		return this;
	}

	@Override
	public AnimatorBuilder translationZ(float value) {
		animateProperty(FLAG_TRANSLATION_Z, value);
		return this;
	}

	@Override
	public AnimatorBuilder translationZBy(float value) {
		animatePropertyBy(FLAG_TRANSLATION_Z, value);
		return this;
	}

	@Override
	public AnimatorBuilder translationX(float value) {
		animateProperty(FLAG_TRANSLATION_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder translationXBy(float value) {
		animatePropertyBy(FLAG_TRANSLATION_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder translationY(float value) {
		animateProperty(FLAG_TRANSLATION_Y, value);
		return this;
	}

	@Override
	public AnimatorBuilder translationYBy(float value) {
		animatePropertyBy(FLAG_TRANSLATION_Y, value);
		return this;
	}

	@Override
	public AnimatorBuilder scaleX(float value) {
		animateProperty(FLAG_SCALE_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder scaleXBy(float value) {
		animatePropertyBy(FLAG_SCALE_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder scaleY(float value) {
		animateProperty(FLAG_SCALE_Y, value);
		return this;
	}

	@Override
	public AnimatorBuilder scaleYBy(float value) {
		animatePropertyBy(FLAG_SCALE_Y, value);
		return this;
	}

	@Override
	public AnimatorBuilder x(float value) {
		animateProperty(FLAG_X, value);
		return this;
	}

	@Override
	public AnimatorBuilder xBy(float value) {
		animatePropertyBy(FLAG_X, value);
		return this;
	}

	/**
	 * The animator runs only toward 1.0 to produce a fraction; real values come from each change's
	 * start and delta. The mask ORs the queued properties, for example alpha (128) and scaleX (4)
	 * give 132.
	 */
	final void startAnimation() {
		ValueAnimatorCompat animator = ValueAnimatorCompat.ofFloat(new float[]{1.0f});
		ArrayList<PropertyChange> propertyChangesList = (ArrayList<PropertyChange>) pendingChanges.clone();
		pendingChanges.clear();
		int propertyMask = FLAG_NONE;
		int propertyChangeListSize = propertyChangesList.size();
		for (int i = 0; i < propertyChangeListSize; ++i) {
			PropertyChange pendingChange = propertyChangesList.get(i);
			propertyMask |= pendingChange.property;
		}

		activeAnimators.put(animator, new PendingChanges(propertyMask,
				propertyChangesList));
		animator.addUpdateListener(listenerProxy);
		animator.addListener(listenerProxy);
		if (hasStartDelay) {
			animator.setStartDelay(startDelay);
		}
		if (hasDuration) {
			animator.setDuration(duration);
		}
		if (hasInterpolator) {
			animator.setInterpolator(interpolator);
		}
		animator.start();
	}

	/**
	 * Queues an animation of the given property from its current value to toValue.
	 */
	private void animateProperty(int constantName, float toValue) {
		// The start value is read now, when the change is queued, not when the animation later
		// starts; for example alpha 0.2 animated to 1 stores delta 0.8.
		float fromValue = getPropertyValue(constantName);
		float deltaValue = toValue - fromValue;
		addPendingChange(constantName, fromValue, deltaValue);
	}

	/**
	 * Queues an animation of the given property from its current value by byValue.
	 */
	private void animatePropertyBy(int constantName, float byValue) {
		float fromValue = getPropertyValue(constantName);
		addPendingChange(constantName, fromValue, byValue);
	}

	/**
	 * Takes the property out of running animations, cancelling the first one that is left
	 * with nothing to animate, then queues the change and reschedules the start.
	 */
	private void addPendingChange(int constantName, float fromValue, float deltaValue) {
		// Only the first running animator that is both holding this property and left empty is
		// chosen; the loop stops there.
		if (activeAnimators.size() > 0) {
			AnimatorCompat animatorToCancel = null;
			Set<AnimatorCompat> animatorSet = activeAnimators.keySet();
			for (AnimatorCompat runningAnim : animatorSet) {
				PendingChanges pendingChangesForAnim = activeAnimators.get(runningAnim);
				// For example a running mask of 132 (alpha and scaleX) loses alpha and drops to 4,
				// so that animator keeps running scaleX only; a mask of just alpha drops to 0 and
				// is cancelled.
				if (pendingChangesForAnim.removeChange(constantName) && pendingChangesForAnim.mask == 0) {
					// no properties left in this running animation
					animatorToCancel = runningAnim;
					break;
				}
			}

			// Cancelling happens after the loop, outside the iteration over the map's keys, since
			// cancel callbacks can remove entries from activeAnimators.
			if (animatorToCancel != null) {
				animatorToCancel.cancel();
			}
		}

		PropertyChange pendingChange = new PropertyChange(constantName, fromValue, deltaValue);
		pendingChanges.add(pendingChange);

		View view = viewRef.get();
		if (view != null) {
			// Removing before posting keeps at most one start pending, so several property calls
			// in a row start together.
			view.removeCallbacks(animationRunner);
			view.post(animationRunner);
		}
	}

	/**
	 * Sets the value of the given property on the view.
	 * Unknown properties are ignored.
	 */
	private void setPropertyValue(int property, float value) {
		// Expects a single flag; a combined mask matches no case and changes nothing.
		switch (property) {
			case FLAG_TRANSLATION_X:
				helper.setTranslationX(value);
				break;
			case FLAG_TRANSLATION_Y:
				helper.setTranslationY(value);
				break;
			case FLAG_SCALE_X:
				helper.setScaleX(value);
				break;
			case FLAG_SCALE_Y:
				helper.setScaleY(value);
				break;
			case FLAG_ROTATION_X:
				helper.setRotationX(value);
				break;
			case FLAG_ROTATION_Y:
				helper.setRotationY(value);
				break;
			case FLAG_TRANSLATION_Z:
				helper.setTranslationZ(value);
				break;
			case FLAG_ALPHA:
				helper.setAlpha(value);
				break;
			case FLAG_ROTATION:
				helper.setRotation(value);
				break;
			case FLAG_X:
				helper.setX(value);
				break;
		}
	}

	/**
	 * Gets the current value of the given property from the view.
	 * Unknown properties yield 0.
	 */
	private float getPropertyValue(int property) {
		// Expects a single flag; a combined mask or unknown value falls through and returns 0.
		float value = 0;
		switch (property) {
			case FLAG_TRANSLATION_X:
				value = helper.getTranslationX();
				break;
			case FLAG_TRANSLATION_Y:
				value = helper.getTranslationY();
				break;
			case FLAG_SCALE_X:
				value = helper.getScaleX();
				break;
			case FLAG_SCALE_Y:
				value = helper.getScaleY();
				break;
			case FLAG_ROTATION_X:
				value = helper.getRotationX();
				break;
			case FLAG_ROTATION_Y:
				value = helper.getRotationY();
				break;
			case FLAG_TRANSLATION_Z:
				value = helper.getTranslationZ();
				break;
			case FLAG_ALPHA:
				value = helper.getAlpha();
				break;
			case FLAG_ROTATION:
				value = helper.getRotation();
				break;
			case FLAG_X:
				value = helper.getX();
				break;
		}
		return value;
	}

	/**
	 * One queued property animation: which flag, the value read when queued, and the total change
	 * to apply by fraction 1.
	 */
	private static class PropertyChange {
		int property;
		float startValue, delta;

		PropertyChange(int p, float v, float d) {
			property = p;
			startValue = v;
			delta = d;
		}
	}

	/**
	 * The property changes driven by one running animator; the mask marks
	 * which properties it animates.
	 */
	private static class PendingChanges {
		/**
		 * Bit set of the properties this animator still drives; removeChange clears bits as other
		 * calls take properties over.
		 */
		int mask;
		ArrayList<PropertyChange> changes;

		PendingChanges(int mask, ArrayList<PropertyChange> changes) {
			this.mask = mask;
			this.changes = changes;
		}

		/**
		 * Removes the given property from these changes; returns true if it was found.
		 */
		boolean removeChange(int property) {
			// The mask test skips the scan when the property is absent; only the first matching
			// change is removed and its bit cleared, for example mask 132 minus 128 leaves 4.
			if ((mask & property) != FLAG_NONE && changes != null) {
				int num = changes.size();
				for (int i = 0; i < num; ++i) {
					PropertyChange change = changes.get(i);
					if (change.property == property) {
						changes.remove(i);
						mask &= ~property;
						return true;
					}
				}
			}
			return false;
		}
	}
}
