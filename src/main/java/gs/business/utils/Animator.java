/*
 * Base class for animators: subclasses supply duration, start delay, interpolator and running
 * state, while this class holds an optional listener list that is created on demand and gives
 * start, pause, resume, cancel and end empty default bodies. Cloning goes through copyAnimator, so
 * each copy gets its own listener list holding the same listener objects.
 */
package gs.business.utils;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class Animator implements Cloneable {
  /**
   * Null until the first addListener call and set back to null when the last listener is removed,
   * so getListeners can return null.
   */
  ArrayList<AnimatorListener> mListeners = null;

  public static interface AnimatorListener {
    void onAnimationStart(Animator animator);
    void onAnimationEnd(Animator animator);
    void onAnimationCancel(Animator animator);
    void onAnimationRepeat(Animator animator);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return copyAnimator();
  }

  public abstract long getStartDelay();

  public abstract void setStartDelay(long startDelay);

  public void start() {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void cancel() {
  }

  public void end() {
  }

  /**
   * Defaults to the subclass's isRunning answer.
   */
  public boolean isStarted() {
    return isRunning();
  }

  public abstract boolean isRunning();

  public void addListener(AnimatorListener listener) {
    if (mListeners == null) {
      mListeners = new ArrayList<AnimatorListener>();
    }
    mListeners.add(listener);
  }

  public void removeListener(AnimatorListener listener) {
    if (mListeners == null) {
      return;
    }
    mListeners.remove(listener);
    // Dropping the emptied list keeps mListeners null whenever no listener is registered, the same
    // as its starting state.
    if (mListeners.size() == 0) {
      mListeners = null;
    }
  }

  public ArrayList<AnimatorListener> getListeners() {
    return mListeners;
  }

  public void removeAllListeners() {
    if (mListeners != null) {
      mListeners.clear();
      mListeners = null;
    }
  }


  public abstract Animator setDuration(long duration);

  public abstract long getDuration();

  public abstract void setInterpolator(Interpolator value);

  /**
   * Sets the target object whose property will be animated by this animation
   * 
   * @param target The object being animated
   */
  public void setTarget(Object target) {}

  /**
   * Copies this animator, giving the copy its own list with the same listeners.
   * @return the animator which is copied
   */
  public Animator copyAnimator() {
    try {
      // super.clone copies fields shallowly, so without the fresh list built below the copy and
      // the original would share one list and see each other's add and remove calls.
      final Animator anim = (Animator) super.clone();
      if (mListeners != null) {
        final ArrayList<AnimatorListener> oldListeners = mListeners;
        anim.mListeners = new ArrayList<AnimatorListener>();
        int numListeners = oldListeners.size();
        for (int i = 0; i < numListeners; ++i) {
          anim.mListeners.add(oldListeners.get(i));
        }
      }

      return anim;
    } catch (CloneNotSupportedException e) {
      // Animator implements Cloneable, so Object.clone does not throw here; the catch only
      // satisfies the checked exception.
      throw new AssertionError();
    }
  }
}
