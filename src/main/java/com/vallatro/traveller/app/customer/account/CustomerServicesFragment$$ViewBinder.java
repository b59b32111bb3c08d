/*
 * Connects the four tab buttons of CustomerServicesFragment to their views in the layout, and
 * releases them again. bind looks up each id in the given source and casts the view to the field's
 * type, and unbind clears the same four fields.
 */
package com.vallatro.traveller.app.customer.account;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class CustomerServicesFragment$$ViewBinder<T extends CustomerServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so all four ids must be present there.
    view = finder.findRequiredView(source, R.id.flight_services, "field 'flightServices'");
    target.flightServices = finder.castView(view, R.id.flight_services, "field 'flightServices'");
    view = finder.findRequiredView(source, R.id.hotel_services, "field 'hotelServices'");
    target.hotelServices = finder.castView(view, R.id.hotel_services, "field 'hotelServices'");
    view = finder.findRequiredView(source, R.id.car_services, "field 'carServices'");
    target.carServices = finder.castView(view, R.id.car_services, "field 'carServices'");
    view = finder.findRequiredView(source, R.id.currency_services, "field 'currencyServices'");
    target.currencyServices = finder.castView(view, R.id.currency_services, "field 'currencyServices'");
  }

  @Override public void unbind(T target) {
    target.flightServices = null;
    target.hotelServices = null;
    target.carServices = null;
    target.currencyServices = null;
  }
}
