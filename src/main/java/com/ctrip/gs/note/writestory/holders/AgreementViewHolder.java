/*
 * Binds the agreement row of the story editor. It has a check box that mirrors the model's agreed
 * flag and two text links, and each link opens a fixed page in a web view through the business
 * bus. bind stores the model and wires the check box through AgreedChangeListener, which also
 * reports each toggle to the edit listener.
 */
package com.ctrip.gs.note.writestory.holders;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.common.bus.BusinessBus;

public class AgreementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public View rootView;
    private TextView agreeOneView;
    private TextView agreeTwoView;
    private CheckBox checker;
    private StoryEditModel model;

    public AgreementViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        agreeOneView = (TextView) itemView.findViewById(R.id.agree_one);
        agreeTwoView = (TextView) itemView.findViewById(R.id.agree_two);
        checker = (CheckBox) itemView.findViewById(R.id.checker);
        agreeOneView.setOnClickListener(this);
        // The links are wired once here, while the check box listener is replaced on every bind
        // because it carries the bound model.
        agreeTwoView.setOnClickListener(this);
    }

    public void bind(StoryEditModel model, StoryEditListener listener) {
        this.model = model;
        // The saved state is applied before this bind's listener is attached, so restoring the
        // value does not report a change through the new listener.
        checker.setChecked(this.model.isAgreed());
        checker.setOnCheckedChangeListener(new AgreedChangeListener(this, model, listener));
    }

    @Override
    public void onClick(View v) {
        // Both links build one bundle under the KEY_URL key and go to the same web view route; a
        // click on any other view does nothing.
        Bundle bundle = new Bundle();
        if(v.getId() == R.id.agree_one){
            bundle.putString("KEY_URL", "http://m.app.example/webapp/you/common/userAgreement.html");
            BusinessBus.callData(rootView.getContext(), "GSApps/WebView", bundle);
        }else if(v.getId() == R.id.agree_two){
            bundle.putString("KEY_URL", "http://m.app.example/webapp/you/common/imageRule.html");
            BusinessBus.callData(rootView.getContext(), "GSApps/WebView", bundle);
        }
    }

}
