/*
 * Toggles a grid cell's selection. A tapped index already in selectedPositions is removed and its
 * check mark hidden. Otherwise it is added and shown, unless maxCount images are already selected,
 * in which case a toast reports the limit.
 */
package gs.business.common.imagepicker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import gs.business.R;

class GridItemClickListener implements AdapterView.OnItemClickListener {

    final GSImagePickerFragment gsImagePickerFragment;

    GridItemClickListener(GSImagePickerFragment gsImagePickerFragment) {
        this.gsImagePickerFragment = gsImagePickerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ImageView checkView = (ImageView) view.findViewById(R.id.checkview);
        // The Integer cast selects List.remove(Object), which removes the value i; without it,
        // remove(int) would delete by index.
        if (gsImagePickerFragment.selectedPositions.remove((Integer) i)) {
            checkView.setVisibility(View.GONE);
        } else {
            if (gsImagePickerFragment.selectedPositions.size() >= gsImagePickerFragment.maxCount) {
                Toast.makeText(gsImagePickerFragment.getActivity(), "一次最多只能导入" + gsImagePickerFragment.maxCount + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                checkView.setVisibility(View.VISIBLE);
                gsImagePickerFragment.selectedPositions.add(i);
            }
        }

    }
}
