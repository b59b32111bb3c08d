/*
 * Shows the privacy-policy screen. It inflates its layout, binds two text views, gives them the
 * app's Roboto medium and light typefaces, and sets the action-bar title through the host activity
 * on each resume.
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

public class CustomerPrivacyFragment extends Fragment {
    @Bind(R.id.textView_privacy_travellers)
    TextView textViewTravellers;
    @Bind(R.id.textView_privacy_summery)
    TextView textViewSummary;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_policy, container, false);
        ButterKnife.bind(this, view);
        applyTypefaces();
        return view;
    }
    private void applyTypefaces() {
        // The fonts come from the CentralApp application object, so the host activity must be
        // attached, which holds during onCreateView.
        textViewTravellers.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoMedium());
        textViewSummary.setTypeface(((CentralApp) getActivity().getApplication()).getRobotoLight());
    }

    /**
     * The title is reset on every resume, so returning here via Back restores it; the cast
     * requires a CentralActivity host.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity)getActivity()).setActionbarTitle("Privacy Policy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed stops the fields from holding on to the old views.
        ButterKnife.unbind(this);
    }
}
