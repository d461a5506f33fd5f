/*
 * Data binding for the message center layout. The constructor maps the view tree into three slots:
 * the root loading frame at slot 0, and the title view and the pull-to-refresh list at slots 1 and
 * 2. It then marks the binding as pending. The layout declares no variables, so setVariable,
 * onFieldChange and executeBindings only reject or clear requests, and pendingFlags is the only
 * state. The inflate overloads without a parent go through bind, which checks the root tag before
 * building the binding.
 */
package com.android.ctrip.gs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;

import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class MessageCenterLayoutBinding extends ViewDataBinding {


    /**
     * There are no included layouts, so mapBindings resolves only the ids listed in viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child view ids to binding slots. Slot 0 is the root, which mapBindings fills itself, so
     * only the two children appear in the static block.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final GSFrameLayout4Loading loadingLayout;
    public final PullToRefreshListView messageList;
    public final GSTitleView titleView;

    static {
        viewIdMap.put(R.id.titleView, 1);
        viewIdMap.put(R.id.message_center_lv, 2);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long pendingFlags = -1;

    public MessageCenterLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are three slots, the root plus the two ids from viewIdMap, and the casts below
        // depend on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap);
        this.loadingLayout = (GSFrameLayout4Loading) bindings[0];
        // Clears the layout tag that bind checks, so the same root passed to bind again would
        // throw.
        this.loadingLayout.setTag(null);
        this.messageList = (PullToRefreshListView) bindings[2];
        this.titleView = (GSTitleView) bindings[1];
        // Attaches this binding to the root view so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads share this object's lock, so invalidateAll, hasPendingBindings and
        // executeBindings see a consistent value.
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags; with no variables or expressions there is nothing to
        // write to the views.
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
    }

    public static MessageCenterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through DataBindingUtil with an optional parent, and attachToRoot decides whether
     * the new view is added to that parent.
     */
    public static MessageCenterLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MessageCenterLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.message_center_layout, root, attachToRoot, bindingComponent);
    }

    public static MessageCenterLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and hands the result to bind, so the returned view tree is detached.
     */
    public static MessageCenterLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.message_center_layout, null, false), bindingComponent);
    }

    public static MessageCenterLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MessageCenterLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root carries this tag only when it comes from message_center_layout. Any other view,
        // or one whose tag the constructor already cleared, throws a RuntimeException.
        if (!"layout/message_center_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageCenterLayoutBinding(bindingComponent, view);
    }
}
