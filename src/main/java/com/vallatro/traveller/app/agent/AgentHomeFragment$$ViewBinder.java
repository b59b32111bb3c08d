/*
 * Fills the seventeen view fields of the agent home fragment from its layout and nulls them again.
 * bind runs the same two steps for each field. First, findRequiredView locates the id under the
 * source and raises an error naming the field if it is missing. Then castView converts the view to
 * the type given in angle brackets: eight ImageButtons, eight TextViews and one
 * CenteredIconButton. unbind clears each field in the same order, so no view outlives the layout.
 */
package com.vallatro.traveller.app.agent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.utilities.custom.CenteredIconButton;

/**
 * T is bounded by AgentHomeFragment so the binder can assign that class's package-private fields
 * directly, which works only because both share a package.
 */
public class AgentHomeFragment$$ViewBinder<T extends AgentHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each value is needed only between a find and
    // the cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.flight_ticket, "field 'flightTicket'");
    target.flightTicket = finder.<ImageButton>castView(view, R.id.flight_ticket, "field 'flightTicket'");
    view = finder.findRequiredView(source, R.id.holidays, "field 'holidays'");
    target.holidays = finder.<ImageButton>castView(view, R.id.holidays, "field 'holidays'");
    // Field and id names differ here and for insurance below. The ids in the fragment's Bind
    // annotations, not the field names, decide which views are looked up.
    view = finder.findRequiredView(source, R.id.hotels, "field 'hotel'");
    target.hotel = finder.<ImageButton>castView(view, R.id.hotels, "field 'hotel'");
    view = finder.findRequiredView(source, R.id.currency_exchange, "field 'currencyExchange'");
    target.currencyExchange = finder.<ImageButton>castView(view, R.id.currency_exchange, "field 'currencyExchange'");
    view = finder.findRequiredView(source, R.id.cars, "field 'cars'");
    target.cars = finder.<ImageButton>castView(view, R.id.cars, "field 'cars'");
    view = finder.findRequiredView(source, R.id.passport, "field 'passport'");
    target.passport = finder.<ImageButton>castView(view, R.id.passport, "field 'passport'");
    view = finder.findRequiredView(source, R.id.visa, "field 'visa'");
    target.visa = finder.<ImageButton>castView(view, R.id.visa, "field 'visa'");
    view = finder.findRequiredView(source, R.id.travel_insurance, "field 'insurance'");
    target.insurance = finder.<ImageButton>castView(view, R.id.travel_insurance, "field 'insurance'");
    // The fragment registers no listeners on these label text views; it only sets their fonts.
    view = finder.findRequiredView(source, R.id.flight_ticket_textview, "field 'flightTicketTextview'");
    target.flightTicketTextview = finder.<TextView>castView(view, R.id.flight_ticket_textview, "field 'flightTicketTextview'");
    view = finder.findRequiredView(source, R.id.hotel_textview, "field 'hotelTextview'");
    target.hotelTextview = finder.<TextView>castView(view, R.id.hotel_textview, "field 'hotelTextview'");
    view = finder.findRequiredView(source, R.id.currency_exchange_textview, "field 'currencyExchangeTextview'");
    target.currencyExchangeTextview = finder.<TextView>castView(view, R.id.currency_exchange_textview, "field 'currencyExchangeTextview'");
    view = finder.findRequiredView(source, R.id.cars_textview, "field 'carsTextview'");
    target.carsTextview = finder.<TextView>castView(view, R.id.cars_textview, "field 'carsTextview'");
    view = finder.findRequiredView(source, R.id.holidays_textview, "field 'holidaysTextview'");
    target.holidaysTextview = finder.<TextView>castView(view, R.id.holidays_textview, "field 'holidaysTextview'");
    view = finder.findRequiredView(source, R.id.passport_textview, "field 'passportTextview'");
    target.passportTextview = finder.<TextView>castView(view, R.id.passport_textview, "field 'passportTextview'");
    view = finder.findRequiredView(source, R.id.visa_textview, "field 'visaTextview'");
    target.visaTextview = finder.<TextView>castView(view, R.id.visa_textview, "field 'visaTextview'");
    view = finder.findRequiredView(source, R.id.travel_insurance_textview, "field 'travelInsuranceTextview'");
    target.travelInsuranceTextview = finder.<TextView>castView(view, R.id.travel_insurance_textview, "field 'travelInsuranceTextview'");
    // postOffer is cast to CenteredIconButton, which the fragment both gives a font and recolours
    // on touch.
    view = finder.findRequiredView(source, R.id.post_offer, "field 'postOffer'");
    target.postOffer = finder.<CenteredIconButton>castView(view, R.id.post_offer, "field 'postOffer'");
  }

  /**
   * Once this runs, any access to these fields from the fragment throws a NullPointerException
   * until bind runs again.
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
    target.postOffer = null;
  }
}
