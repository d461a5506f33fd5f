/*
 * Builds and fills the basic country section. createView inflates the layout and finds its views;
 * bind later stores the destination response and the country info and writes them into those
 * views, so createView must run first. The flag comes from GSCountryInforHelper's id map and the
 * map image is loaded from a URL. The land area and population texts are each split into a number
 * and a unit.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.model.DestimpressResponseModel;
import gs.business.utils.image.GSImageHelper;

public class GSCountryInfor {
    private FragmentActivity activity;
    private GSCountryFragment.CountryInfor countryInfo;
    private DestimpressResponseModel impressModel;

    private View rootView;

    private TextView countryNameView;
    private TextView englishNameView;
    private TextView landView;
    private TextView landUnitView;
    private TextView populationView;
    private TextView populationUnitView;

    private ImageView flagView;
    private ImageView mapView;

    public GSCountryInfor(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflated without a parent, so the caller must add the returned view to its container.
     */
    public View createView() {
        rootView = activity.getLayoutInflater().inflate(R.layout.gs_country_infor_view, null);

        countryNameView = (TextView)rootView.findViewById(R.id.countryName);
        englishNameView = (TextView)rootView.findViewById(R.id.countryEnglishName);
        flagView = (ImageView)rootView.findViewById(R.id.countryFlag);
        landView = (TextView)rootView.findViewById(R.id.country_land);
        landUnitView = (TextView)rootView.findViewById(R.id.country_land_unit);
        populationView = (TextView)rootView.findViewById(R.id.country_population);
        populationUnitView = (TextView)rootView.findViewById(R.id.country_population_unit);
        mapView = (ImageView)rootView.findViewById(R.id.mapImgSrc);
        return rootView;
    }

    public void bind(DestimpressResponseModel impressResponseModel, GSCountryFragment.CountryInfor countryInfo) {
        this.impressModel = impressResponseModel;
        this.countryInfo = countryInfo;
        updateViews();
    }

    private void updateViews() {
        countryNameView.setText(countryInfo.name);
        englishNameView.setText(countryInfo.englishName);
        // getFlagRes returns 0 for ids without a mapped flag, and in that case the flag view is
        // left unchanged.
        int resId = GSCountryInforHelper.getFlagRes((int) impressModel.Impress.DestId);
        if (resId != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
            flagView.setImageBitmap(bitmap);
        }
        String landArea = impressModel.Impress.LandArea;
        String populationSize = impressModel.Impress.PopulationSize;
        // The last character is taken as a possible unit; an empty string gives an empty unit, and
        // no substring is attempted.
        String landUnit = landArea.length() > 0 ? landArea.substring(landArea.length() - 1, landArea.length()) : "";
        String populationUnit = populationSize.length() > 0 ? populationSize.substring(populationSize.length() - 1, populationSize.length()) : "";

        // A trailing 亿/万 is shown in its own unit view; otherwise the unit view is hidden
        if (landUnit.equals("亿") || landUnit.equals("万")) {
            // For example, "960万" shows "960" with "万" in the unit view, while "12345" has neither
            // suffix, so it is shown whole and the unit view is hidden.
            landView.setText(landArea.substring(0, landArea.length() - 1));
            landUnitView.setText(landArea.substring(landArea.length() - 1, landArea.length()));
        }
        else {
            landView.setText(landArea);
            landUnitView.setVisibility(View.GONE);
        }
        // Population uses the same split; it checks the two suffixes in the opposite order, with
        // the same result.
        if (populationUnit.equals("万") || populationUnit.equals("亿")) {
            populationView.setText(populationSize.substring(0, populationSize.length() - 1));
            populationUnitView.setText(populationUnit);
        }
        else {
            populationView.setText(populationSize);
            populationUnitView.setVisibility(View.GONE);
        }
        GSImageHelper.displayImage(impressModel.Impress.MapImgSrc, mapView);
    }
}
