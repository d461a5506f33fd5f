/*
 * Builds a dialog-style vertical panel holding a title, a divider, a scrollable list of choices
 * and an optional message, all created in code. Items go into an internal list that the inner
 * ListAdapter renders as CheckedTextView rows. The adapter marks a row as checked either by
 * selected position or by matching toString() against a selected value, and greys out disabled
 * positions. The list's height tracks the item count, up to 5.5 rows. When the view is detached
 * without itemSelected having been set, the cancel listener fires.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSStringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 封装一列表可以选择的消息提示框View
 */
public class GSDropdownListView extends LinearLayout {

    private TextView titleView;
    protected ListView listView;
    protected ArrayList<Object> items;
    protected ListAdapter adapter;
    /**
     * Selection state read by getView: a position of 0 or more takes precedence, and selectedValue
     * is consulted only while the position is -1.
     */
    protected int selectedPosition = -1;
    protected Object selectedValue;
    protected boolean checkable = true;
    /**
     * Visible rows used to size the list; it is capped at 5.5, and fractional values are allowed.
     */
    private float maxVisibleRows = 5.5f;
    /**
     * Row indexes that getView renders unchecked, with a transparent background, and disabled; the
     * list starts empty and may be replaced with null.
     */
    protected int[] disabledPositions = {};
    protected boolean colorListEnabled = true;
    protected int colorListResId = R.color.bg_dropdown_list_item_selector;
    protected static final int SIDE_MARGIN_DP = 20;
    protected static final int DEFAULT_MARGIN_DP = 20;

    private View dividerView;
    private TextView messageView;
    /**
     * Read on detach; while false, detaching counts as a cancel and calls cancelListener.
     */
    boolean itemSelected = false;
    private OnDropdownViewCancelListener cancelListener;
    /**
     * Field initializers run after super(context), so getResources() is usable here; 44dp becomes
     * 88px at density 2, for example.
     */
    protected int rowHeight = GSDeviceHelper.dipToPxByMetrics(getResources()
            .getDisplayMetrics(), 44);
    protected int textSize;
    OnDropdownItemClickListener itemClickListener;

    public GSDropdownListView(Context context) {
        super(context);
        // Called before adapter is created, which is why setTextSize checks for a null adapter.
        setTextSize(15);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.bg_alert);
        this.titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setCompoundDrawablePadding(
                GSDeviceHelper.dipToPxByMetrics(getResources().getDisplayMetrics(), 10));
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.parseColor("#3ab9fb"));
        titleView.setPadding(GSDeviceHelper.dipToPxByMetrics(getResources().getDisplayMetrics(), 25), 0, 0, 0);
        // The order of the addView calls fixes the vertical order: title, divider, list, then
        // message.
        addView(
                titleView,
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        GSDeviceHelper.dipToPxByMetrics(getResources().getDisplayMetrics(), 50)));

        this.dividerView = new View(context);
        dividerView.setBackgroundResource(R.color.text_filter_selected_color);
        addView(
                this.dividerView,
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        GSDeviceHelper.dipToPxByMetrics(getResources().getDisplayMetrics(), 2)));

        listView = new ListView(context);
        Drawable background = getResources().getDrawable(R.color.common_item_bg_pressed);
        listView.setDivider(background);
        listView.setDividerHeight(2);
        listView.setSelector(R.drawable.info_selector);
        listView.setOnItemClickListener(new DropdownItemClickListener(this));
        listView.setFocusable(true);
        // Initial height for 5.5 rows: with rowHeight 88, (int)(88 * 5.5 + 5.5) = (int)489.5 =
        // 489px.
        addView(
                this.listView,
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (rowHeight * maxVisibleRows + maxVisibleRows)));
        this.items = new ArrayList<Object>();
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        // A transparent cache colour hint lets the panel background show through while the list
        // scrolls.
        listView.setCacheColorHint(0);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        int padding = GSDeviceHelper.dipToPxByMetrics(getResources().getDisplayMetrics(), 10);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setVisibility(View.GONE);
        addView(messageView);
    }

    @Override
    protected void onAttachedToWindow() {
        // Side margins are applied only when the parent uses FrameLayout params; they are set to
        // 20dp on each side, and then the params are reassigned so that they take effect.
        if (this.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this
                    .getLayoutParams();
            lp.leftMargin = GSDeviceHelper.dipToPxByMetrics(getResources().getDisplayMetrics(),
                    DEFAULT_MARGIN_DP);
            lp.rightMargin = lp.leftMargin;
            this.setLayoutParams(lp);
        }
        if (listView != null) {
            listView.requestFocus();
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Fires on any detach unless itemSelected was set true first, so dismissing the panel by
        // any route counts as a cancel.
        if (!this.itemSelected && cancelListener != null) {
            cancelListener.onCancel();
        }
        super.onDetachedFromWindow();
    }

    public void setItemClickListener(OnDropdownItemClickListener itemSelectListener) {
        this.itemClickListener = itemSelectListener;
    }

    public void setCancelListener(OnDropdownViewCancelListener dropdownViewCancelListener) {
        this.cancelListener = dropdownViewCancelListener;
    }

    public void setColorList(boolean enabled, int colorResId) {
        this.colorListEnabled = enabled;
        this.colorListResId = colorResId;
    }

    /**
     * A null list is ignored; otherwise the list is resized to the new count first, and then the
     * items are copied into the internal list so that later changes to the caller's list do not
     * show.
     */
    public void setItems(List<?> items) {
        if (items != null) {
            setMaxVisibleRows(items.size());
            this.items.clear();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemsArray(Object[] items) {
        if (items != null) {
            setItems(Arrays.asList(items));
        }
    }

    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares references, so an equal but distinct object still counts as a change; resetting the
     * position to -1 makes getView match rows by value.
     */
    public void setSelectedValue(Object value) {
        if (this.selectedValue != value) {
            this.selectedValue = value;
            this.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    public void setTitle(String title) {
        if (GSStringHelper.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * A resource id of 0 hides the title through setTitle(null).
     */
    public void setTitleRes(int stringResId) {
        if (stringResId != 0) {
            setTitle(getResources().getString(stringResId));
        } else {
            setTitle((String) null);
        }
    }

    public void setTitleDrawable(Drawable drawable) {
        if (drawable == null) {
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }

    // @param resId 0 to remove the image, otherwise a valid resource id of an
    // image
    public void setTitleDrawableRes(int resId) {
        if (resId != 0) {
            setTitleDrawable(getResources().getDrawable(resId));
        } else {
            setTitleDrawable((Drawable) null);
        }
    }

    // 正文消息
    public void setMessage(String message) {
        if (GSStringHelper.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * Unlike setMessage, an empty non-null text still shows the view; the link movement method
     * makes link spans in the text clickable.
     */
    public void setMessageText(CharSequence text) {
        if (text == null) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        }
    }

    public void setMessageRes(int stringResId) {
        if (stringResId != 0) {
            setMessage(getResources().getString(stringResId));
        } else {
            setMessage(null);
        }
    }

    public void setCheckable(boolean checkable) {
        if (this.checkable != checkable) {
            this.checkable = checkable;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The height is only changed for a positive count that differs from the current one, so zero
     * items leave it unchanged. Below 5.5 the height is rowHeight * rows + rows + 5, so 3 rows
     * with rowHeight 88 give 264 + 3 + 5 = 272px. Any count of 5.5 or more is capped at 5.5 rows.
     */
    public void setMaxVisibleRows(float rows) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView
                .getLayoutParams();
        if (rows != maxVisibleRows && rows > 0) {
            if (rows < 5.5f) {
                maxVisibleRows = rows;
                lp.height = (int) (rowHeight * maxVisibleRows + maxVisibleRows + 5.0f);
            } else {
                maxVisibleRows = 5.5f;
                lp.height = (int) (rowHeight * maxVisibleRows + maxVisibleRows);
            }
            listView.setLayoutParams(lp);
        }
    }

    /**
     * Ids of 0 or less are ignored, and the current selector stays in place.
     */
    public void setSelectorRes(int resId) {
        if (resId > 0) {
            listView.setSelector(resId);
        }
    }


    public interface OnDropdownViewCancelListener {
        void onCancel();
    }

    public interface OnDropdownItemClickListener {
        void onItemClick(int position, Object data);
    }

    public class ListAdapter extends BaseAdapter {

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView tv = null;
            // Height, text size and colours are applied only when a row is first inflated;
            // recycled rows keep the values they were created with.
            if (convertView == null) {
                tv = (CheckedTextView) (LayoutInflater.from(getContext())
                        .inflate(R.layout.list_item_drop_down_layout, null, false));
                tv.setHeight(rowHeight);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                if (colorListEnabled && colorListResId != 0) {
                    // A missing colour resource is logged, and the row keeps the layout's default
                    // text colour.
                    try {
                        ColorStateList colorStateList = getResources().getColorStateList(colorListResId);
                        tv.setTextColor(colorStateList);
                    } catch (Resources.NotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
                convertView = tv;
            } else {
                tv = (CheckedTextView) convertView;
            }

            // CharSequence items keep their styling; any other item shows its toString(), so a
            // null item throws here.
            Object item = items.get(position);
            if (item instanceof CharSequence) {
                tv.setText((CharSequence) item);
            } else {
                tv.setText(item.toString());
            }
            if (checkable) {
                boolean checked = false;
                if (selectedPosition >= 0) {
                    checked = selectedPosition == position;
                } else if (selectedValue != null) {
                    // Matches by string form, so a selectedValue of Integer 3 checks the row whose
                    // item is the string "3".
                    checked = selectedValue.toString().equals(item.toString());
                }
                tv.setChecked(checked);
            } else {
                tv.setChecked(false);
            }

            // When any positions are disabled, every row is first reset to the normal selector so
            // that recycled rows lose a previous disabled look. Matching rows are then unchecked,
            // made transparent and disabled.
            if (disabledPositions != null && disabledPositions.length > 0) {
                tv.setBackgroundResource(R.drawable.info_selector);
                boolean isEnable = true;
                for (int i = 0; i < disabledPositions.length; i++) {
                    if (position == disabledPositions[i]) {
                        isEnable = false;
                        tv.setChecked(false);
                        tv.setBackgroundResource(R.drawable.bg_transparent);
                        break;
                    }
                }
                tv.setEnabled(isEnable);

            } else {
                tv.setEnabled(true);
            }

            return convertView;
        }
    }

    /**
     * Does not refresh the adapter; the new positions apply the next time rows are drawn.
     */
    public void setDisabledPositions(int[] disabledPositions) {
        this.disabledPositions = disabledPositions;
    }

    public void setDividerHeight(int length) {
        listView.setDividerHeight(length);
    }

    /**
     * Stored for rows inflated after this call; a refresh alone does not change the size of rows
     * already created.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
