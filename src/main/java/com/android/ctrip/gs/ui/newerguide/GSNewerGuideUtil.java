/*
 * Shows a three-page swipeable guide in a dialog, or goes straight to the caller's action when a
 * preference flag is already set. showIfNeeded checks the flag and builds a ViewPager with a dot
 * indicator. It then sizes the dialog from the screen width and hands the caller's listener, with
 * the context, to DismissCallbackListener for when the dialog closes. GuidePageAdapter holds the
 * pages, and only the last page gets a listener, CloseDialogListener, for its button. This class
 * reads the flag but never writes it.
 */
package com.android.ctrip.gs.ui.newerguide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.ctrip.gs.R;
import com.viewpagerindicator.CirclePageIndicator;

import gs.business.common.GSPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class GSNewerGuideUtil {
    public static String shownPrefKey = "KEY_IS_SHOWN_GS_NEWER_GUIDE";

    public static void showIfNeeded(@NonNull Context context, @NonNull View.OnClickListener onClickListener) {
        // In the skip path the listener is called at once with a null View, so the listener must
        // not use its argument.
        if(GSPreferencesHelper.getInstance(context).getBoolean(shownPrefKey, false)) {
            onClickListener.onClick(null);
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.gs_newer_guide_layout, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        viewPager.setAdapter(new GuidePageAdapter(context, new CloseDialogListener(dialog)));
        pageIndicator.setViewPager(viewPager, 0);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DismissCallbackListener(context, onClickListener));

        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 84% of the screen width and height is width times 10/9. On a screen 1080 pixels
        // wide that gives 907 by 1007 after int truncation.
        int w = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.84);
        params.width = w;
        params.height = (int)(w * 1.1111111111111112);
        dialog.show();
    }

    public static class GuidePageAdapter extends PagerAdapter {
        /**
         * The three pages are built once in the constructor. The same View objects are then added
         * and removed as the user swipes, so each page keeps its state.
         */
        private List<View> views = new ArrayList<View>();
        public GuidePageAdapter(@NonNull Context context, @NonNull View.OnClickListener onClickListener) {
            views.add(new GSNewerGuideView(context, R.drawable.guide1, "一键多选手机图片\n分分钟写一篇微游记", null));
            views.add(new GSNewerGuideView(context, R.drawable.guide2, "一键生成你的微游记\n转发微信，微博赚足人气", null));
            views.add(new GSNewerGuideView(context, R.drawable.guide3, "现场直播你的旅行\n让万千游友看到你的精彩旅程", onClickListener));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page View itself as the key, so an identity check is
            // enough here.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
