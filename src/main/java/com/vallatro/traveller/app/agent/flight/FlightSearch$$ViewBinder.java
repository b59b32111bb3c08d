/*
 * Looks up the flight_search_list view in the given source and stores it, cast, in the target's
 * flightSearchRecyclerView field, then sets that field back to null on unbind. The lookup is
 * required, so a layout without that id fails the bind.
 */
package com.vallatro.traveller.app.agent.flight;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class FlightSearch$$ViewBinder<T extends com.vallatro.traveller.app.agent.flight.FlightSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_search_list, "field 'flightSearchRecyclerView'");
    target.flightSearchRecyclerView = finder.castView(view, R.id.flight_search_list, "field 'flightSearchRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.flightSearchRecyclerView = null;
  }
}
