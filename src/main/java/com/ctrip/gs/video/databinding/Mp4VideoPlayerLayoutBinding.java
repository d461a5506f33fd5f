/*
 * Wraps an inflated MP4 player layout and exposes its views as typed fields: the video view, the
 * seek bar, the play/pause and back images, the two time labels and the two side containers. The
 * static id table tells mapBindings which array slot each child lands in, and the constructor
 * casts those slots into the fields. Every static inflate and bind helper ends in that
 * constructor. The layout has no variables or observed fields, so the dirty flag only records
 * whether a scheduled rebind is still pending.
 */
package com.ctrip.gs.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ctrip.gs.video.R;

public class Mp4VideoPlayerLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final LinearLayout leftLayout;
    private final FrameLayout frameRoot;
    public final VideoView mp4VideoView;
    public final LinearLayout rightLayout;
    public final SeekBar seekBar;
    public final ImageView videoPlayPause;
    public final TextView vrPlayingTime;
    public final TextView vrTotalTime;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mp4_videoView, 1);
        sViewsWithIds.put(R.id.left_layout, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.video_play_pause, 4);
        sViewsWithIds.put(R.id.vr_playing_time, 5);
        sViewsWithIds.put(R.id.seek_bar, 6);
        sViewsWithIds.put(R.id.right_layout, 7);
        sViewsWithIds.put(R.id.vr_total_time, 8);
    }

    public Mp4VideoPlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // The size 9 covers the root plus the eight ids above. For example, R.id.back was put at
        // 3, so bindings[3] is the back ImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.leftLayout = (LinearLayout) bindings[2];
        this.frameRoot = (FrameLayout) bindings[0];
        // Clears the root's layout tag once mapping has used it. setRootTag then links the root
        // view to this binding.
        this.frameRoot.setTag(null);
        this.mp4VideoView = (VideoView) bindings[1];
        this.rightLayout = (LinearLayout) bindings[7];
        this.seekBar = (SeekBar) bindings[6];
        this.videoPlayPause = (ImageView) bindings[4];
        this.vrPlayingTime = (TextView) bindings[5];
        this.vrTotalTime = (TextView) bindings[8];
        setRootTag(root);
        // Overwrites the -1 set above with a single dirty bit and schedules a rebind, so
        // hasPendingBindings reports true until executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static Mp4VideoPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the parent to DataBindingUtil so it can supply layout params, and attachToRoot
     * decides whether the new view is added to that parent.
     */
    public static Mp4VideoPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (Mp4VideoPlayerLayoutBinding)DataBindingUtil.inflate(inflater, com.ctrip.gs.note.R.layout.mp4_video_player_layout, root, attachToRoot, bindingComponent);
    }
    public static Mp4VideoPlayerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Mp4VideoPlayerLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind so the
        // tag check still applies.
        return bind(inflater.inflate(com.ctrip.gs.note.R.layout.mp4_video_player_layout, null, false), bindingComponent);
    }
    public static Mp4VideoPlayerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Mp4VideoPlayerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails this equals test and throws,
        // so only roots of this layout get a binding.
        if (!"layout/mp4_video_player_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.ctrip.gs.video.databinding.Mp4VideoPlayerLayoutBinding(bindingComponent, view);
    }
}
