/*
 * Connects the four service buttons of FragmentAgentServices to views found by id in the given
 * source, and clears them again on unbind. ButterKnife.bind and ButterKnife.unbind in that
 * fragment reach this class through its $$ViewBinder name.
 */
package com.vallatro.traveller.app.agent.account;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class FragmentAgentServices$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.FragmentAgentServices> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: if an id is absent from the layout, binding stops with the quoted
    // field name in the error.
    target.flightServices = finder.castView(finder.findRequiredView(source, R.id.flight_services, "field 'flightServices'"), R.id.flight_services, "field 'flightServices'");
    target.hotelServices = finder.castView(finder.findRequiredView(source, R.id.hotel_services, "field 'hotelServices'"), R.id.hotel_services, "field 'hotelServices'");
    target.carServices = finder.castView(finder.findRequiredView(source, R.id.car_services, "field 'carServices'"), R.id.car_services, "field 'carServices'");
    target.currencyServices = finder.castView(finder.findRequiredView(source, R.id.currency_services, "field 'currencyServices'"), R.id.currency_services, "field 'currencyServices'");
  }

  @Override public void unbind(T target) {
    target.flightServices = null;
    target.hotelServices = null;
    target.carServices = null;
    target.currencyServices = null;
  }
}
