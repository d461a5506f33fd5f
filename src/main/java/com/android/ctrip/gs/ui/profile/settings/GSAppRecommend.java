/*
 * Shows a fixed list of recommended apps. onViewCreated creates the adapter, attaches it to the
 * ListView and then fills it once through buildAppList with hard-coded entries, one of which
 * appears only on one distribution channel. Each row shows an icon, a title and a description. The
 * row's more button is wired to DescriptionToggleListener and its download button to
 * AppRecommendClickListener. The expanded flag lives on the item rather than the row view, so
 * getView restores each item's state on recycled rows.
 */
package com.android.ctrip.gs.ui.profile.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSCommonUtil;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.ArrayList;

/**
 * app推荐
 */
public class GSAppRecommend extends GSProfileBaseFragment  {
    /**
     * Set in onViewCreated before buildAppList runs, since buildAppList adds its items through
     * this field.
     */
    private AppRecommendAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_profile_app_recommend_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageCode = "AppRecommendation";
        ListView listView = (ListView) view.findViewById(R.id.app_recommend_listview);
        adapter = new AppRecommendAdapter(getActivity());
        listView.setAdapter(adapter);
        // Runs after setAdapter, so the items added here fill the list that is already attached.
        buildAppList();
    }

    protected int expandedPosition = -1;
    protected View expandedItemView = null;

    /**
     * Builds entries in display order: the channel-only entry first when it applies, then five
     * fixed entries, so the list has five or six rows.
     */
    private void buildAppList() {
        ArrayList<AppRecommendItem> models = new ArrayList<>();
        AppRecommendItem model;

        models.clear();
        // Putting the constant first means a null channel id gives false rather than throwing.
        if ("360shouzhu".equals(GSCommonUtil.getChannelId())) {
            model = new AppRecommendItem();
            model.title = "360手机助手";
            model.url = "http://openbox.mobilem.360.cn/channel/getImageUrl?src=cp&app=360box";
            model.iconResId = R.drawable.icon_app_recomend_360;
            model.description = "数十万款Android软件和游戏供您下载，360安全中心检测全方位安全保障。";
            models.add(model);
        }

        model = new AppRecommendItem();
        model.title = "悦途出游";
        model.url = "http://m.yuetu.example/m/c3?app=3";
        model.iconResId = R.drawable.icon_app_recomend_ctrip;
        model.description = "随手订酒店、机票、火车票、汽车票、景点门票、用车、团购、旅游产品，悦途在手，说走就走！";
        models.add(model);

        model = new AppRecommendItem();
        model.title = "铁友火车票";
        model.url = "http://img3.tieyou.com/app/tieyou.apk";
        model.iconResId = R.drawable.icon_app_recomend_tieyou;
        model.description = "买火车票 for 12306 高铁汽车抢票订票管家悦途旗下2015抢票神器，随时随地购买火车票，汽车票，退票、改签，官方票源，全程免费";
        models.add(model);

        model = new AppRecommendItem();
        model.title = "美颜相机";
        model.url = "http://meiyan.dl.meitu.com/myxj.apk";
        model.iconResId = R.drawable.icon_app_recomend_meiyan;
        model.description = "把手机变成自拍神器，美图秀秀团队倾力打造！大牌明星强力推荐！连续12天蝉联App Store总榜冠军，好评率全球第一！最流行的自拍软件，全球1.5亿用户正在使用！";
        models.add(model);

        model = new AppRecommendItem();
        model.title = "知乎";
        model.url = "http://api.zhihu.com/client/download/apk";
        model.iconResId = R.drawable.icon_app_recomend_zhihu;
        model.description = "知乎是真实专业的问答讨论型社区，每天围绕上万话题展开精彩讨论，超过千万用户在知乎分享彼此的知识、经验和见解。";
        models.add(model);

        model = new AppRecommendItem();
        model.title = "花瓣";
        model.url = "http://hbfile.b0.upaiyun.com/android/huaban-android.apk";
        model.iconResId = R.drawable.icon_app_recomend_huaban;
        model.description = "花瓣是一个基于图片社交应用，花瓣上汇集了全球最热门，最受欢迎的美图。包括：家居/装饰、旅游旅行、美食、手工/布艺、婚纱/婚礼、服饰/街拍/秀场、搭配、造型/美妆/纹身、潮品/单品";
        models.add(model);

        // Adds all entries in one call after the list is complete. ArrayAdapter.addAll appends, so
        // running this method again would add a second copy.
        adapter.addAll(models);
    }

    /**
     * Data for one row. expanded starts false and is kept here, not in the view, so it survives
     * row recycling.
     */
    static class AppRecommendItem {
        /* default */ String title;
        /* default */ String description;
        /* default */ String url;
        /* default */ int iconResId;
        /* default */ boolean expanded = false;
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class AppRecommendViewHolder {
        /* default */ TextView titleView;
        /* default */ TextView moreView;
        /* default */ TextView downloadView;
        /* default */ GSAutoLineTextView descriptionView;
        /* default */ ImageView iconView;
    }

    class AppRecommendAdapter extends CompatArrayAdapter<AppRecommendItem> {
        final GSAppRecommend outer = GSAppRecommend.this;

        public AppRecommendAdapter(Context context) {
            // getView inflates every row itself, so no item layout id is passed to the base
            // adapter.
            super(context, -1);
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            final AppRecommendViewHolder viewHolder;
            // For a new row, inflate with the parent but without attaching, so the item layout's
            // params apply; look up the children once and keep them in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(GSAppRecommend.this.getActivity()).inflate(R.layout.gs_profile_app_recommend_list_item, parent, false);
                viewHolder = new AppRecommendViewHolder();
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.app_name);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
                viewHolder.descriptionView = (GSAutoLineTextView) convertView.findViewById(R.id.app_description);
                viewHolder.descriptionView.setEllipsisTrimLength(4);
                viewHolder.moreView = (TextView) convertView.findViewById(R.id.app_description_more);
                viewHolder.downloadView = (TextView) convertView.findViewById(R.id.app_download);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AppRecommendViewHolder) convertView.getTag();
            }
            // The holder may come from a row that last showed another item, so the text, icon and
            // both listeners are all set again for this position's item.
            final AppRecommendItem model = getItem(position);
            viewHolder.titleView.setText(model.title);
            Bitmap bitmap = GSImageHelper.decodeResource(GSAppRecommend.this.getActivity(),model.iconResId);
            viewHolder.iconView.setImageBitmap(bitmap);
            viewHolder.iconView.setImageResource(model.iconResId);
            viewHolder.descriptionView.setText(model.description);
            // Fresh listeners on each bind tie the buttons to this position's item and row, not to
            // whatever the recycled row showed before.
            viewHolder.moreView.setOnClickListener(new DescriptionToggleListener(this,viewHolder, model, convertView));
            viewHolder.downloadView.setOnClickListener(new AppRecommendClickListener(this,model));

            // Expanded items show the full description with a "收起" (collapse) button. Collapsed
            // items are clamped to 2 lines with a "更多" (more) button.
            if (model.expanded) {
                viewHolder.moreView.setText("收起");
                viewHolder.descriptionView.setMaxLines(Integer.MAX_VALUE);
                viewHolder.descriptionView.setText(model.description);
            } else {
                viewHolder.moreView.setVisibility(View.VISIBLE);
                viewHolder.moreView.setText("更多");
                viewHolder.descriptionView.setMaxLines(2);
                viewHolder.descriptionView.setText(model.description);
            }

            return convertView;
        }
    }
}
