/*
 * Handles the delete confirmation's buttons. The positive button removes the image at the
 * activity's currentIndex. It then either closes the viewer through its back-key path or rebuilds
 * the pager around a clamped index. The other two buttons do nothing.
 */
package gs.business.common.imageviewer;

import android.view.KeyEvent;

import gs.business.view.widget.dialog.GSDialog;

class DeleteConfirmListener implements GSDialog.DialogClickListener {
    final DeleteClickListener listener;

    DeleteConfirmListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void doPositiveClick() {
        // An already empty list has nothing to remove, so the viewer just returns its result and
        // finishes.
        if (listener.activity.images.size() < 1) {
            KeyEvent kd = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            listener.activity.onKeyDown(KeyEvent.KEYCODE_BACK, kd);
        } else {
            listener.activity.images.remove(listener.activity.currentIndex);
            if (listener.activity.images.size() == 0) {
                listener.activity.viewPager.setAdapter(null);
                KeyEvent kd = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                listener.activity.onKeyDown(KeyEvent.KEYCODE_BACK, kd);
            } else {

                // Deleting the last image leaves the index one past the end: with 3 images and
                // index 2, the size drops to 2 and the index becomes 1.
                if (listener.activity.currentIndex >= listener.activity.images.size()) {
                    listener.activity.currentIndex = listener.activity.images.size() - 1;
                }
                // A fresh adapter rebuilds the pages from the shortened list, so the item is
                // selected and the labels are redrawn only after it is set.
                GSImageDisplayActivity.ImagePagerAdapter imagePagerAdapter = listener.activity.new ImagePagerAdapter();
                listener.activity.viewPager.setAdapter(imagePagerAdapter);
                listener.activity.viewPager.setCurrentItem(listener.activity.currentIndex);
                listener.activity.updateInfo(listener.activity.currentIndex);
            }
        }
    }

    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {
    }
}
