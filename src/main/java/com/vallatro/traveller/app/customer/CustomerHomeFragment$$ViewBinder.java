/*
 * Wires CustomerHomeFragment to its layout. bind fills the eight ImageButton tiles, their eight
 * TextView captions and the CenteredIconButton for posting a currency offer, all taken from the
 * given source view; unbind nulls the same seventeen fields. ButterKnife.bind and unbind reach
 * this class for that fragment type, so every id and field name here has to match the fragment's
 * @Bind declarations. The fields are package-private so that this class, in the same package, can
 * assign them.
 */
package com.vallatro.traveller.app.customer;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.utilities.custom.CenteredIconButton;

public class CustomerHomeFragment$$ViewBinder<T extends CustomerHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the id to exist under source, failing with the quoted field
   * description if it does not, and then casts the view to the field's declared type. A layout
   * edit that drops or retypes a view therefore surfaces here at bind time rather than as a later
   * NullPointerException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_ticket, "field 'flightTicket'");
    target.flightTicket = finder.castView(view, R.id.flight_ticket, "field 'flightTicket'");
    view = finder.findRequiredView(source, R.id.holidays, "field 'holidays'");
    target.holidays = finder.castView(view, R.id.holidays, "field 'holidays'");
    // The hotels id feeds the field named hotel, and travel_insurance feeds insurance; the quoted
    // descriptions use the field names so error messages point at the Java side.
    view = finder.findRequiredView(source, R.id.hotels, "field 'hotel'");
    target.hotel = finder.castView(view, R.id.hotels, "field 'hotel'");
    view = finder.findRequiredView(source, R.id.currency_exchange, "field 'currencyExchange'");
    target.currencyExchange = finder.castView(view, R.id.currency_exchange, "field 'currencyExchange'");
    view = finder.findRequiredView(source, R.id.cars, "field 'cars'");
    target.cars = finder.castView(view, R.id.cars, "field 'cars'");
    view = finder.findRequiredView(source, R.id.passport, "field 'passport'");
    target.passport = finder.castView(view, R.id.passport, "field 'passport'");
    view = finder.findRequiredView(source, R.id.visa, "field 'visa'");
    target.visa = finder.castView(view, R.id.visa, "field 'visa'");
    view = finder.findRequiredView(source, R.id.travel_insurance, "field 'insurance'");
    target.insurance = finder.castView(view, R.id.travel_insurance, "field 'insurance'");
    view = finder.findRequiredView(source, R.id.flight_ticket_textview, "field 'flightTicketTextview'");
    target.flightTicketTextview = finder.castView(view, R.id.flight_ticket_textview, "field 'flightTicketTextview'");
    view = finder.findRequiredView(source, R.id.hotel_textview, "field 'hotelTextview'");
    target.hotelTextview = finder.castView(view, R.id.hotel_textview, "field 'hotelTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_textview, "field 'currencyExchangeTextview'");
    target.currencyExchangeTextview = finder.castView(view, R.id.currency_exchange_textview, "field 'currencyExchangeTextview'");
    view = finder.findRequiredView(source, R.id.cars_textview, "field 'carsTextview'");
    target.carsTextview = finder.castView(view, R.id.cars_textview, "field 'carsTextview'");
    view = finder.findRequiredView(source, R.id.holidays_textview, "field 'holidaysTextview'");
    target.holidaysTextview = finder.castView(view, R.id.holidays_textview, "field 'holidaysTextview'");
    view = finder.findRequiredView(source, R.id.passport_textview, "field 'passportTextview'");
    target.passportTextview = finder.castView(view, R.id.passport_textview, "field 'passportTextview'");
    view = finder.findRequiredView(source, R.id.visa_textview, "field 'visaTextview'");
    target.visaTextview = finder.castView(view, R.id.visa_textview, "field 'visaTextview'");
    view = finder.findRequiredView(source, R.id.travel_insurance_textview, "field 'travelInsuranceTextview'");
    target.travelInsuranceTextview = finder.castView(view, R.id.travel_insurance_textview, "field 'travelInsuranceTextview'");
    // post_currency_offer is cast to CenteredIconButton, a custom type, so the layout must declare
    // that exact view class or a subclass of it.
    view = finder.findRequiredView(source, R.id.post_currency_offer, "field 'postCurrency'");
    target.postCurrency = finder.castView(view, R.id.post_currency_offer, "field 'postCurrency'");
  }

  /**
   * Nulls every field that bind set, so after unbind the fragment holds no reference to the
   * destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.flightTicket = null;
    target.holidays = null;
    target.hotel = null;
    target.currencyExchange = null;
    target.cars = null;
    target.passport = null;
    target.visa = null;
    target.insurance = null;
    target.flightTicketTextview = null;
    target.hotelTextview = null;
    target.currencyExchangeTextview = null;
    target.carsTextview = null;
    target.holidaysTextview = null;
    target.passportTextview = null;
    target.visaTextview = null;
    target.travelInsuranceTextview = null;
    target.postCurrency = null;
  }
}
