/*
 * Fragment dialog, built on GSDialog, that shows download progress and a single button. Both
 * factory methods put the texts into the argument Bundle and keep the click listener in a field;
 * only newInstanceWithTitle sets cancelable. onCreateView reads the arguments back, shows the
 * loading line, the progress text and the progress bar, and keeps references to the last two. The
 * getters hand those references out so a caller can update the progress.
 */
package gs.business.view.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gs.business.R;
import gs.business.utils.GSStringHelper;

/**
 *  带下载的dialog
 */
public class GSDialogWithDownLoad extends GSDialog {
    GSDialog.DialogClickListener listener;

    /**
     * Button text used when no btnText argument is found.
     */
    private static final String defaultBtnText = "停止下载";
    private LinearLayout contentLayout;

    /**
     * Null until onCreateView has run, since that is where it is assigned from the inflated
     * layout.
     */
    public TextView getProgressCountText() {
        return progressCountText;
    }

    private TextView progressCountText;

    /**
     * Also null until onCreateView assigns it.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    private ProgressBar progressBar;

    /**
     * The factories build instances through this no-argument constructor and then attach their
     * arguments.
     */
    public GSDialogWithDownLoad() {
    }

    /**
     * No title is stored, so onCreateView reads an empty title and leaves the title row as the
     * layout declares it.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithDownLoad newInstance(String content, String btnText, GSDialog.DialogClickListener listener) {
        GSDialogWithDownLoad forceUpdateDialog = new GSDialogWithDownLoad();
        Bundle bdl = new Bundle();
        bdl.putString("content", content);
        bdl.putString("btnText", btnText);
        forceUpdateDialog.setArguments(bdl);
        forceUpdateDialog.listener = listener;
        return forceUpdateDialog;
    }

    /**
     * Also stores a title, which makes the title row show when it is non-empty, and applies
     * cancelable before the dialog is shown.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithDownLoad newInstanceWithTitle(String title, String content, String btnText, GSDialog.DialogClickListener listener, boolean cancelable) {
        GSDialogWithDownLoad forceUpdateDialog = new GSDialogWithDownLoad();
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putString("content", content);
        bdl.putString("btnText", btnText);
        forceUpdateDialog.setArguments(bdl);
        forceUpdateDialog.setCancelable(cancelable);
        forceUpdateDialog.listener = listener;
        return forceUpdateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the error layout. The loading line and the progress views are shown and the
        // content text is hidden, so content is set but not displayed.
        View v = inflater.inflate(R.layout.gs_dialog_error_layout, container, false);

        // Only a non-empty title makes the title row visible and fills its text.
        String title = getStringArgument(getArguments(), "title", "");
        RelativeLayout rt = (RelativeLayout) v.findViewById(R.id.title);
        if (!GSStringHelper.isEmpty(title)) {
            rt.setVisibility(View.VISIBLE);
            TextView txt_title = (TextView) v.findViewById(R.id.title_text);
            txt_title.setText(title);
        }

        String content = getStringArgument(getArguments(), "content", "");
        String btnText = getStringArgument(getArguments(), "btnText", defaultBtnText);

        View loadingLine = v.findViewById(R.id.loading_line);
        loadingLine.setVisibility(View.VISIBLE);

        TextView txt_content = (TextView) v.findViewById(R.id.content_text);
        txt_content.setText(content);
        txt_content.setGravity(Gravity.CENTER);
        txt_content.setVisibility(View.GONE);

        progressCountText = (TextView) v.findViewById(R.id.progressCount_text);
        // The progress text starts with a fixed message; callers can change it later through
        // getProgressCountText.
        progressCountText.setText("正在下载新版本...");
        progressCountText.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);

        contentLayout = (LinearLayout) v.findViewById(R.id.content);

        TextView singleBtn = (TextView) v.findViewById(R.id.single_btn);
        singleBtn.setText(btnText);
        // The button's listener receives this fragment rather than the listener itself.
        singleBtn.setOnClickListener(new DownLoadDialogPositiveListener(this));
        return v;
    }
}
