/*
 * Makes the given view visible when the animation it listens to ends; the view keeps its prior
 * visibility until then.
 */
package gs.business.utils;

import android.view.View;
import android.view.animation.Animation;

//动画结束后显示视图
final class ViewShowAnimationListener extends GSAnimationListener {

    final View view;

    ViewShowAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
