/*
 * Wires the car-offer posting screen's layout to its activity. bind looks up each required view in
 * the source by resource id, casts it to the field's declared type and stores it on the target,
 * and attaches click listeners to four of those views. All four listeners forward to the single
 * target.onClick, which tells them apart by view id. unbind clears the same fields so the activity
 * stops holding the views; the listeners set in bind stay on the views.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * The type bound T lets bind and unbind write the package-visible view fields of PostCarActivity
 * or of any subclass of it.
 */
public class PostCarActivity$$ViewBinder<T extends PostCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that includes the given description when the id is
    // absent from source, so every view listed here must exist in the layout inflated before
    // binding. The view is kept in a local because both the field and the click listener need it.
    View expiryDateView = finder.findRequiredView(source, R.id.expiry_date, "field 'expiryDate' and method 'onClick'");
    // castView converts the found view to the field's declared type. A layout view of some other
    // type makes binding fail rather than leaving a mistyped field.
    target.expiryDate = finder.castView(expiryDateView, R.id.expiry_date, "field 'expiryDate'");
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap opens one picker instead of two.
    expiryDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onClick choose its action from v's id; the four listeners share this one
        // method.
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one expression. Each lookup is
    // independent, so their order does not matter.
    target.seatCapacity = finder.castView(finder.findRequiredView(source, R.id.seat_size, "field 'seatCapacity'"), R.id.seat_size, "field 'seatCapacity'");
    target.amount = finder.castView(finder.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'");
    target.amountLbl = finder.castView(finder.findRequiredView(source, R.id.textView_amount_lbl, "field 'amountLbl'"), R.id.textView_amount_lbl, "field 'amountLbl'");
    target.ticketExpDateLbl = finder.castView(finder.findRequiredView(source, R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'"), R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'");
    target.noOfTicketLbl = finder.castView(finder.findRequiredView(source, R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'"), R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'");
    target.fromLocation = finder.castView(finder.findRequiredView(source, R.id.from_location, "field 'fromLocation'"), R.id.from_location, "field 'fromLocation'");
    target.progressBarFromLocation = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFromLocation'"), R.id.pb_loading_indicator_from, "field 'progressBarFromLocation'");
    target.toLocation = finder.castView(finder.findRequiredView(source, R.id.to_location, "field 'toLocation'"), R.id.to_location, "field 'toLocation'");
    target.progressBarToLocation = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarToLocation'"), R.id.pb_loading_indicator_to, "field 'progressBarToLocation'");
    View pickUpDateView = finder.findRequiredView(source, R.id.pickup_date, "field 'pickUpDate' and method 'onClick'");
    target.pickUpDate = finder.castView(pickUpDateView, R.id.pickup_date, "field 'pickUpDate'");
    pickUpDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View pickupTimeView = finder.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'onClick'");
    target.pickupTime = finder.castView(pickupTimeView, R.id.pickup_time, "field 'pickupTime'");
    pickupTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pickupPoint = finder.castView(finder.findRequiredView(source, R.id.pickup_point, "field 'pickupPoint'"), R.id.pickup_point, "field 'pickupPoint'");
    target.dropPoint = finder.castView(finder.findRequiredView(source, R.id.drop_point, "field 'dropPoint'"), R.id.drop_point, "field 'dropPoint'");
    target.pickupPointLbl = finder.castView(finder.findRequiredView(source, R.id.textView_cars_pickup_point, "field 'pickupPointLbl'"), R.id.textView_cars_pickup_point, "field 'pickupPointLbl'");
    target.dropPointLbl = finder.castView(finder.findRequiredView(source, R.id.textView_cars_drop_point, "field 'dropPointLbl'"), R.id.textView_cars_drop_point, "field 'dropPointLbl'");
    target.carNameLbl = finder.castView(finder.findRequiredView(source, R.id.textView_cars_vehicle, "field 'carNameLbl'"), R.id.textView_cars_vehicle, "field 'carNameLbl'");
    target.dateLbl = finder.castView(finder.findRequiredView(source, R.id.textView_cars_date, "field 'dateLbl'"), R.id.textView_cars_date, "field 'dateLbl'");
    target.pickupTimeLbl = finder.castView(finder.findRequiredView(source, R.id.textView_cars_pickup_time, "field 'pickupTimeLbl'"), R.id.textView_cars_pickup_time, "field 'pickupTimeLbl'");
    target.textViewLocationLbl = finder.castView(finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'"), R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    target.textCarDelay = finder.castView(finder.findRequiredView(source, R.id.car_delay_text, "field 'textCarDelay'"), R.id.car_delay_text, "field 'textCarDelay'");
    target.progressBarCar = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_car, "field 'progressBarCar'"), R.id.pb_loading_indicator_car, "field 'progressBarCar'");
    // The post button is looked up under the id button2, the same id onClick matches to validate
    // and send the offer.
    View buttonPostView = finder.findRequiredView(source, R.id.button2, "field 'buttonPost' and method 'onClick'");
    target.buttonPost = finder.castView(buttonPostView, R.id.button2, "field 'buttonPost'");
    buttonPostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls each of the 23 fields that bind set, so a field read after unbinding is null. Any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.expiryDate = null;
    target.seatCapacity = null;
    target.amount = null;
    target.amountLbl = null;
    target.ticketExpDateLbl = null;
    target.noOfTicketLbl = null;
    target.fromLocation = null;
    target.progressBarFromLocation = null;
    target.toLocation = null;
    target.progressBarToLocation = null;
    target.pickUpDate = null;
    target.pickupTime = null;
    target.pickupPoint = null;
    target.dropPoint = null;
    target.pickupPointLbl = null;
    target.dropPointLbl = null;
    target.carNameLbl = null;
    target.dateLbl = null;
    target.pickupTimeLbl = null;
    target.textViewLocationLbl = null;
    target.textCarDelay = null;
    target.progressBarCar = null;
    target.buttonPost = null;
  }
}
