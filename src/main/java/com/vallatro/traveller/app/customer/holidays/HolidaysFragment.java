package com.vallatro.traveller.app.customer.holidays;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.holidays.HolidayModel;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the holiday packages, then shows them in an "International" tab (InternationalFragment,
 * given the packages and the role).
 */
public class HolidaysFragment extends CentralFragment {

    ViewPager viewPager;
    TabLayout tabLayout;
    ProgressDialog progressDialog;
    Api api = ServiceGenerator.getApi();
    private int role;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pager_fragments_layout, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.container);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        role = getArguments().getInt(Roles.ROLE_KEY);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
            loadHolidays(new SharePreferenceManager<Result>(getActivity()).getUserLoginData(Result.class).getId());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Holidays");
    }

    private void loadHolidays(String userId) {
        progressDialog.show();
        api.getAllHolidays(userId).enqueue(new Callback<HolidayModel>() {
            @Override
            public void onResponse(Call<HolidayModel> call, Response<HolidayModel> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        showPackages(response.body());
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    APIError apiError = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + apiError.message());
                }
            }

            @Override
            public void onFailure(Call<HolidayModel> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (isAdded())
                    Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
            }
        });
    }

    private void showPackages(HolidayModel holidayModel) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("packages", holidayModel);
        bundle.putInt(Roles.ROLE_KEY, role);

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new InternationalFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "International";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
