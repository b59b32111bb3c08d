/*
 * Connects a RoundTripFragment to the views of its inflated layout, and later releases them. bind
 * finds each view by its resource id in the source through the Finder, casts it to the field's
 * declared type and stores it straight into the fragment's field. Six of those views also get a
 * click listener that forwards to the fragment's single onClick. unbind sets the same fields back
 * to null. ButterKnife.bind in the fragment's onCreateView reaches bind, and ButterKnife.unbind in
 * onDestroyView reaches unbind, so the fields are usable only between those two calls.
 */
package com.vallatro.traveller.app.customer.flight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * The type bound lets bind and unbind assign the fragment's fields directly. For that reason those
 * fields cannot be private, and this class must stay in the fragment's package. Making one of them
 * private would stop this class from compiling.
 */
public class RoundTripFragment$$ViewBinder<T extends RoundTripFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that ButterKnife.bind was given, here the inflated layout. Every lookup is
   * required: if an id is missing from the layout, findRequiredView throws, and the quoted
   * description names the field. A view of the wrong class makes castView throw instead. The
   * layout and the field types must therefore agree, or the fragment fails while creating its
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and it always holds the view just found. The click
    // wiring below relies on this, because it attaches each listener to that same view.
    View view;
    // Each pair of lines follows one pattern: look the id up, then cast it into the field with the
    // same id and description. A new bound field needs both lines, plus a matching null assignment
    // in unbind.
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_depart_lbl, "field 'textViewDepartLbl'");
    target.textViewDepartLbl = finder.castView(view, R.id.textView_one_way_flight_depart_lbl, "field 'textViewDepartLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_return_lbl, "field 'textViewReturnLbl'");
    target.textViewReturnLbl = finder.castView(view, R.id.textView_one_way_flight_return_lbl, "field 'textViewReturnLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_adult_lbl, "field 'textViewAdultLbl'");
    target.textViewAdultLbl = finder.castView(view, R.id.textView_one_way_flight_adult_lbl, "field 'textViewAdultLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_child_lbl, "field 'textViewChildLbl'");
    target.textViewChildLbl = finder.castView(view, R.id.textView_one_way_flight_child_lbl, "field 'textViewChildLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_infant_lbl, "field 'textViewInfantLbl'");
    target.textViewInfantLbl = finder.castView(view, R.id.textView_one_way_flight_infant_lbl, "field 'textViewInfantLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_passengers_lbl, "field 'textViewPassengersLbl'");
    target.textViewPassengersLbl = finder.castView(view, R.id.textView_one_way_flight_passengers_lbl, "field 'textViewPassengersLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_class_lbl, "field 'textViewClassLbl'");
    target.textViewClassLbl = finder.castView(view, R.id.textView_one_way_flight_class_lbl, "field 'textViewClassLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_airline_preferences_lbl, "field 'textViewAirlinePreferencesLbl'");
    target.textViewAirlinePreferencesLbl = finder.castView(view, R.id.textView_one_way_flight_airline_preferences_lbl, "field 'textViewAirlinePreferencesLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_deparature_time_lbl, "field 'textViewDepartureTimeLbl'");
    target.textViewDepartureTimeLbl = finder.castView(view, R.id.textView_one_way_flight_deparature_time_lbl, "field 'textViewDepartureTimeLbl'");
    view = finder.findRequiredView(source, R.id.textView_one_way_flight_arrival_time_lbl, "field 'textViewArrivalTimeLbl'");
    target.textViewArrivalTimeLbl = finder.castView(view, R.id.textView_one_way_flight_arrival_time_lbl, "field 'textViewArrivalTimeLbl'");
    view = finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    target.textViewLocationLbl = finder.castView(view, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    view = finder.findRequiredView(source, R.id.switch_cities, "field 'switchCities'");
    target.switchCities = finder.castView(view, R.id.switch_cities, "field 'switchCities'");
    // The description names both the field and onClick because this one lookup serves both
    // bindings. The listener below goes on the same view object that was just cast into
    // totalAdults.
    view = finder.findRequiredView(source, R.id.adult_textview, "field 'totalAdults' and method 'onClick'");
    target.totalAdults = finder.castView(view, R.id.adult_textview, "field 'totalAdults'");
    // DebouncingOnClickListener ignores a click that follows another within the same pass of the
    // main thread. A quick double tap on a counter or date field therefore opens one picker, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Every click listener here calls the same onClick, which tells the six views apart by
        // view id. A new clickable view needs a case in that switch as well as a binding here.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.child_textview, "field 'totalChilds' and method 'onClick'");
    target.totalChilds = finder.castView(view, R.id.child_textview, "field 'totalChilds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.infant_textview, "field 'totalInfants' and method 'onClick'");
    target.totalInfants = finder.castView(view, R.id.infant_textview, "field 'totalInfants'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate' and method 'onClick'");
    target.departDate = finder.castView(view, R.id.depart_date, "field 'departDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.return_date, "field 'returnDate' and method 'onClick'");
    target.returnDate = finder.castView(view, R.id.return_date, "field 'returnDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // button2 is the submit control. Its click reaches the branch of onClick that reads the time
    // slots and then validates the form.
    view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
    target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The domestic/international group and the two time-slot groups are bound without listeners.
    // onCreateView gives them change listeners after bind returns, using
    // setOnCheckedChangeListener.
    view = finder.findRequiredView(source, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    target.domIntRadioGrp = finder.castView(view, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    view = finder.findRequiredView(source, R.id.domestic_radio, "field 'domesticRadioButton'");
    target.domesticRadioButton = finder.castView(view, R.id.domestic_radio, "field 'domesticRadioButton'");
    view = finder.findRequiredView(source, R.id.international_radio, "field 'internationalRadioButton'");
    target.internationalRadioButton = finder.castView(view, R.id.international_radio, "field 'internationalRadioButton'");
    view = finder.findRequiredView(source, R.id.air_class_spn, "field 'airClassSpn'");
    target.airClassSpn = finder.castView(view, R.id.air_class_spn, "field 'airClassSpn'");
    view = finder.findRequiredView(source, R.id.from_location, "field 'fromLocation'");
    target.fromLocation = finder.castView(view, R.id.from_location, "field 'fromLocation'");
    // Each autocomplete field is followed by its own ProgressBar. setupSearchViews later passes
    // that bar to the field as its loading indicator.
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    target.progressBarFrom = finder.castView(view, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation'");
    target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    target.progressBarTo = finder.castView(view, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    view = finder.findRequiredView(source, R.id.morning_radio_dep, "field 'morningRadio'");
    target.morningRadio = finder.castView(view, R.id.morning_radio_dep, "field 'morningRadio'");
    view = finder.findRequiredView(source, R.id.after_noon_radio_dep, "field 'afterNoonRadio'");
    target.afterNoonRadio = finder.castView(view, R.id.after_noon_radio_dep, "field 'afterNoonRadio'");
    view = finder.findRequiredView(source, R.id.evening_radio_dep, "field 'eveningRadio'");
    target.eveningRadio = finder.castView(view, R.id.evening_radio_dep, "field 'eveningRadio'");
    view = finder.findRequiredView(source, R.id.night_radio_dep, "field 'nightRadio'");
    target.nightRadio = finder.castView(view, R.id.night_radio_dep, "field 'nightRadio'");
    view = finder.findRequiredView(source, R.id.delayText_airline, "field 'airlineText'");
    target.airlineText = finder.castView(view, R.id.delayText_airline, "field 'airlineText'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
    target.progressBarAirline = finder.castView(view, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
    view = finder.findRequiredView(source, R.id.morning_radio1_return, "field 'morningArrivalRadio'");
    target.morningArrivalRadio = finder.castView(view, R.id.morning_radio1_return, "field 'morningArrivalRadio'");
    view = finder.findRequiredView(source, R.id.after_noon_radio1_return, "field 'afterNoonArrivalRadio'");
    target.afterNoonArrivalRadio = finder.castView(view, R.id.after_noon_radio1_return, "field 'afterNoonArrivalRadio'");
    view = finder.findRequiredView(source, R.id.evening_radio1_return, "field 'eveningArrivalRadio'");
    target.eveningArrivalRadio = finder.castView(view, R.id.evening_radio1_return, "field 'eveningArrivalRadio'");
    view = finder.findRequiredView(source, R.id.night_radio1_return, "field 'nightArrivalRadio'");
    target.nightArrivalRadio = finder.castView(view, R.id.night_radio1_return, "field 'nightArrivalRadio'");
    // departTimeRadioGroup holds the departure time slots, and the fragment listens to it to apply
    // the same-day rule. arrivalTimeRadioGroup is bound but given no listener in the fragment.
    view = finder.findRequiredView(source, R.id.radGroup1, "field 'departTimeRadioGroup'");
    target.departTimeRadioGroup = finder.castView(view, R.id.radGroup1, "field 'departTimeRadioGroup'");
    view = finder.findRequiredView(source, R.id.radGroup2, "field 'arrivalTimeRadioGroup'");
    target.arrivalTimeRadioGroup = finder.castView(view, R.id.radGroup2, "field 'arrivalTimeRadioGroup'");
  }

  /**
   * Runs from ButterKnife.unbind in the fragment's onDestroyView. Clearing every field drops the
   * fragment's references to the destroyed view hierarchy while the fragment object itself lives
   * on. Any fragment code that runs afterwards sees nulls.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order that bind set them. A field added to bind but left out
    // here keeps pointing at its old view after onDestroyView.
    target.textViewDepartLbl = null;
    target.textViewReturnLbl = null;
    target.textViewAdultLbl = null;
    target.textViewChildLbl = null;
    target.textViewInfantLbl = null;
    target.textViewPassengersLbl = null;
    target.textViewClassLbl = null;
    target.textViewAirlinePreferencesLbl = null;
    target.textViewDepartureTimeLbl = null;
    target.textViewArrivalTimeLbl = null;
    target.textViewLocationLbl = null;
    target.switchCities = null;
    target.totalAdults = null;
    target.totalChilds = null;
    target.totalInfants = null;
    target.departDate = null;
    target.returnDate = null;
    target.activityButton = null;
    target.domIntRadioGrp = null;
    target.domesticRadioButton = null;
    target.internationalRadioButton = null;
    target.airClassSpn = null;
    target.fromLocation = null;
    target.progressBarFrom = null;
    target.toLocation = null;
    target.progressBarTo = null;
    target.morningRadio = null;
    target.afterNoonRadio = null;
    target.eveningRadio = null;
    target.nightRadio = null;
    target.airlineText = null;
    target.progressBarAirline = null;
    target.morningArrivalRadio = null;
    target.afterNoonArrivalRadio = null;
    target.eveningArrivalRadio = null;
    target.nightArrivalRadio = null;
    target.departTimeRadioGroup = null;
    target.arrivalTimeRadioGroup = null;
  }
}
