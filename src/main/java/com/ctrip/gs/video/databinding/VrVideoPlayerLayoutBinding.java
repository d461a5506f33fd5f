/*
 * Wraps an inflated VR video player layout whose root is a loading frame. The fields give direct
 * access to the VrVideoView, the seek bar, the play/pause and back images, the playing and total
 * time labels, the glasses-mode label and the left and right containers. The static table assigns
 * each child id an array slot. The constructor reads those slots from mapBindings and casts them,
 * and the inflate and bind helpers all funnel into it. With no variables or observed fields,
 * executeBindings only resets the dirty flag set by invalidateAll.
 */
package com.ctrip.gs.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ctrip.gs.video.R;
import com.google.vr.sdk.widgets.video.VrVideoView;

import gs.business.view.GSFrameLayout4Loading;

public class VrVideoPlayerLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine child ids take slots 1 through 9, leaving slot 0 for the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final LinearLayout leftLayout;
    public final GSFrameLayout4Loading loading;
    public final LinearLayout rightLayout;
    public final SeekBar seekBar;
    public final TextView vrGlassesModel;
    public final ImageView vrPlayPause;
    public final TextView vrPlayingTime;
    public final TextView vrTotalTime;
    public final VrVideoView vrVideoView;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.vr_video_view, 1);
        sViewsWithIds.put(R.id.left_layout, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.vr_play_pause, 4);
        sViewsWithIds.put(R.id.vr_playing_time, 5);
        sViewsWithIds.put(R.id.seek_bar, 6);
        sViewsWithIds.put(R.id.right_layout, 7);
        sViewsWithIds.put(R.id.vr_total_time, 8);
        sViewsWithIds.put(R.id.vr_glasses_model, 9);
    }

    public VrVideoPlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // The size 10 is the nine mapped ids plus the root. For instance, vr_glasses_model was put
        // at 9, so bindings[9] becomes vrGlassesModel.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[3];
        this.leftLayout = (LinearLayout) bindings[2];
        // Slot 0 is the root itself, typed here as the loading frame. Clearing its tag after
        // mapping leaves room for setRootTag to attach this binding.
        this.loading = (GSFrameLayout4Loading) bindings[0];
        this.loading.setTag(null);
        this.rightLayout = (LinearLayout) bindings[7];
        this.seekBar = (SeekBar) bindings[6];
        this.vrGlassesModel = (TextView) bindings[9];
        this.vrPlayPause = (ImageView) bindings[4];
        this.vrPlayingTime = (TextView) bindings[5];
        this.vrTotalTime = (TextView) bindings[8];
        this.vrVideoView = (VrVideoView) bindings[1];
        setRootTag(root);
        // Replaces the initial -1 with one dirty bit and asks for a rebind, so bindings stay
        // pending until executeBindings runs.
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

    public static VrVideoPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VrVideoPlayerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil receives the parent and attachToRoot, so the caller chooses whether the
        // player is added to that parent immediately.
        return (VrVideoPlayerLayoutBinding)DataBindingUtil.inflate(inflater, com.ctrip.gs.note.R.layout.vr_video_player_layout, root, attachToRoot, bindingComponent);
    }
    public static VrVideoPlayerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VrVideoPlayerLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, unattached, then passes through bind so the tag check guards
        // the cast.
        return bind(inflater.inflate(com.ctrip.gs.note.R.layout.vr_video_player_layout, null, false), bindingComponent);
    }
    public static VrVideoPlayerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VrVideoPlayerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The string equals test fails for a null tag or another layout's tag and throws, so the
        // field casts below never run on a foreign view.
        if (!"layout/vr_video_player_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VrVideoPlayerLayoutBinding(bindingComponent, view);
    }
}
