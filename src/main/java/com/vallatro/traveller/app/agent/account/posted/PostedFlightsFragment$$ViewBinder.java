/*
 * Connects PostedFlightsFragment's three @Bind fields to views found in the source. bind looks up
 * each id, fails with the quoted field description if it is absent, and casts the view to the
 * field's type. unbind sets the same fields back to null so the fragment keeps no references to
 * the old views.
 */
package com.vallatro.traveller.app.agent.account.posted;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class PostedFlightsFragment$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.posted.PostedFlightsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cardView_spinner_post, "field 'cardViewSpinner'");
    target.cardViewSpinner = finder.castView(view, R.id.cardView_spinner_post, "field 'cardViewSpinner'");
    view = finder.findRequiredView(source, R.id.spinner_flight_services, "field 'spinnerFlightServices'");
    target.spinnerFlightServices = finder.castView(view, R.id.spinner_flight_services, "field 'spinnerFlightServices'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.cardViewSpinner = null;
    target.spinnerFlightServices = null;
  }
}
