/*
 * Connects CarFragment's view fields and click handler to an inflated layout. bind looks up each
 * view by its id in source, casts it to the field's type and stores it in the target. For the
 * passenger count, pickup date, pickup time and button2 views, bind also attaches a listener that
 * forwards clicks to target.onClick. unbind clears the same nineteen fields, so bind must run
 * before any field is used, and unbind once the views are gone.
 */
package com.vallatro.traveller.app.customer.car;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;
import com.vallatro.traveller.utilities.custom.DelayAutoCompleteTextView;

/**
 * The type bound lets one binder serve CarFragment or any subclass, because it only touches fields
 * and the onClick method declared in CarFragment.
 */
public class CarFragment$$ViewBinder<T extends CarFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each lookup overwrites it, so a view's
        // listener must be attached before the next lookup replaces the reference.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not in
        // source, instead of handing back null, so a layout missing any of these ids fails at bind
        // time.
        view = finder.findRequiredView(source, R.id.from_location, "field 'fromLocation'");
        // castView casts the found view to the field's declared type; a view of another type fails
        // here with the same field description.
        target.fromLocation = finder.castView(view, R.id.from_location, "field 'fromLocation'");
        view = finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFromLocation'");
        target.progressBarFromLocation = finder.castView(view, R.id.pb_loading_indicator_from, "field 'progressBarFromLocation'");
        view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation'");
        target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
        view = finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarToLocation'");
        target.progressBarToLocation = finder.castView(view, R.id.pb_loading_indicator_to, "field 'progressBarToLocation'");
        // The description names both the field and onClick because this view serves both, and the
        // listener below goes on the same view object that was just stored in the field.
        view = finder.findRequiredView(source, R.id.passenger_textview, "field 'passengerCount' and method 'onClick'");
        target.passengerCount = finder.castView(view, R.id.passenger_textview, "field 'passengerCount'");
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled, so a double tap does not open two pickers or dialogs; the view is passed
        // through so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pickup_date, "field 'pickupDate' and method 'onClick'");
        target.pickupDate = finder.castView(view, R.id.pickup_date, "field 'pickupDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pickup_time, "field 'pickupTime' and method 'onClick'");
        target.pickupTime = finder.castView(view, R.id.pickup_time, "field 'pickupTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pickup_point, "field 'pickupPoint'");
        target.pickupPoint = finder.castView(view, R.id.pickup_point, "field 'pickupPoint'");
        view = finder.findRequiredView(source, R.id.drop_point, "field 'dropPoint'");
        target.dropPoint = finder.castView(view, R.id.drop_point, "field 'dropPoint'");
        view = finder.findRequiredView(source, R.id.textView_cars_vehicle, "field 'carNameLbl'");
        target.carNameLbl = finder.castView(view, R.id.textView_cars_vehicle, "field 'carNameLbl'");
        view = finder.findRequiredView(source, R.id.textView_cars_passenger, "field 'passengerCountLbl'");
        target.passengerCountLbl = finder.castView(view, R.id.textView_cars_passenger, "field 'passengerCountLbl'");
        view = finder.findRequiredView(source, R.id.textView_cars_date, "field 'dateLbl'");
        target.dateLbl = finder.castView(view, R.id.textView_cars_date, "field 'dateLbl'");
        view = finder.findRequiredView(source, R.id.textView_cars_pickup_time, "field 'pickupTimeLbl'");
        target.pickupTimeLbl = finder.castView(view, R.id.textView_cars_pickup_time, "field 'pickupTimeLbl'");
        view = finder.findRequiredView(source, R.id.textView_cars_pickup_point, "field 'pickupPointLbl'");
        target.pickupPointLbl = finder.castView(view, R.id.textView_cars_pickup_point, "field 'pickupPointLbl'");
        view = finder.findRequiredView(source, R.id.textView_cars_drop_point, "field 'dropPointLbl'");
        target.dropPointLbl = finder.castView(view, R.id.textView_cars_drop_point, "field 'dropPointLbl'");
        view = finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
        target.textViewLocationLbl = finder.castView(view, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
        view = finder.findRequiredView(source, R.id.car_delay_text, "field 'textCarDelay'");
        target.textCarDelay = finder.castView(view, R.id.car_delay_text, "field 'textCarDelay'");
        view = finder.findRequiredView(source, R.id.pb_loading_indicator_car, "field 'progressBarCar'");
        target.progressBarCar = finder.castView(view, R.id.pb_loading_indicator_car, "field 'progressBarCar'");
        // button2 is the form's action button; what its click does depends on the role checked in
        // CarFragment.onClick.
        view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
        target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Sets each field that bind filled back to null, so the fragment keeps no references to views
     * after its view is destroyed; the click listeners stay on the old views and are not removed
     * here.
     */
    @Override
    public void unbind(T target) {
        target.fromLocation = null;
        target.progressBarFromLocation = null;
        target.toLocation = null;
        target.progressBarToLocation = null;
        target.passengerCount = null;
        target.pickupDate = null;
        target.pickupTime = null;
        target.pickupPoint = null;
        target.dropPoint = null;
        target.carNameLbl = null;
        target.passengerCountLbl = null;
        target.dateLbl = null;
        target.pickupTimeLbl = null;
        target.pickupPointLbl = null;
        target.dropPointLbl = null;
        target.textViewLocationLbl = null;
        target.textCarDelay = null;
        target.progressBarCar = null;
        target.activityButton = null;
    }
}
