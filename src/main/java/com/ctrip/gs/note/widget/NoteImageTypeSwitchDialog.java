/*
 * Bottom dialog for choosing the image reading mode. The constructor builds a full-width list of
 * three NoteReadingType options and marks the current one with a colour and a check icon. A tap on
 * a row goes to TypeItemClickListener, which writes the choice into selected, notifies callback
 * and dismisses dialog. show only displays the dialog that is already built.
 */
package com.ctrip.gs.note.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.reading.type.NoteReadingType;

import java.util.ArrayList;

public class NoteImageTypeSwitchDialog {
    private ListView listView;
    /**
     * Display order of the options: high quality, common quality, then no pictures;
     * READING_TYPE_INVALID is not offered.
     */
    private ArrayList<NoteReadingType> types = new ArrayList<NoteReadingType>() {
        {
            add(NoteReadingType.READING_TYPE_HIGH_PIC);
            add(NoteReadingType.READING_TYPE_COMMON_PIC);
            add(NoteReadingType.READING_TYPE_NO_PIC);
        }
    };
    private Context context;

    private DisplayMetrics metrics;
    /**
     * Package-private, like selected and callback, so TypeItemClickListener can update and dismiss
     * it.
     */
    Dialog dialog;
    /**
     * Must be non-null, because each row compares its name with this value.
     */
    NoteReadingType selected;

    switchImageTypeCallback callback;

    public NoteImageTypeSwitchDialog(Context context, NoteReadingType selectedType, switchImageTypeCallback callback) {
        this.context = context;
        this.selected = selectedType;
        this.callback = callback;
        metrics = context.getResources().getDisplayMetrics();
        // Builds the dialog at once, so show can be called right after construction.
        buildView();
    }

    public interface switchImageTypeCallback {
        void onTypeSelected(NoteReadingType type);
    }

    /**
     * Row views are cached in the row's tag, so recycled rows skip findViewById.
     */
    private class TypeItemHolder {
        TextView text;
        ImageView check;

        public void bind(NoteReadingType type) {
            text.setText(type.typeName);
            // Matches by display name: the selected row gets blue text and a visible check, and
            // the others get grey text and no check.
            if (type.typeName.equals(selected.typeName)) {
                text.setTextColor(Color.parseColor("#42baf8"));
                check.setVisibility(View.VISIBLE);
            } else {
                check.setVisibility(View.GONE);
                text.setTextColor(Color.parseColor("#555555"));
            }
        }
    }

    private class TypeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NoteReadingType type = (NoteReadingType) getItem(position);
            TypeItemHolder holder;

            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                holder = new TypeItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.note_imagetype_switch_item, null);
                holder.text = (TextView) convertView.findViewById(R.id.image_type);
                holder.check = (ImageView) convertView.findViewById(R.id.check_tag);
                convertView.setTag(holder);
            } else {
                holder = (TypeItemHolder) convertView.getTag();
            }

            holder.bind(type);
            return convertView;
        }
    }

    /**
     * The constructor already calls this once; calling it again replaces dialog with a new one.
     */
    public NoteImageTypeSwitchDialog buildView() {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.note_imagetype_switch_dialog_layout, null);
        // Stretches the content to the screen width so the dialog spans the display.
        rootView.setMinimumWidth(metrics.widthPixels);
        listView = (ListView) rootView.findViewById(R.id.poplist);
        listView.setAdapter(new TypeListAdapter());
        listView.setOnItemClickListener(new TypeItemClickListener(this));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(rootView);

        final Window window = dialog.getWindow();
        // Anchors the dialog at the bottom edge with no x or y offset.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.x = 0;
        attr.y = 0;

        window.setAttributes(attr);

        return this;
    }

    public void show() {
        dialog.show();
    }

}
