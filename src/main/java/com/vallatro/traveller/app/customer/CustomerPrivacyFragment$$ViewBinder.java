/*
 * Binds the privacy screen's two TextViews from a view hierarchy onto the fragment's fields, and
 * clears them on unbind. findRequiredView fails with the given field description when an id is
 * absent, and castView converts the view to the field's type.
 */
package com.vallatro.traveller.app.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class CustomerPrivacyFragment$$ViewBinder<T extends com.vallatro.traveller.app.customer.CustomerPrivacyFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.textView_privacy_travellers, "field 'textViewTravellers'");
        target.textViewTravellers = finder.castView(view, R.id.textView_privacy_travellers, "field 'textViewTravellers'");
        view = finder.findRequiredView(source, R.id.textView_privacy_summery, "field 'textViewSummary'");
        target.textViewSummary = finder.castView(view, R.id.textView_privacy_summery, "field 'textViewSummary'");
    }

    @Override
    public void unbind(T target) {

        // Nulling both fields drops the fragment's references to the destroyed views.
        target.textViewTravellers = null;
        target.textViewSummary = null;
    }
}
