/*
 * Runnable that, when run, starts the owning ViewPropertyAnimator's queued property changes as one
 * animation.
 */
package ctrip.android.strategy.animator.view;

class AnimatorStarter implements Runnable {
	final ViewPropertyAnimator owner;
	
	AnimatorStarter(ViewPropertyAnimator owner){
		this.owner = owner;
	}
	
	
	@Override
	public void run() {
		owner.startAnimation();
	}

}
