package android.databinding;

import android.view.View;

/**
 * The layout-to-binding table the data binding compiler would generate: each layout with a
 * binding class (root tagged "layout/<name>_0") gets its binding.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == com.ctrip.gs.video.R.layout.video_trimmer_layout) {
            return new com.ctrip.gs.video.databinding.VideoTrimmerLayoutBinding(bindingComponent, view);
        }
        if (layoutId == com.ctrip.gs.video.R.layout.mp4_video_player_layout) {
            return new com.ctrip.gs.video.databinding.Mp4VideoPlayerLayoutBinding(bindingComponent, view);
        }
        if (layoutId == com.ctrip.gs.video.R.layout.vr_video_player_layout) {
            return new com.ctrip.gs.video.databinding.VrVideoPlayerLayoutBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/video_trimmer_layout_0":
                return com.ctrip.gs.video.R.layout.video_trimmer_layout;
            case "layout/mp4_video_player_layout_0":
                return com.ctrip.gs.video.R.layout.mp4_video_player_layout;
            case "layout/vr_video_player_layout_0":
                return com.ctrip.gs.video.R.layout.vr_video_player_layout;
            default:
                return 0;
        }
    }

    String convertBrIdToString(int id) {
        return id == com.ctrip.gs.video.BR._all ? "_all" : null;
    }
}
