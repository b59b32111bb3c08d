/*
 * Shows the about-us screen: onCreateView inflates the layout, binds its seven text views and sets
 * their fonts from the application object. The four headings get the medium font and the three
 * summary paragraphs get the light one. onResume retitles the host's action bar each time the
 * fragment resumes, and onDestroyView drops the bound views.
 */
package com.vallatro.traveller.app.agent;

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

public class AgentAboutUsFragment extends Fragment{

    @Bind(R.id.associates_with)
    TextView associatesWith;
    @Bind(R.id.our_clients)
    TextView ourClients;
    @Bind(R.id.member_of)
    TextView memberOf;
    @Bind(R.id.textView_about_us_travellers)
    TextView textViewTravellers;
    @Bind(R.id.textView_about_us_summery)
    TextView textViewSummary;
    @Bind(R.id.textView_about_us_summery2)
    TextView textViewSummary2;
    @Bind(R.id.textView_about_us_summery3)
    TextView textViewSummary3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_us, container, false);
        // Binding has to come before applyTypefaces, because the fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this,view);
        applyTypefaces();
        return view;
    }

    private void applyTypefaces(){
        // Each cast requires the app's application class to be CentralApp; otherwise a
        // ClassCastException is thrown while the view is being created.
        associatesWith.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        ourClients.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        memberOf.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        textViewTravellers.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoMedium());
        textViewSummary.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
        textViewSummary2.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
        textViewSummary3.setTypeface(((CentralApp)getActivity().getApplication()).getRobotoLight());
    }

    /**
     * The title is set on every resume rather than once at creation. The host activity must be a
     * CentralActivity for the cast to succeed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((CentralActivity)getActivity()).setActionbarTitle("About Us");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields bound in onCreateView, so they are unusable until the view is created
        // again.
        ButterKnife.unbind(this);
    }
}
