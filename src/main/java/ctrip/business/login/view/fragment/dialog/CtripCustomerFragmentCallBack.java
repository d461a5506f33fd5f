package ctrip.business.login.view.fragment.dialog;

import android.view.View;

/**
 * Gives the view a CUSTOMER dialog shows, by the dialog's tag.
 */
public interface CtripCustomerFragmentCallBack {

    View getCustomerView(String tag);
}
