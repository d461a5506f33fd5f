/*
 * Shows a guide dialog made of swipeable ad pages. show stores the ad list in a static field and
 * builds a ViewPager whose adapter creates one GuideItemView per ad from that field. It then links
 * a circle indicator to the pager. Tapping a page opens the ad's URL through
 * GuideUrlClickListener, and any dismissal runs GuideDismissListener, which records the shown flag
 * and calls the caller's listener.
 */
package com.ctrip.gs.note.newerguide;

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

import com.ctrip.gs.note.R;
import com.viewpagerindicator.CirclePageIndicator;

import gs.business.retrofit2.models.newmodel25.AdReult;

import java.util.ArrayList;
import java.util.List;

public class GSNewerGuideUtil {
    /**
     * Preference key that GuideDismissListener sets to true whenever the dialog closes.
     */
    public static String shownPrefKey = "KEY_IS_SHOWN_GS_NEWER_GUIDE";
    /**
     * Shared between show and GuidePageAdapter; it must be assigned before the adapter is
     * constructed, because the constructor iterates it.
     */
    public static List<AdReult> ads;

    /**
     * Builds every page up front, so instantiateItem and destroyItem only attach and detach the
     * same prebuilt views.
     */
    public static class GuidePageAdapter extends PagerAdapter {
        private List<View> pages = new ArrayList<>();

        public GuidePageAdapter(@NonNull Context context, @NonNull final View.OnClickListener listener) {
            for (int i = 0; i < ads.size(); ++i) {
                final String url = ads.get(i).URL;
                final String image = ads.get(i).PictureURL;
                pages.add(new GuideItemView(context, image, new GuideUrlClickListener(this, url, context)));
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    }

    public static void show(@NonNull final Context context, List<AdReult> adList, @NonNull final View.OnClickListener listener) {
        // Must run before the adapter is created below, since its constructor reads ads; a null
        // list fails there.
        ads = adList;
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.gs_newer_guide_layout, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        pager.setAdapter(new GuidePageAdapter(context, new DismissClickListener(dialog)));
        indicator.setViewPager(pager, 0);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new GuideDismissListener(context, listener));

        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width is 84% of the screen width, and height keeps a 4.5:5 ratio to it; on a 1080 px
        // wide screen the width is 907 and the height 1007.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.84);
        params.height = (int) (params.width * (5.0 / 4.5));
        dialog.show();
    }
}
