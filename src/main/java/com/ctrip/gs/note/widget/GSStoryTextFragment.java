/*
 * Full-screen text editor for a story. onCreate reads the initial text from the arguments.
 * onCreateView then inflates the layout, binds the EditText with a length-limit watcher and wires
 * the cancel and save buttons to listener classes. Leaving goes through exitEditor, which hides
 * the keyboard and then either finishes or, when the text differs from the initial content, shows
 * a save-draft dialog.
 */
package com.ctrip.gs.note.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.graphics.StoryDialogs;

import gs.business.common.TraceUtil;
import gs.business.view.GSBaseFragment;

public class GSStoryTextFragment extends GSBaseFragment {
    public static final String INITIAL_CONTENT_ARG = "initial_content";
    private static final int MAX_LENGTH = 4000;

    /**
     * Created with this fragment but reads editText, which is set only in bindEditor.
     */
    private TextWatcher textWatcher = new LengthLimitWatcher(this);
    private View rootView;
    /**
     * Initial text from the arguments, never null after readArguments; exitEditor compares it with
     * the editor to detect changes.
     */
    private String content;
    /**
     * Package-private so LengthLimitWatcher can read and rewrite the text.
     */
    EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so content is ready when bindEditor fills the EditText.
        readArguments();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.note_text_layout, container, false);
        PageCode = "gs_travelnoteswordedit";
        TraceUtil.logSimpleAction("gs_travelnoteswordedit");
        bindEditor();
        bindButtons();

        return rootView;
    }

    private void readArguments() {
        // Requires arguments to be set; a missing key gives null, which is replaced by an empty
        // string below.
        content = getArguments().getString(INITIAL_CONTENT_ARG);

        if (content == null) {
            content = "";
        }
    }

    private void bindEditor() {
        editText = (EditText) rootView.findViewById(R.id.content);
        editText.setFocusable(true);
        editText.setText(content);
        // Puts the cursor after the initial text.
        editText.setSelection(editText.length());
        // Added after setText, so filling in the initial text does not pass through the length
        // check.
        editText.addTextChangedListener(textWatcher);
    }

    private void bindButtons() {
        rootView.findViewById(R.id.edit_cancel).setOnClickListener(new ExitClickListener(this));
        rootView.findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));
    }

    private boolean hasUnsavedChanges() {
        final String old = content;
        final String news = editText.getText().toString();
        // Reports a change only when at least one side is non-empty and the two differ: old ""
        // with new "" gives false, while old "abc" with new "abd" gives true.
        return (!TextUtils.isEmpty(news) || !TextUtils.isEmpty(old)) && !news.equals(old);
    }

    final void showSaveSuccess() {
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
    }

    final void exitEditor() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the dialog is shown or the fragment finishes.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        if (hasUnsavedChanges()) {
            StoryDialogs.createTitledTwoButtonDialog(getActivity(), "即将离开页面，是否要保存草稿？", "保存草稿", "直接退出", true, new DraftDialogCallback(this)).show();
        } else {
            finish();
        }
    }
}
