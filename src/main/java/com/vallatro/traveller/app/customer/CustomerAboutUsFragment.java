/*
 * Shows the About Us screen. onCreateView inflates the about_us layout, binds its five text views
 * through ButterKnife, gives four of them the medium Roboto typeface and gives the summary the
 * light one, both taken from the CentralApp application object. onResume retitles the host
 * activity's action bar, and onDestroyView releases the bound views, so the fields are non-null
 * only between onCreateView and onDestroyView.
 */
package com.vallatro.traveller.app.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;

public class CustomerAboutUsFragment extends Fragment {
    @Bind(R.id.textView_about_us_summery)
    TextView textViewSummary;
    @Bind(R.id.textView_about_us_travellers)
    TextView textViewTravellers;
    @Bind(R.id.associates_with)
    TextView associatesWith;
    @Bind(R.id.our_clients)
    TextView ourClients;
    @Bind(R.id.member_of)
    TextView memberOf;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            View view = inflater.inflate(R.layout.about_us, container, false);
            ButterKnife.bind(this, view);
            applyTypefaces();
            return view;
    }

    /**
     * Must run after ButterKnife.bind, since the fields are null until then; the host activity's
     * application has to be a CentralApp or the cast throws.
     */
    private void applyTypefaces() {
        associatesWith.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        ourClients.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        memberOf.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        textViewTravellers.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        textViewSummary.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("About Us");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
