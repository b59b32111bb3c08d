/*
 * Copies the hotel fragment's recycler view and hotel services spinner out of a view hierarchy
 * into its fields by resource id, casting each to its field type. unbind clears both fields, so
 * the fragment keeps no references to destroyed views.
 */
package com.vallatro.traveller.app.agent.account;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesAgentHotel$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.ServicesAgentHotel> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.spinner_hotel_services, "field 'spinnerHotelServices'");
    target.spinnerHotelServices = finder.castView(view, R.id.spinner_hotel_services, "field 'spinnerHotelServices'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.spinnerHotelServices = null;
  }
}
