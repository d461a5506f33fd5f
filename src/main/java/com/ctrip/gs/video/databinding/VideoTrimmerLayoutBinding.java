/*
 * Gives typed access to a layout whose linear root holds a single VideoTrimmerViewV2. The
 * constructor maps the root and that one child through mapBindings. Each inflate or bind helper
 * either validates the view's layout tag or delegates to DataBindingUtil before constructing the
 * binding. Binding has no variables, so a rebind only clears the dirty flag.
 */
package com.ctrip.gs.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ctrip.gs.video.R;
import com.ctrip.gs.video.view.VideoTrimmerViewV2;

public class VideoTrimmerLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =  null;
    /**
     * Holds just one entry, trimmer_view at slot 1, because slot 0 is taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final VideoTrimmerViewV2 trimmerView;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.trimmer_view, 1);
    }

    public VideoTrimmerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // The size 2 is the root at index 0 plus the trimmer at index 1. Casting bindings[1] gives
        // trimmerView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root after mapping, and setRootTag then attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        this.trimmerView = (VideoTrimmerViewV2) bindings[1];
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so bindings count as pending right after
        // construction.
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

    public static VideoTrimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VideoTrimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (VideoTrimmerLayoutBinding)DataBindingUtil.inflate(inflater, com.ctrip.gs.note.R.layout.video_trimmer_layout, root, attachToRoot, bindingComponent);
    }
    public static VideoTrimmerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VideoTrimmerLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, so the caller must add trimmerView's root to a
        // hierarchy itself.
        return bind(inflater.inflate(com.ctrip.gs.note.R.layout.video_trimmer_layout, null, false), bindingComponent);
    }
    public static VideoTrimmerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VideoTrimmerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws if the tag differs, including a null tag, which stops a view from an unrelated
        // layout being cast into these fields.
        if (!"layout/video_trimmer_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoTrimmerLayoutBinding(bindingComponent, view);
    }
}
