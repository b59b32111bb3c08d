/*
 * Wires OneWayFragment's view fields to the widgets of its inflated layout and clears them again.
 * ButterKnife.bind(this, rootView) in the fragment's onCreateView reaches bind. bind looks up each
 * id under the source root, casts the widget to the field's type and stores it on the target. Five
 * of those views also get click listeners that forward to the target's single onClick.
 * ButterKnife.unbind in onDestroyView reaches unbind, which nulls the same fields, so the fragment
 * must not read them between onDestroyView and the next onCreateView.
 */
package com.vallatro.traveller.app.customer.flight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * T may be OneWayFragment or a subclass. The fields are assigned directly, so they must stay
 * non-private in OneWayFragment.
 */
public class OneWayFragment$$ViewBinder<T extends OneWayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and every id is searched beneath it. The
   * reused local view holds each lookup just long enough to cast it and, for the clickable views,
   * to attach a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the
    // widget is not of the field's type. The quoted string names the field in that error. A layout
    // change that drops or retypes any of these ids therefore fails at bind time, not later when
    // the field is used.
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
    view = finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    target.textViewLocationLbl = finder.castView(view, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    // The description names both the field and onClick because this view also receives a listener.
    // If the id were missing, neither the field nor the handler could be set.
    view = finder.findRequiredView(source, R.id.adult_textview, "field 'totalAdults' and method 'onClick'");
    target.totalAdults = finder.castView(view, R.id.adult_textview, "field 'totalAdults'");
    // DebouncingOnClickListener passes a click to doClick only while a flag shared by all such
    // listeners is set. It then clears the flag and posts its reset to the view. Two taps that
    // land before that post runs, even on two different views here, invoke onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // All five listeners call the same target.onClick, which tells the views apart by
        // view.getId().
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.child_textview, "field 'totalChilds' and method 'onClick'");
    target.totalChilds = finder.castView(view, R.id.child_textview, "field 'totalChilds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.infant_textview, "field 'totalInfants' and method 'onClick'");
    target.totalInfants = finder.castView(view, R.id.infant_textview, "field 'totalInfants'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate' and method 'onClick'");
    target.departDate = finder.castView(view, R.id.depart_date, "field 'departDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // button2 is the form's submit button; its click leads the fragment into validateForm.
    view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
    target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The views from here on are only stored. The fragment attaches its own listeners to some of
    // them after bind returns, such as the radio-group change listener and the auto-complete item
    // listeners.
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
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    target.progressBarFrom = finder.castView(view, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation'");
    target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    target.progressBarTo = finder.castView(view, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    view = finder.findRequiredView(source, R.id.morning_radio, "field 'morningRadio'");
    target.morningRadio = finder.castView(view, R.id.morning_radio, "field 'morningRadio'");
    view = finder.findRequiredView(source, R.id.after_noon_radio, "field 'afternoonRadio'");
    target.afternoonRadio = finder.castView(view, R.id.after_noon_radio, "field 'afternoonRadio'");
    view = finder.findRequiredView(source, R.id.evening_radio, "field 'eveningRadio'");
    target.eveningRadio = finder.castView(view, R.id.evening_radio, "field 'eveningRadio'");
    view = finder.findRequiredView(source, R.id.night_radio, "field 'nightRadio'");
    target.nightRadio = finder.castView(view, R.id.night_radio, "field 'nightRadio'");
    view = finder.findRequiredView(source, R.id.delayText_airline, "field 'airlineText'");
    target.airlineText = finder.castView(view, R.id.delayText_airline, "field 'airlineText'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
    target.progressBarAirline = finder.castView(view, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
  }

  /**
   * Nulls every field that bind set, in the same order. Listeners attached in bind stay on the
   * views; only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.textViewDepartLbl = null;
    target.textViewReturnLbl = null;
    target.textViewAdultLbl = null;
    target.textViewChildLbl = null;
    target.textViewInfantLbl = null;
    target.textViewPassengersLbl = null;
    target.textViewClassLbl = null;
    target.textViewAirlinePreferencesLbl = null;
    target.textViewDepartureTimeLbl = null;
    target.textViewLocationLbl = null;
    target.totalAdults = null;
    target.totalChilds = null;
    target.totalInfants = null;
    target.departDate = null;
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
    target.afternoonRadio = null;
    target.eveningRadio = null;
    target.nightRadio = null;
    target.airlineText = null;
    target.progressBarAirline = null;
  }
}
