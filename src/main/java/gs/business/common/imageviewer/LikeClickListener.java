/*
 * Takes the image at the pager's current position and passes it to the activity's handleLike,
 * unless that image is already liked, in which case only a toast is shown.
 */
package gs.business.common.imageviewer;

import android.view.View;
import android.widget.Toast;

class LikeClickListener implements View.OnClickListener {

    final GSImageDisplayActivity activity;

    LikeClickListener(GSImageDisplayActivity atv) {
        this.activity = atv;
    }

    @Override
    public void onClick(View view) {
        GSImageInfoModel item = activity.images.get(activity.viewPager.getCurrentItem());
        if (item == null) {
            return ;
        }
        if (item.isLike) {
            Toast.makeText(activity, "已经喜欢过了", Toast.LENGTH_SHORT).show();
            return ;
        }
        activity.handleLike(item);
    }
}
