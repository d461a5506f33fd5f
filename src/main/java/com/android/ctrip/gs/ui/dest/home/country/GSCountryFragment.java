/*
 * Shows one country's page, made of a title bar, a loading layout and three section views
 * (GSCountryInfor, GSCountryTravelInfor, GSCountryPlayMusic) stacked in one container. open passes
 * a CountryInfor as the Serializable argument KEY_MODEL. onViewCreated reads it back, builds the
 * sections, titles the page with the country name and calls loadInfo. loadInfo requests
 * destination data for the country id with an ImpressCallback bound to this fragment.
 * onDestroyView releases the music section's player when one exists.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.DestimpressRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;

import java.io.Serializable;

public class GSCountryFragment extends GSBaseFragment {
    /**
     * Read from the arguments in onViewCreated, where its name and id are then used without a null
     * check, so the argument must be supplied.
     */
    CountryInfor countryInfo;

    private GSTitleView titleView;

    private LinearLayout infoContainer;

    GSCountryInfor infoView;
    GSCountryTravelInfor travelInfoView;
    GSCountryPlayMusic musicPlayer;

    GSFrameLayout4Loading loadingLayout;

    /**
     * Adds the fragment through GSFragmentManager on the activity's support fragment manager
     * instead of starting a new activity.
     */
    public static void open(FragmentActivity activity, CountryInfor infor) {
        GSCountryFragment f = new GSCountryFragment();
        Bundle b = new Bundle();
        b.putSerializable("KEY_MODEL", infor);
        f.setArguments(b);
        GSFragmentManager.addFragment(activity.getSupportFragmentManager(), f);
    }

    public static class CountryInfor implements Serializable {
        public long countryId;
        public String name;
        public String englishName;

        private static final long serialVersionUID = -4484699395360536774L;

        /**
         * The districtId parameter is stored as countryId, which loadInfo sends as the request's
         * DistrictId.
         */
        public CountryInfor(String name, String englishName, long districtId) {
            this.countryId = districtId;
            this.name = name;
            this.englishName = englishName;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_country_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            countryInfo = (CountryInfor) b.getSerializable("KEY_MODEL");
        }

        infoContainer = (LinearLayout)view.findViewById(R.id.country_parent_view);

        infoView = new GSCountryInfor(getActivity());
        travelInfoView = new GSCountryTravelInfor(getActivity());
        musicPlayer = new GSCountryPlayMusic(getActivity());

        View infoLayout = infoView.createView();
        View travelLayout = travelInfoView.createView();
        View musicLayout = musicPlayer.createView();

        // The sections appear in the container in the order they are added here.
        infoContainer.addView(infoLayout);
        infoContainer.addView(travelLayout);
        infoContainer.addView(musicLayout);

        titleView = (GSTitleView) view.findViewById(R.id.country_title);
        titleView.setTitle(countryInfo.name);

        loadingLayout = (GSFrameLayout4Loading)view.findViewById(R.id.country_loadLayout);
        loadingLayout.setRefreshListener(new CountryIdClickListener(this));
        loadInfo(countryInfo.countryId);
    }

    @Override
    public void onDestroyView() {
        // getPlayer() and its mediaPlayer are both checked so that release runs only when there is
        // a player to release, and it runs before the base class handles view destruction.
        if (musicPlayer.getPlayer() != null && musicPlayer.getPlayer().mediaPlayer != null) {
            musicPlayer.getPlayer().release();
        }
        super.onDestroyView();
    }

    final void loadInfo(long countryId) {
        // loadingLayout must already be assigned, so this method works only after onViewCreated
        // has found it.
        loadingLayout.showLoadingView();
        final DestimpressRequestModel destimpressRequestModel = new DestimpressRequestModel();

        destimpressRequestModel.DistrictId = countryId;
        GSApiManager.getInstance().getDestimpress(destimpressRequestModel, new ImpressCallback(this, getActivity()));
    }
}
