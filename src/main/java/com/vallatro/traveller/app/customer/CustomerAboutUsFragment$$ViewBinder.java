/*
 * Copies the five TextView references of CustomerAboutUsFragment out of an inflated layout into
 * that fragment's package-private fields, and clears them again. ButterKnife.bind and
 * ButterKnife.unbind reach this class for that fragment type, so the ids and field names here must
 * stay in step with the @Bind annotations there.
 */
package com.vallatro.traveller.app.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class CustomerAboutUsFragment$$ViewBinder<T extends CustomerAboutUsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description when
   * the layout lacks it. castView then converts the view to the field's TextView type. source is
   * the root view passed to ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.associates_with, "field 'associatesWith'");
    target.associatesWith = finder.castView(view, R.id.associates_with, "field 'associatesWith'");
    view = finder.findRequiredView(source, R.id.our_clients, "field 'ourClients'");
    target.ourClients = finder.castView(view, R.id.our_clients, "field 'ourClients'");
    view = finder.findRequiredView(source, R.id.member_of, "field 'memberOf'");
    target.memberOf = finder.castView(view, R.id.member_of, "field 'memberOf'");
    view = finder.findRequiredView(source, R.id.textView_about_us_travellers, "field 'textViewTravellers'");
    target.textViewTravellers = finder.castView(view, R.id.textView_about_us_travellers, "field 'textViewTravellers'");
    view = finder.findRequiredView(source, R.id.textView_about_us_summery, "field 'textViewSummary'");
    target.textViewSummary = finder.castView(view, R.id.textView_about_us_summery, "field 'textViewSummary'");
  }

  @Override public void unbind(T target) {
    target.associatesWith = null;
    target.ourClients = null;
    target.memberOf = null;
    target.textViewTravellers = null;
    target.textViewSummary = null;
  }
}
