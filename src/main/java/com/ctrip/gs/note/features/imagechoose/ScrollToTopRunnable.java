/*
 * Posted to the grid's message queue, it later moves the album listener's image grid back to its
 * first item.
 */
package com.ctrip.gs.note.features.imagechoose;

class ScrollToTopRunnable implements Runnable {
    final AlbumItemClickListener listener;

    ScrollToTopRunnable(AlbumItemClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mImageGv.setSelection(0);
    }
}
