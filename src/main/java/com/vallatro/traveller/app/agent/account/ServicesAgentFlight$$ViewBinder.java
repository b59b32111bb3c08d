/*
 * Looks up the flight fragment's recycler view and flight services spinner by resource id in the
 * given source, casts them to their field types and stores them in the target. unbind sets both
 * fields back to null.
 */
package com.vallatro.traveller.app.agent.account;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesAgentFlight$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.ServicesAgentFlight> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its error names the field quoted here.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.spinner_flight_services, "field 'spinnerFlightServices'");
    target.spinnerFlightServices = finder.castView(view, R.id.spinner_flight_services, "field 'spinnerFlightServices'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.spinnerFlightServices = null;
  }
}
