/*
 * Text editor fragment for a story's body. showFragment and newInstance create it with a starting
 * text and a save listener. onViewCreated loads that text into the EditText and installs a length
 * filter that trims input to the room left. updateSaveButton makes the save view tappable only
 * while there is text. Saving shows a toast, hides the keyboard, hands the text to the listener
 * and schedules a refresh runnable. Cancelling asks whether to save when the text has changed and
 * is not empty; otherwise the fragment is removed.
 */
package com.ctrip.gs.note;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ctrip.gs.note.writestory.graphics.StoryDialogs;

import gs.business.common.TraceUtil;
import gs.business.view.GSBaseFragment;

public class GSStoryTextFragment extends GSBaseFragment implements View.OnClickListener{
    EditText contentEdit ;
    private TextView saveView ;
    /**
     * Assigned the hosting activity in each onCreateView; because it is static, it holds the
     * activity of whichever instance ran last.
     */
    public static Context appContext;
    /**
     * MaxLengthFilter subtracts one from this, so typed or pasted input stops at 3999 characters.
     */
    private static final int MAX_LENGTH = 4000;
    /**
     * Sent to the shared handler with a 500 ms delay whenever an insertion is longer than the room
     * left.
     */
    final static int     MSG_HIDE_TIP = 1;

    /**
     * Static, so every instance and every filter share one handler and one queue of MSG_HIDE_TIP
     * messages.
     */
    private static Handler handler = new WordLimitHandler();
    private OnSaveListener saveListener ;
    /**
     * Starting text: loaded into the editor in onViewCreated and used as the baseline by
     * hasUnsavedChanges.
     */
    private String initialText ;

    private View rootView ;


    /**
     * Length cap that trims an insertion to the room left instead of rejecting it whole, and
     * schedules the tip message whenever it has to trim.
     */
    class MaxLengthFilter implements InputFilter {

        private int maxLength ;


        public MaxLengthFilter(int len){
            // Stored one below the requested length, so every room calculation counts from len -
            // 1.
            this.maxLength = len - 1 ;
        }

        /**
         * @param source 新输入的字符串
         * @param start 新输入的字符串起始下标，一般为0
         * @param end 新输入的字符串终点下标（不含），一般为source长度
         * @param dest 输入之前文本框内容
         * @param dstart 原内容中被替换部分的起始坐标
         * @param dend 原内容中被替换部分的终点坐标
         * @return 输入内容
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 原内容长度等于 输入之前文本的长度 减去 输入之前输入框中被选中的字符串（选中要替换的字符串）的长度
            int dValue = dest.length() - (dend - dstart);
            // Room left after the edit. Example: with maxLength 3999 and dest holding 3990
            // characters, 2 of them selected, dValue is 3988 and lenNew is 11, so a 20-character
            // paste keeps its first 11 characters.
            int lenNew = maxLength - dValue ;

            // Clearing the pending message first makes repeated overlong inputs restart the 500 ms
            // delay instead of queueing several messages.
            if(lenNew < end - start) {
                handler.removeMessages(MSG_HIDE_TIP);
                handler.sendEmptyMessageDelayed(MSG_HIDE_TIP, 500);
            }

            //  剩余长度
            int keep = lenNew;
            // lenNew is zero or negative when the field is already at or past the cap, and then
            // the whole insertion is dropped.
            if (keep <=0) {
                return "";
            } else if (keep >= end - start) {
                //  如果剩余长度不小于输入长度，全部保留
                return null;// 返回null，保留当前输入
            } else {
                // 如果剩余长度小于输入长度，截取剩余部分
                return source.subSequence(start, start + keep);
            }
        }

    }

    /**
     * Built with this fragment when the fragment is constructed, and attached to the EditText in
     * initViews.
     */
    private TextWatcher textWatcher = new TextChangeWatcher(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before tracePage so the page view is logged under this code.
        PageCode = "gs_travelnoteswordedit";
        TraceUtil.tracePage(PageCode);

        rootView = inflater.inflate(R.layout.note_text_layout,container,false);
        appContext = getActivity() ;

        // The views exist only after inflation, so initViews and bindCancelClick have to follow
        // it.
        initViews();
        bindCancelClick();


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard's visibility as the editor opens.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        contentEdit.requestFocus();
        // The watcher is already attached, so it sees this text. The filter is installed
        // afterwards, so this starting text is not trimmed.
        contentEdit.setText(initialText);
        contentEdit.setSelection(contentEdit.length());
        contentEdit.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_LENGTH)});
        // Sets the save view for the starting length; for example, it is disabled and
        // hint-coloured when initialText is empty or null.
        updateSaveButton(contentEdit.length());
    }

    private void initViews(){
        contentEdit = (EditText) rootView.findViewById(R.id.content);
        contentEdit.addTextChangedListener(textWatcher);

        saveView = (TextView) rootView.findViewById(R.id.save);
    }

    private void bindCancelClick(){
        rootView.findViewById(R.id.edit_cancel).setOnClickListener(this);

    }

    /**
     * Treats empty and null the same, so both being empty means no change. Example: a null
     * initialText with an empty field returns false; a null initialText with "a" returns true.
     */
    private boolean hasUnsavedChanges(){
        String currentText = contentEdit.getText().toString();
        if(!TextUtils.isEmpty(currentText) || !TextUtils.isEmpty(initialText)){
            if(!currentText.equals(initialText)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text goes to the listener before the refresh runnable, which runs 200 ms later on the
     * root view.
     */
    final void onSaveClicked(){
        Toast.makeText(getActivity(),"保存成功",Toast.LENGTH_SHORT).show();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        if(saveListener != null){
            saveListener.onSave(contentEdit.getText().toString());
        }
        rootView.postDelayed(new TextFragmentRefreshRunnable(this),200);
    }

    private void onCancelClicked(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        // A field cleared to empty never prompts, even if the starting text was not empty; it
        // exits directly.
        if(hasUnsavedChanges() && contentEdit.length()>0 ){
            StoryDialogs.createTwoButtonDialog(getActivity(),"即将离开页面，是否要保存？",
                    "保存", "直接退出", true, new TextEditCallback(this)).show();
        }
        else {
            exitFragment();
        }
    }

    /**
     * A count of zero or less removes the click listener, so an empty editor's save view ignores
     * taps. Any positive count routes taps to onClick.
     */
    final void updateSaveButton(int count){
        if(count <= 0){
            saveView.setOnClickListener(null);
            saveView.setTextColor(getResources().getColor(R.color.hint));

        }
        else{
            saveView.setOnClickListener(this);
            saveView.setTextColor(getResources().getColor(R.color.story_title_save));
        }
    }

    final void exitFragment(){
        removeFragment(getActivity().getSupportFragmentManager(),this) ;
    }

    /**
     * A null manager does nothing. commitAllowingStateLoss lets the removal go through after state
     * is saved, executePendingTransactions applies it at once, and any exception is swallowed,
     * leaving the fragment in place without notice.
     */
    public static void removeFragment(FragmentManager m, Fragment f){
        if(null == m)
            return ;
        try {
            FragmentTransaction ft = m.beginTransaction();
            ft.setCustomAnimations(R.anim.gs_in_bottom, R.anim.gs_out_bottom);
            ft.remove(f);
            ft.commitAllowingStateLoss();
            m.executePendingTransactions();
        }
        catch (Exception e){
            // 移除失败时忽略异常
        }
    }

    /**
     * The text and the listener are kept in fields, not in a fragment arguments Bundle.
     */
    public static GSStoryTextFragment newInstance(String content, OnSaveListener saveListener){
        GSStoryTextFragment fragment = new GSStoryTextFragment();
        fragment.setInitialText(content);
        fragment.setSaveListener(saveListener);
        return fragment ;
    }

    public void setSaveListener(OnSaveListener listener){
        this.saveListener = listener ;
    }

    public void setInitialText(String initialText){
        this.initialText = initialText ;
    }

    /**
     * Receives the editor's full text when save is tapped.
     */
    public interface OnSaveListener{
        void onSave(String content);
    }

    @Override
    public void onClick(View v) {
        // Save taps arrive here only while updateSaveButton has this fragment registered as the
        // save view's listener.
        if(v.getId() == R.id.edit_cancel){
            onCancelClicked();
        }
        else if(v.getId() == R.id.save){
            onSaveClicked();
        }
    }

    /**
     * Executing pending transactions before returning means the fragment is already attached when
     * this method ends.
     */
    public static void showFragment(FragmentManager fm, int containerId, String content,  OnSaveListener saveListener){
        GSStoryTextFragment fragment = GSStoryTextFragment.newInstance(content,saveListener);
        FragmentTransaction ft = fm.beginTransaction() ;
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.setCustomAnimations(R.anim.gs_in_bottom,R.anim.gs_out_bottom);
        ft.add(containerId,fragment);
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }


}
