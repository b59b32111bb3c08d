/*
 * Shows a terms-and-conditions screen and returns the user's choice to whoever started it for a
 * result. onCreate sets the layout, binds the views through ButterKnife, applies fonts from the
 * application object and configures the action bar; that order matters because fonts need bound
 * fields and binding needs the layout. Either button puts a boolean "isagree" extra into a result
 * Intent with RESULT_OK and finishes; the Up/Home item goes through onBackPressed, which finishes
 * without setting a result.
 */
package com.vallatro.traveller.app.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;

public class TermAndCondition extends AppCompatActivity{

    /**
     * Fields stay package-private so the binder in this package can assign them; each id must
     * exist in the term_and_conditions layout or binding throws.
     */
    @Bind(R.id.agree_button)
    Button buttonAgree;

    @Bind(R.id.not_agree_button)
    Button buttonNotAgree;

    @Bind(R.id.textView_term_and_conditions_privacy_policy_heading)
    TextView textViewPrivacyPolicy;

    @Bind(R.id.textView_term_and_conditions_privacy_policy_description)
    TextView textViewPrivacyPolicyDesc;

    @Bind(R.id.textView_term_and_conditions_intellectual_property_heading)
    TextView textViewIntellectualProperty;

    @Bind(R.id.textView_term_and_conditions_intellectual_property_description)
    TextView textViewIntellectualPropertyDesc;

    @Bind(R.id.textView_term_and_conditions_disclaimer_warranty_heading)
    TextView textViewDisclaimerWarranty;

    @Bind(R.id.textView_term_and_conditions_disclaimer_warranty_description)
    TextView textViewDisclaimerWarrantyDesc;

    @Bind(R.id.textView_term_and_conditions_third_party_ad_heading)
    TextView textViewThirdPartyAd;

    @Bind(R.id.textView_term_and_conditions_third_party_ad_description)
    TextView textViewThirdPartyAdDesc;

    @Bind(R.id.textView_term_and_conditions_links_heading)
    TextView textViewLinks;

    @Bind(R.id.textView_term_and_conditions_links_description)
    TextView textViewLinksDesc;

    @Bind(R.id.textView_term_and_conditions_logos_ideas_heading)
    TextView textViewLogosIdeas;

    @Bind(R.id.textView_term_and_conditions_logos_ideas_description)
    TextView textViewLogosIdeasDesc;

    @Bind(R.id.textView_term_and_conditions_termination_heading)
    TextView textViewTermination;

    @Bind(R.id.textView_term_and_conditions_termination_description)
    TextView textViewTerminationDesc;

    @Bind(R.id.textView_term_and_conditions_changes_privacy_heading)
    TextView textViewChangesPrivacy;

    @Bind(R.id.textView_term_and_conditions_changes_privacy_description)
    TextView textViewChangesPrivacyDesc;

    @Bind(R.id.textView_term_and_conditions_miscellaneous_heading)
    TextView textViewMiscellaneous;

    @Bind(R.id.textView_term_and_conditions_miscellaneous_description)
    TextView textViewMiscellaneousDesc;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which searches this content view for every bound id.
        setContentView(R.layout.term_and_conditions);
        ButterKnife.bind(this);
        // Runs after binding; called earlier, the first setTypeface would hit a null field.
        applyTypefaces();
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setTitle("Terms And Conditions");
            // setDisplayOptions replaces all display flags with title-only, so the two calls after
            // it are what turn the home and Up affordance back on; moving this line below them
            // would hide the Up arrow.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

    }

    /**
     * Headings and both buttons get the medium face, descriptions the light one; getApplication()
     * is cast to CentralApp on each line, so the app must run with CentralApp as its Application
     * class or this throws ClassCastException.
     */
    private void applyTypefaces(){



        buttonNotAgree.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        buttonAgree.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewPrivacyPolicy.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewPrivacyPolicyDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewIntellectualProperty.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewIntellectualPropertyDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewDisclaimerWarranty.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewDisclaimerWarrantyDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewThirdPartyAd.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewThirdPartyAdDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewLinks.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewLinksDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewLogosIdeas.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewLogosIdeasDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewTermination.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewTerminationDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewChangesPrivacy.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewChangesPrivacyDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewMiscellaneous.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewMiscellaneousDesc.setTypeface(((CentralApp) getApplication()).getRobotoLight());

    }




    /**
     * Both outcomes report RESULT_OK, so the caller must read the "isagree" extra rather than the
     * result code to learn the choice.
     */
    @OnClick({R.id.agree_button,R.id.not_agree_button})
    public void onClick(View view) {
        Intent intent = new Intent();
        // An id matching neither case leaves the result unset and the screen open.
        switch (view.getId()){
            case R.id.agree_button:
                intent.putExtra("isagree",true);
                setResult(RESULT_OK,intent);
                // finish comes after setResult so the result is delivered when the activity
                // closes; for example, tapping agree hands the caller RESULT_OK with isagree set
                // to true.
                finish();
                break;
            case R.id.not_agree_button:
                intent.putExtra("isagree",false);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }


    /**
     * Only delegates to the superclass; no menu resource is inflated here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Default back handling finishes the activity with no result set, so the caller
                // sees RESULT_CANCELED and no data, unlike the two buttons.
                onBackPressed();
                break;
        }
        // Reached even after handling home, so the superclass's return value decides whether the
        // event counts as handled.
        return super.onOptionsItemSelected(item);
    }

}
