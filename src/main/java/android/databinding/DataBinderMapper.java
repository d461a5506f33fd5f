package android.databinding;

import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.databinding.MessageCenterLayoutBinding;
import com.ctrip.gs.video.databinding.Mp4VideoPlayerLayoutBinding;
import com.ctrip.gs.video.databinding.VideoTrimmerLayoutBinding;
import com.ctrip.gs.video.databinding.VrVideoPlayerLayoutBinding;

/**
 * The mapper data binding generates for a build (no annotation processor runs here): it maps the
 * app's binding layouts to their binding classes, for DataBindingUtil.
 */
class DataBinderMapper {
    /** The app's minSdkVersion. */
    final static int TARGET_MIN_SDK = 14;

    /** Variable names by BR id; the layouts declare no variables, so only "_all" (0). */
    private static final String[] BR_KEYS = {"_all"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.message_center_layout:
                return MessageCenterLayoutBinding.bind(view, bindingComponent);
            case R.layout.mp4_video_player_layout:
                return Mp4VideoPlayerLayoutBinding.bind(view, bindingComponent);
            case R.layout.video_trimmer_layout:
                return VideoTrimmerLayoutBinding.bind(view, bindingComponent);
            case R.layout.vr_video_player_layout:
                return VrVideoPlayerLayoutBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /** No binding layout has a merge root, so none binds several views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /** The layout of a binding root's tag "layout/NAME_0"; 0 for any other tag. */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/message_center_layout_0":
                return R.layout.message_center_layout;
            case "layout/mp4_video_player_layout_0":
                return R.layout.mp4_video_player_layout;
            case "layout/video_trimmer_layout_0":
                return R.layout.video_trimmer_layout;
            case "layout/vr_video_player_layout_0":
                return R.layout.vr_video_player_layout;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_KEYS.length) {
            return null;
        }
        return BR_KEYS[id];
    }
}
