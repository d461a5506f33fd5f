package gs.business.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gs.business.utils.GSObserver;

/**
 * A page for GSCommonActivityTest: shows its "title" argument; the first back is used by the
 * page itself.
 */
public class PageFixtureFragment extends Fragment implements GSObserver {

    int backs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText(getArguments().getString("title"));
        return text;
    }

    @Override
    public boolean finish() {
        return ++backs == 1;
    }

    @Override
    public void update(Object obj) {
    }
}
