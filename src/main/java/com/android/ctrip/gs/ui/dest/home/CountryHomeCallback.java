/*
 * Handles the country home-page response for GSHomeTravelFragment. On success it hides the loading
 * view and turns the hot districts and wiki count into lists on the shared GSTravelCityModel. It
 * then has the fragment render the guide and sub-district sections from that model and fills the
 * highlight card from the first highlight. A null response or any error switches the fragment's
 * loading layout to its exception view. The cityModel passed in is changed here and is read again
 * by HighLightClickListener when the card is tapped.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.model.GSTravelCityModel;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.CountryHomePageResponseModel;
import gs.business.model.api.model.CyjGuideInfo;
import gs.business.model.api.model.HighlightList;
import gs.business.model.api.model.HotDistrictList;
import gs.business.model.api.model.SubDistrictItem;
import gs.business.utils.image.GSImageHelper;

import java.util.ArrayList;

class CountryHomeCallback extends GSApiCallback<CountryHomePageResponseModel> {

    /**
     * Both fields are package-visible so HighLightClickListener can reach the fragment's activity
     * and the city's name and id.
     */
    final GSHomeTravelFragment fragment;
    final GSTravelCityModel cityModel;
    CountryHomeCallback(GSHomeTravelFragment fragment, Context context, GSTravelCityModel cityModel) {
        super(context);
        this.fragment = fragment;
        this.cityModel = cityModel;
    }

    @Override
    protected void onSuccess(CountryHomePageResponseModel data) {
        if(data==null){
            fragment.loadingLayout.showExceptionView();
        }else{
            fragment.loadingLayout.hideLoadingView();
            // The country overview entry keeps its layout-default visibility unless the response
            // sets HasImpress. When shown, it uses the fragment's shared click listener, which
            // dispatches on R.id.country_view.
            if (data.HasImpress) {
                fragment.countryView.findViewById(R.id.country_view).setVisibility(View.VISIBLE);
                fragment.countryView.findViewById(R.id.country_view).setOnClickListener(fragment.clickListener);
            }

            // Each hot district is copied field by field into a SubDistrictItem so the fragment's
            // sub-district section can show it. An empty HotDistrictList gives an empty list.
            ArrayList<SubDistrictItem> subDistrictItems = new ArrayList<SubDistrictItem>();
            for(HotDistrictList hotDistrict:data.HotDistrictList){
                SubDistrictItem item = new SubDistrictItem();
                item.CoverImageUrl=hotDistrict.CoverImg;
                item.DistrictEName=hotDistrict.EName;
                item.DistrictId=hotDistrict.DistrictId;
                item.DistrictPinYin=hotDistrict.PinYin;
                item.DistrictName=hotDistrict.CName;
                subDistrictItems.add(item);
            }

            cityModel.setSubDistrictList(subDistrictItems);

            ArrayList<CyjGuideInfo> cyjGuideInfos = new ArrayList<CyjGuideInfo>();
            // A guide entry is built only when the country has at least one wiki, and its download
            // count is fixed at 0. The list is set even when empty, which replaces any earlier
            // guide info on the model.
            if (data.CyWikiCount>0) {
                CyjGuideInfo info = new CyjGuideInfo();
                info.Name = data.Name;
                info.NameEn = data.EName;
                info.ImageUrl = data.CyWikiImgUrl;
                info.DownloadCount = 0;
                info.GuideCount = data.CyWikiCount;
                info.CyjCountryId = data.CyWikiDestId;
                cyjGuideInfos.add(info);
            }
            cityModel.setCyjGuideInfo(cyjGuideInfos);
            
            // Both calls read the lists just stored on cityModel, so the two setters above must
            // run first.
            fragment.showGuide(cityModel);
            fragment.showSubDistricts(cityModel);
            
            // Only the first highlight is shown, and only when the list is non-empty.
            if (data.HighlightList.size()>0) {
                HighlightList highlightList = data.HighlightList.get(0);
                fragment.countryHighLight.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) fragment.countryHighLight.findViewById(R.id.high_list_img_iv);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The image is the screen width minus a margin on each side, at a 3:2 ratio. For a
                // 1080-pixel screen and a margin of 30, the width is 1020 and the height is
                // (int)(1020*2.0/3) = 680.
                layoutParams.width = GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0]-
                                     2*GSHomeTravelFragment.defaultMargin;
                layoutParams.height = (int) (layoutParams.width*2.0/3);
                imageView.setLayoutParams(layoutParams);
                GSImageHelper.displayImage(highlightList.CoverImgSrc, imageView);
                TextView title = (TextView) fragment.countryHighLight.findViewById(R.id.hight_tv_title);
                title.setText(highlightList.Title);
                TextView content = (TextView) fragment.countryHighLight.findViewById(R.id.hight_tv_content);
                content.setText(highlightList.Highlight);
                LinearLayout linearLayout =  (LinearLayout) fragment.countryHighLight.findViewById(R.id.hight_list_layout);
                linearLayout.setOnClickListener(new HighLightClickListener(this));
            }
        }
    }

    @Override
    protected void onError(int code, String error) {
        fragment.loadingLayout.showExceptionView();
    }
}
