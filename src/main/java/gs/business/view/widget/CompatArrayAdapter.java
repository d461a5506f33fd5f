/*
 * ArrayAdapter whose addAll also works before Honeycomb. It mirrors ArrayAdapter's
 * notify-on-change flag in its own field. That lets addAll add items one by one without a
 * notification each, then notify once.
 */
package gs.business.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import java.util.Collection;
import java.util.List;

public class CompatArrayAdapter<T> extends ArrayAdapter<T>{

	public CompatArrayAdapter(Context context, int resource) {
		super(context, resource);
	}
	
	
	public CompatArrayAdapter(Context context, int resource, int textViewResourceId){
		super(context, resource, textViewResourceId);
	}


	public CompatArrayAdapter(Context context, int resource,
			int textViewResourceId, List<T> objects) {
		super(context, resource, textViewResourceId, objects);
	}


	public CompatArrayAdapter(Context context, int resource,
			int textViewResourceId, T[] objects) {
		super(context, resource, textViewResourceId, objects);
	}


	public CompatArrayAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
	}


	public CompatArrayAdapter(Context context, int resource, T[] objects) {
		super(context, resource, objects);
	}
	
	/**
	 * True by default, as in ArrayAdapter.
	 */
	private boolean notifyOnChange = true;

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// ArrayAdapter's notifyDataSetChanged turns its own flag back on, so the mirror does the
		// same.
		notifyOnChange = true;
	}

    @Override
    public void setNotifyOnChange(boolean notifyOnChange) {
            this.notifyOnChange = notifyOnChange;
            super.setNotifyOnChange(notifyOnChange);
    }
	
	/*
	 * 兼容低版本的 addAll
	 * @see android.widget.ArrayAdapter#addAll(java.util.Collection)
	 */
	@SuppressLint("NewApi")
	@Override
	public void addAll(Collection<? extends T> collection) {
		// addAll(Collection) exists in ArrayAdapter only from API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.addAll(collection);
		} else {
			// Example: three items with the flag on give three silent adds and one notification;
			// with the flag off, none is sent and the caller must notify.
			boolean previousNotifyOnChange = notifyOnChange;
			setNotifyOnChange(false);
	         for (T item : collection) add(item);
	         setNotifyOnChange(previousNotifyOnChange);
	         if (previousNotifyOnChange) notifyDataSetChanged();
	     }
	}

}
