/*
 * Shows a red packet popup with four tappable parts: an open button that triggers a lucky draw, a
 * close icon, a travel-page link and a share entry. onCreateView gives each view its own listener
 * class holding this dialog. Those listeners and LotteryDrawCallback then work directly on its
 * package-private fields: the progress dialog, the two packet layouts, the prize images and the
 * result callback. After a winning draw, the callback swaps the default layout for the result
 * layout and uses showPrize to display the single image that matches the prize ID.
 */
package com.android.ctrip.gs.ui.dest.redpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.view.widget.dialog.GSDialog;
import gs.business.view.widget.dialog.GSProcessDialog;

public class GSRedPackageDialog extends GSDialog {

    /**
     * LotteryDrawCallback compares the response's PrizeID against these four IDs in order, mapping
     * them to oneImage, twoImage, threeImage and hundredImage. Any other ID falls back to
     * oneImage.
     */
    public static String prizeIdOne = "85";
    public static String prizeIdTwo = "86";
    public static String prizeIdThree = "87";
    public static String prizeIdFour = "88";

    /**
     * Set by newInstance or setCallBack; otherwise it stays null.
     */
    RedPotCallBack callBack;

    private ImageView openButton;
    private ImageView closeButton;
    private TextView  tipDetailText;
    private TextView  shareText;
    private ImageView moneyBackground;
    ImageView oneImage;
    ImageView twoImage;
    ImageView threeImage;
    ImageView hundredImage;
    RelativeLayout defaultPacketLayout;
    RelativeLayout resultPacketLayout;

    /**
     * Created together with the dialog. DrawClickListener shows it before the request, and
     * LotteryDrawCallback dismisses it once the request returns.
     */
    GSProcessDialog processDialog = GSProcessDialog.newInstance("正在抽奖");
    /**
     * Filled in onCreateView, so showPrize may only run after the view exists; a null slot would
     * make its loop throw.
     */
    private ImageView[] prizeImages = new ImageView[4];

    // Hides every prize image except the given one
    void showPrize(ImageView prize)
    {
        for(ImageView img : prizeImages)
        {
            img.setVisibility(View.GONE);
        }
        prize.setVisibility(View.VISIBLE);
    }

    public void setCallBack(RedPotCallBack callBack) {
        this.callBack = callBack;
    }

    public GSRedPackageDialog() {
        super();
    }

    /**
     * Pairs a new dialog with the callback that is told when the user closes the packet or
     * confirms a duplicate claim.
     */
    public static GSRedPackageDialog newInstance(RedPotCallBack callBack) {
        GSRedPackageDialog dialog = new GSRedPackageDialog();
        dialog.setCallBack(callBack);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.gs_red_pakage_dialog, container, false);

        openButton = (ImageView) dialogView.findViewById(R.id.packet_ope_iv);
        defaultPacketLayout = (RelativeLayout) dialogView.findViewById(R.id.default_red_packet_rt);
        resultPacketLayout = (RelativeLayout) dialogView.findViewById(R.id.resut_red_packet_rt);
        moneyBackground = (ImageView) dialogView.findViewById(R.id.packet_bg_money_iv);
        closeButton = (ImageView) dialogView.findViewById(R.id.imageView_close);
        tipDetailText = (TextView) dialogView.findViewById(R.id.tip_detail_tv);
        shareText = (TextView) dialogView.findViewById(R.id.gs_share_tv);
        oneImage = (ImageView) dialogView.findViewById(R.id.imageView_one);
        twoImage = (ImageView) dialogView.findViewById(R.id.imageView_two);
        threeImage = (ImageView) dialogView.findViewById(R.id.imageView_three);
        hundredImage = (ImageView) dialogView.findViewById(R.id.imageView_onehundred);

        prizeImages[0] = oneImage;
        prizeImages[1] = twoImage;
        prizeImages[2] = threeImage;
        prizeImages[3] = hundredImage;

        // Each listener keeps this dialog so it can read the dialog's fields and dismiss it later.
        closeButton.setOnClickListener(new CloseClickListener(this));
        openButton.setOnClickListener(new DrawClickListener(this));

        tipDetailText.setOnClickListener(new OpenTravelLinkListener(this));
        shareText.setOnClickListener(new ShareClickListener(this));

        return dialogView;
    }

    /**
     * Receives true when the close icon is tapped or the duplicate-claim notice is confirmed;
     * nothing in these classes passes false.
     */
    public interface RedPotCallBack {
        void onResult(boolean result);
    }

}
