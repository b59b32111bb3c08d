/*
 * Wires PostHomeActivity's four offer buttons to the views in its layout and sends every button's
 * clicks to the activity's single onClick handler. bind looks up each view by id, stores it in the
 * matching field and then attaches a debouncing click listener. unbind clears the fields so the
 * activity no longer points at those views.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class PostHomeActivity$$ViewBinder<T extends PostHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is absent from the layout, so
    // all four ids must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.post_flight_ticket_offer, "field 'postFlightTicketOffer' and method 'onClick'");
    target.postFlightTicketOffer = finder.castView(view, R.id.post_flight_ticket_offer, "field 'postFlightTicketOffer'");
    // The debouncing listener drops a tap that arrives right after one already handled, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.post_hotel_offer, "field 'postHotelOffer' and method 'onClick'");
    target.postHotelOffer = finder.castView(view, R.id.post_hotel_offer, "field 'postHotelOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.post_currency_exchange_offer, "field 'postCurrencyExchangeOffer' and method 'onClick'");
    target.postCurrencyExchangeOffer = finder.castView(view, R.id.post_currency_exchange_offer, "field 'postCurrencyExchangeOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.post_cars_offer, "field 'postCarsOffer' and method 'onClick'");
    target.postCarsOffer = finder.castView(view, R.id.post_cars_offer, "field 'postCarsOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared here; the listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.postFlightTicketOffer = null;
    target.postHotelOffer = null;
    target.postCurrencyExchangeOffer = null;
    target.postCarsOffer = null;
  }
}
