/*
 * Wires the seven text views of the about-us layout into the matching fields of the fragment, and
 * clears them again. bind looks each id up under the source through the Finder, which raises an
 * error carrying the quoted field description when the view is absent. It then casts the view to
 * the field's type and stores it. unbind nulls the same seven fields, so the fragment holds no
 * views once its layout is gone.
 */
package com.vallatro.traveller.app.agent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class AgentAboutUsFragment$$ViewBinder<T extends AgentAboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error message. The id passed to findRequiredView
    // and castView must stay the same as the one in the fragment's Bind annotation.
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
    view = finder.findRequiredView(source, R.id.textView_about_us_summery2, "field 'textViewSummary2'");
    target.textViewSummary2 = finder.castView(view, R.id.textView_about_us_summery2, "field 'textViewSummary2'");
    view = finder.findRequiredView(source, R.id.textView_about_us_summery3, "field 'textViewSummary3'");
    target.textViewSummary3 = finder.castView(view, R.id.textView_about_us_summery3, "field 'textViewSummary3'");
  }

  @Override public void unbind(T target) {
    target.associatesWith = null;
    target.ourClients = null;
    target.memberOf = null;
    target.textViewTravellers = null;
    target.textViewSummary = null;
    target.textViewSummary2 = null;
    target.textViewSummary3 = null;
  }
}
