/*
 * Builds a discount-subscription request from a departure, a destination, a price bar and nine
 * type checkboxes. The static open() packs the caller's choices into a Bundle and either posts
 * OpenSubscribeRunnable to the UI thread when no user is logged in, or first fetches the user's
 * existing subscriptions through loadSubscribe. When the view is created, bindViews must fill
 * typeBoxes before the arguments are read, because the type-preselection loop walks that list. The
 * arguments then seed startId, toId, destinationTag, subscribeRequest and selectedTypes, and the
 * selection window is created last so that selectWhenReady has a window to call. The listener
 * classes all receive this fragment and share these fields.
 */
package com.android.ctrip.gs.ui.specialprice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddUserSubscribeRequestModel;
import gs.business.model.api.model.GetUserSubscribeByUserIdRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import gs.business.utils.login.GSLoginManager;
import com.android.ctrip.gs.ui.specialprice.selwindow.GSSpecialPriceSeletedWindow;
import com.android.ctrip.gs.ui.util.GSToastHelper;
import com.android.ctrip.gs.ui.widget.GSTitleView;
import com.android.ctrip.gs.ui.widget.dialog.GSProcessDialog;

import java.util.ArrayList;

public class GSSpecialPriceSubFragment extends GSBaseFragment
{

    GSTitleView titleView;
    TextView fromText;
    TextView toText;
    TextView priceText;
    SeekBar priceSeekBar;

    CheckBox typeBox1;
    CheckBox typeBox2;
    CheckBox typeBox3;
    CheckBox typeBox4;
    CheckBox typeBox5;
    CheckBox typeBox6;
    CheckBox typeBox7;
    CheckBox typeBox8;
    CheckBox typeBox9;

    GSSpecialPriceSeletedWindow selectWindow;

    ArrayList<CheckBox> typeBoxes = new ArrayList<>();

    AddUserSubscribeRequestModel subscribeRequest = new AddUserSubscribeRequestModel();

    ArrayList<Long> selectedTypes = new ArrayList<>();

    /**
     * Submit-progress dialog, created once per fragment at field initialisation.
     */
    GSProcessDialog processDialog = GSProcessDialog.newInstance("正在提交...", false);

    /**
     * -1 marks a location that was not supplied, as decided in onCreateView.
     */
    protected long startId;
    protected long destinationTag;
    protected long toId;

    /**
     * Built during field initialisation, so it exists before bindTypeBoxes attaches it to every
     * box.
     */
    CompoundButton.OnCheckedChangeListener typeCheckListener = new TypeCheckedListener(this);

    /**
     * The keys written here are the ones onCreateView reads back, so renaming one side alone drops
     * that value.
     */
    public static void open(Fragment owner, long startId, String startStr, long toTag, long toId, String toStr, long discountType){
        Bundle bundle = new Bundle();
        bundle.putLong("Start", startId);
        bundle.putLong("To", toId);
        bundle.putLong("mDestinationTag", toTag);
        bundle.putLong("type", discountType);
        bundle.putString("StartStr", startStr);
        bundle.putString("ToStr", toStr);
        // Logged-out users go straight to the runnable on the UI thread; logged-in users wait for
        // the subscription lookup, whose callback receives the same bundle.
        if(!GSLoginManager.isLoggedIn())
            owner.getActivity().runOnUiThread(new OpenSubscribeRunnable(owner,bundle));
        else
        {
            loadSubscribe(owner,bundle);
        }
    }

    /**
     * Shows a loading dialog and hands it, the owner and the bundle to SubscribeCallback, which is
     * left to continue once the request answers.
     */
    static void loadSubscribe(Fragment owner, Bundle bundle)
    {
        GSProcessDialog processDialog = GSProcessDialog.newInstance("正在加载...", false);
        processDialog.show(owner.getActivity(),"");
        GetUserSubscribeByUserIdRequestModel requestModel = new GetUserSubscribeByUserIdRequestModel();
        requestModel.UserId = null;
        GSApiManager.getInstance().getUserSubscribeByUserId(requestModel,new SubscribeCallback(owner.getActivity(),processDialog,owner,bundle));
    }

    @Override
    @SuppressLint("InflateParams") public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        pageName = "DiscountSubscribe";
        View root = inflater.inflate(R.layout.gs_sprcialprice_subscribe, null);

        bindViews(root);

        Bundle args = getArguments();
        if(args!=null)
        {
            // A zero id counts as "all" only when its label contains 全部; otherwise it becomes -1.
            // For example, Start 0 with a label containing 全部 keeps 0, while Start 0 with any
            // other label gives -1.
            long defaultId = (args.getLong("Start") == 0 && !args.getString("StartStr").contains("全部")) ? -1 : args.getLong("Start");
            startId = defaultId;
            defaultId = (args.getLong("To") == 0 && !args.getString("ToStr").contains("全部")) ? -1 : args.getLong("To");
            toId = defaultId;
            // A zero tag is normalised to -1 the same way, but without the label check.
            long mDestinationTag = args.getLong("mDestinationTag") == 0 ? -1 : args.getLong("mDestinationTag");
            destinationTag = mDestinationTag;
            long type = args.getLong("type");


            // Only supplied locations are shown and copied into the request, so the placeholder
            // labels that validate() checks remain otherwise.
            if (startId != -1)
            {
                fromText.setText(args.getString("StartStr"));
                subscribeRequest.DepartureId = startId;
                subscribeRequest.DepartureName = args.getString("StartStr");
            }
            if (toId != -1)
            {
                toText.setText(args.getString("ToStr"));
                subscribeRequest.DestinationTag = destinationTag;
                subscribeRequest.DestinationId = toId;
                subscribeRequest.DestinationName = args.getString("ToStr");
            }
            // A type of 0 or -1 selects types 1, 2 and 3 in selectedTypes without checking any
            // box.
            if(type == 0||type==-1)
            {
                selectedTypes.add(1L);
                selectedTypes.add(2L);
                selectedTypes.add(3L);
            }
            else
            {
                // Each box's tag is parsed as an int and compared to the type. Every box is
                // unchecked and only the match is checked and recorded, so a type 4 with a box
                // tagged "4" leaves exactly that box checked. Each real change fires
                // typeCheckListener.
                for (CheckBox  box: typeBoxes) {
                    box.setChecked(false);
                    if((Integer.valueOf(box.getTag().toString()))==type) {
                        box.setChecked(true);
                        selectedTypes.add(Long.valueOf(Integer.valueOf(box.getTag().toString())));
                    }
                }
            }
        }

        initSelectWindow(root);
        // The discount always starts as the string "5", whatever the arguments held.
        subscribeRequest.Discount = "5";
        selectWindow.selectWhenReady(startId,destinationTag,toId);
        return root;
    }

    /**
     * Compares the visible labels with their placeholder texts and counts checked boxes. It
     * collects every empty part into one toast, so a missing destination and type produce " 目的地
     * 类型不能为空", and it returns false.
     */
    public boolean validate()
    {
        boolean res = true;
        String s = "";
        if (fromText.getText().equals("出发地")){
            s += " 出发地";
            res = false;
        }
        if (toText.getText().equals("目的地"))
        {
            res = false;
            s += " 目的地";
        }
        int count = 0;
        for (CheckBox box: typeBoxes) {
            if(box.isChecked()) count++;
        }
        if(count==0)
        {
            s += " 类型";
            res = false;
        }
        if(!res)
        {
            GSToastHelper.show(s+"不能为空");
        }

        return res;
    }

    /**
     * Looks up each view in root and attaches a listener that holds this fragment; the type boxes
     * are bound last.
     */
    public void bindViews(View root)
    {
        titleView = (GSTitleView) root.findViewById(R.id.title_from);
        titleView.setOnRightBtnClickListener(new TitleActionListener(this));

        toText = (TextView) root.findViewById(R.id.to);
        toText.setOnClickListener(new ToClickListener(this));

        fromText = (TextView) root.findViewById(R.id.from);
        fromText.setOnClickListener(new FromClickListener(this));

        priceText = (TextView) root.findViewById(R.id.txtPrice);

        priceSeekBar = (SeekBar) root.findViewById(R.id.priceseek);

        priceSeekBar.setOnSeekBarChangeListener(new PriceSeekListener(this));

        bindTypeBoxes(root);
    }

    public void bindTypeBoxes(View root)
    {
        typeBox1 = (CheckBox) root.findViewById(R.id.type1);
        typeBox2 = (CheckBox) root.findViewById(R.id.type2);
        typeBox3 = (CheckBox) root.findViewById(R.id.type3);
        typeBox4 = (CheckBox) root.findViewById(R.id.type4);
        typeBox5 = (CheckBox) root.findViewById(R.id.type5);
        typeBox6 = (CheckBox) root.findViewById(R.id.type6);
        typeBox7 = (CheckBox) root.findViewById(R.id.type7);
        typeBox8 = (CheckBox) root.findViewById(R.id.type8);
        typeBox9 = (CheckBox) root.findViewById(R.id.type9);
        typeBoxes.add(typeBox1);
        typeBoxes.add(typeBox2);
        typeBoxes.add(typeBox3);
        typeBoxes.add(typeBox4);
        typeBoxes.add(typeBox5);
        typeBoxes.add(typeBox6);
        typeBoxes.add(typeBox7);
        typeBoxes.add(typeBox8);
        typeBoxes.add(typeBox9);

        for (CheckBox box: typeBoxes) {
            box.setOnCheckedChangeListener(typeCheckListener);
        }
    }

    /**
     * Must run after bindViews, because onCreateView calls selectWhenReady on this window right
     * after it.
     */
    public void initSelectWindow(View root)
    {
        selectWindow = new GSSpecialPriceSeletedWindow(getActivity(),
                (LinearLayout) root.findViewById(R.id.mSelWindowLayout),
                new SelectWindowListener(this));
    }
}
