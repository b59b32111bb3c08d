/*
 * Connects the TermAndCondition screen's layout views to its fields and click handler, and later
 * releases them. bind looks up each required view by id in the source, casts it to the field's
 * type and stores it on the target, wiring both buttons to one debounced listener that calls
 * target.onClick. unbind sets every one of those fields back to null. bind has to run after the
 * activity's layout is set, since each lookup searches views that already exist, and the target's
 * code that reads these fields only works between bind and unbind.
 */
package com.vallatro.traveller.app.agent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * Accepts TermAndCondition or any subclass as target; it assigns the activity's fields directly,
 * which works because those fields have no access modifier and this class is in the same package.
 */
public class TermAndCondition$$ViewBinder<T extends TermAndCondition> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this) in TermAndCondition.onCreate with the activity as both
     * target and source; source is what the finder searches, and the description strings only feed
     * the error raised when a view is absent or of the wrong type, so bind stops at the first
     * missing id and leaves the later fields unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each button because the same view is both stored in a field and
        // given a listener; the text views need no listener and skip it.
        View view;
        view = finder.findRequiredView(source, R.id.not_agree_button, "field 'buttonNotAgree' and method 'onClick'");
        target.buttonNotAgree = finder.castView(view, R.id.not_agree_button, "field 'buttonNotAgree'");
        // The debouncing listener drops a second click that arrives before it re-enables on the
        // next main-thread pass, so a fast double tap on a button produces one call to onClick and
        // one setResult and finish.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both buttons forward to the same target.onClick, which tells them apart by view
                // id, so the ids looked up here must match the cases in that switch.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.agree_button, "field 'buttonAgree' and method 'onClick'");
        target.buttonAgree = finder.castView(view, R.id.agree_button, "field 'buttonAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // From here on the views are plain text with no handler, so lookup and cast happen in one
        // expression; nine heading and description pairs give eighteen text fields.
        target.textViewPrivacyPolicy = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_privacy_policy_heading, "field 'textViewPrivacyPolicy'"), R.id.textView_term_and_conditions_privacy_policy_heading, "field 'textViewPrivacyPolicy'");
        target.textViewPrivacyPolicyDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_privacy_policy_description, "field 'textViewPrivacyPolicyDesc'"), R.id.textView_term_and_conditions_privacy_policy_description, "field 'textViewPrivacyPolicyDesc'");
        target.textViewIntellectualProperty = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_intellectual_property_heading, "field 'textViewIntellectualProperty'"), R.id.textView_term_and_conditions_intellectual_property_heading, "field 'textViewIntellectualProperty'");
        target.textViewIntellectualPropertyDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_intellectual_property_description, "field 'textViewIntellectualPropertyDesc'"), R.id.textView_term_and_conditions_intellectual_property_description, "field 'textViewIntellectualPropertyDesc'");
        target.textViewDisclaimerWarranty = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_disclaimer_warranty_heading, "field 'textViewDisclaimerWarranty'"), R.id.textView_term_and_conditions_disclaimer_warranty_heading, "field 'textViewDisclaimerWarranty'");
        target.textViewDisclaimerWarrantyDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_disclaimer_warranty_description, "field 'textViewDisclaimerWarrantyDesc'"), R.id.textView_term_and_conditions_disclaimer_warranty_description, "field 'textViewDisclaimerWarrantyDesc'");
        target.textViewThirdPartyAd = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_third_party_ad_heading, "field 'textViewThirdPartyAd'"), R.id.textView_term_and_conditions_third_party_ad_heading, "field 'textViewThirdPartyAd'");
        target.textViewThirdPartyAdDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_third_party_ad_description, "field 'textViewThirdPartyAdDesc'"), R.id.textView_term_and_conditions_third_party_ad_description, "field 'textViewThirdPartyAdDesc'");
        target.textViewLinks = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_links_heading, "field 'textViewLinks'"), R.id.textView_term_and_conditions_links_heading, "field 'textViewLinks'");
        target.textViewLinksDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_links_description, "field 'textViewLinksDesc'"), R.id.textView_term_and_conditions_links_description, "field 'textViewLinksDesc'");
        target.textViewLogosIdeas = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_logos_ideas_heading, "field 'textViewLogosIdeas'"), R.id.textView_term_and_conditions_logos_ideas_heading, "field 'textViewLogosIdeas'");
        target.textViewLogosIdeasDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_logos_ideas_description, "field 'textViewLogosIdeasDesc'"), R.id.textView_term_and_conditions_logos_ideas_description, "field 'textViewLogosIdeasDesc'");
        target.textViewTermination = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_termination_heading, "field 'textViewTermination'"), R.id.textView_term_and_conditions_termination_heading, "field 'textViewTermination'");
        target.textViewTerminationDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_termination_description, "field 'textViewTerminationDesc'"), R.id.textView_term_and_conditions_termination_description, "field 'textViewTerminationDesc'");
        target.textViewChangesPrivacy = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_changes_privacy_heading, "field 'textViewChangesPrivacy'"), R.id.textView_term_and_conditions_changes_privacy_heading, "field 'textViewChangesPrivacy'");
        target.textViewChangesPrivacyDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_changes_privacy_description, "field 'textViewChangesPrivacyDesc'"), R.id.textView_term_and_conditions_changes_privacy_description, "field 'textViewChangesPrivacyDesc'");
        target.textViewMiscellaneous = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_miscellaneous_heading, "field 'textViewMiscellaneous'"), R.id.textView_term_and_conditions_miscellaneous_heading, "field 'textViewMiscellaneous'");
        target.textViewMiscellaneousDesc = finder.castView(finder.findRequiredView(source, R.id.textView_term_and_conditions_miscellaneous_description, "field 'textViewMiscellaneousDesc'"), R.id.textView_term_and_conditions_miscellaneous_description, "field 'textViewMiscellaneousDesc'");
    }

    /**
     * Drops the activity's references to all twenty views so they can be collected once the view
     * tree is gone; after this, reading the fields hits null, so calling applyTypefaces would
     * throw NullPointerException on buttonNotAgree first.
     */
    @Override
    public void unbind(T target) {
        // Each assignment here mirrors one stored in bind, so a field added to bind needs a
        // matching null assignment in this list; the order of the lines has no effect.
        target.buttonNotAgree = null;
        target.buttonAgree = null;
        target.textViewPrivacyPolicy = null;
        target.textViewPrivacyPolicyDesc = null;
        target.textViewIntellectualProperty = null;
        target.textViewIntellectualPropertyDesc = null;
        target.textViewDisclaimerWarranty = null;
        target.textViewDisclaimerWarrantyDesc = null;
        target.textViewThirdPartyAd = null;
        target.textViewThirdPartyAdDesc = null;
        target.textViewLinks = null;
        target.textViewLinksDesc = null;
        target.textViewLogosIdeas = null;
        target.textViewLogosIdeasDesc = null;
        target.textViewTermination = null;
        target.textViewTerminationDesc = null;
        target.textViewChangesPrivacy = null;
        target.textViewChangesPrivacyDesc = null;
        target.textViewMiscellaneous = null;
        target.textViewMiscellaneousDesc = null;
    }
}
