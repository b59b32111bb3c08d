/*
 * Connects an EditCarActivity instance to the views of its inflated layout and detaches it again.
 * bind looks up each required view by id in source through the ButterKnife Finder, casts it to the
 * type of the matching field on target and stores it. Four of those views also get a click
 * listener that forwards to target.onClick: the expiry date, pickup date, pickup time and post
 * button. unbind sets every field that bind filled back to null. bind must run once a layout
 * containing all these ids is in place, and the fields can be used only between bind and unbind.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;
import com.vallatro.traveller.utilities.custom.DelayAutoCompleteTextView;

/*generated code will maps all your views from xml layout*/
public class EditCarActivity$$ViewBinder<T extends com.vallatro.traveller.app.agent.offersPostNEdit.car.EditCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for the four views that need both a field and a click listener, so each
    // listener is attached to the same object that was just stored in the field.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, and the
    // quoted text names the field and method in that error. castView takes its target type from
    // the field's declared type, so changing a field's type in the activity changes the cast, and
    // a view of another type fails here.
    view = finder.findRequiredView(source, R.id.expiry_date, "field 'expiryDate' and method 'onClick'");
    target.expiryDate = finder.castView(view, R.id.expiry_date, "field 'expiryDate'");
    // The listener's doClick hands the clicked view to onClick. That method tells the four views
    // apart by id, so these ids and the cases in its switch must stay in step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views that need no listener are looked up and cast in one expression. The id is passed to
    // both calls so that either failure can report which view it was.
    target.seatCapacity = finder.castView(finder.findRequiredView(source, R.id.seat_size, "field 'seatCapacity'"), R.id.seat_size, "field 'seatCapacity'");
    target.amount = finder.castView(finder.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'");
    target.amountLbl = finder.castView(finder.findRequiredView(source, R.id.textView_amount_lbl, "field 'amountLbl'"), R.id.textView_amount_lbl, "field 'amountLbl'");
    target.ticketExpDateLbl = finder.castView(finder.findRequiredView(source, R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'"), R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'");
    target.noOfTicketLbl = finder.castView(finder.findRequiredView(source, R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'"), R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'");
    target.fromLocation = finder.castView(finder.findRequiredView(source, R.id.from_location, "field 'fromLocation'"), R.id.from_location, "field 'fromLocation'");
    target.progressBarFromLocation = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFromLocation'"), R.id.pb_loading_indicator_from, "field 'progressBarFromLocation'");
    target.toLocation = finder.castView(finder.findRequiredView(source, R.id.to_location, "field 'toLocation'"), R.id.to_location, "field 'toLocation'");
    target.progressBarToLocation = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarToLocation'"), R.id.pb_loading_indicator_to, "field 'progressBarToLocation'");
    view = finder.findRequiredView(source, R.id.pickup_date, "field 'pickUpDate' and method 'onClick'");
    target.pickUpDate = finder.castView(view, R.id.pickup_date, "field 'pickUpDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'onClick'");
    target.pickupTime = finder.castView(view, R.id.pickup_time, "field 'pickupTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    // button2 is the post button, and its click starts validation and the update request in the
    // activity.
    view = finder.findRequiredView(source, R.id.button2, "field 'buttonPost' and method 'onClick'");
    target.buttonPost = finder.castView(view, R.id.button2, "field 'buttonPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears all 23 fields that bind assigns, one for one, so the target keeps no view
    // references afterwards. Any field added to bind needs a matching line here.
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
