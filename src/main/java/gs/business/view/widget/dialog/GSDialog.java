package gs.business.view.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's dialogs: a DialogFragment whose texts come from its arguments, shown with
 * showDialog.
 */
public class GSDialog extends DialogFragment {

    /**
     * Told which button of a dialog was pressed.
     */
    public interface DialogClickListener {
        void doPositiveClick();

        void doNegativeClick();

        void doThreeBtnClick();
    }

    /**
     * The argument's value, or defValue when there are no arguments or the key is absent or null.
     */
    public String getStringArgument(Bundle args, String key, String defValue) {
        if (args == null) {
            return defValue;
        }
        String value = args.getString(key);
        return value == null ? defValue : value;
    }

    /**
     * Shows the dialog over the activity; nothing when the activity is gone or finishing.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
