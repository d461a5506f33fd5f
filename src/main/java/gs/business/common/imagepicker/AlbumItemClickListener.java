/*
 * Opens the image grid for a tapped album. It reads the limit from the album fragment's arguments,
 * then adds a GSImagePickerFragment whose arguments carry that album's image paths under KEY_URL
 * and the limit under KEY_VALUE.
 */
package gs.business.common.imagepicker;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import gs.business.utils.GSFragmentManager;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final GSAlbumFragment albumFragment;

    AlbumItemClickListener(GSAlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
        Bundle bundle = albumFragment.getArguments();
        // 50 applies only when the fragment has no arguments at all; if arguments exist but lack
        // KEY_VALUE, getInt returns 0.
        int maxCount = 50;
        if (bundle != null) {
            maxCount = bundle.getInt("KEY_VALUE");
        }

        GSImagePickerFragment f = new GSImagePickerFragment();
        bundle = new Bundle();
        bundle.putStringArrayList("KEY_URL", albumFragment.albums.get(position).paths);
        bundle.putInt("KEY_VALUE", maxCount);
        f.setArguments(bundle);
        GSFragmentManager.addFragment(albumFragment.getFragmentManager(), f);
    }
}
