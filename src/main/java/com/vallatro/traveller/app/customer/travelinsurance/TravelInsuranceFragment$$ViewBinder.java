/*
 * Connects a TravelInsuranceFragment to its inflated layout. bind looks up each view id in the
 * source, casts it to the type of the matching field and stores it on the target, and wires three
 * of the views to the target's shared onClick handler. unbind sets every field that bind filled
 * back to null. bind must therefore run before the fields are used, and unbind only after the view
 * is gone.
 */
package com.vallatro.traveller.app.customer.travelinsurance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

 public class TravelInsuranceFragment$$ViewBinder<T extends com.vallatro.traveller.app.customer.travelinsurance.TravelInsuranceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and its message names the field. A
   * layout that lacks any of these thirteen ids therefore fails here instead of leaving a null
   * field to be found later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.travel_type_spn, "field 'travelTypeSpn'");
    target.travelTypeSpn = finder.castView(view, R.id.travel_type_spn, "field 'travelTypeSpn'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_country, "field 'pbLoadingIndicatorCountry'");
    target.pbLoadingIndicatorCountry = finder.castView(view, R.id.pb_loading_indicator_country, "field 'pbLoadingIndicatorCountry'");
    view = finder.findRequiredView(source, R.id.location_from_frame_, "field 'locationFromFrame'");
    target.locationFromFrame = finder.castView(view, R.id.location_from_frame_, "field 'locationFromFrame'");
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate' and method 'onClick'");
    target.departDate = finder.castView(view, R.id.depart_date, "field 'departDate'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession across all views
    // bound this way, so a burst of taps on the date field reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.return_date, "field 'returnDate' and method 'onClick'");
    target.returnDate = finder.castView(view, R.id.return_date, "field 'returnDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_of_days, "field 'noOfDays'");
    target.noOfDays = finder.castView(view, R.id.no_of_days, "field 'noOfDays'");
    // The submit button feeds the same onClick as the two date fields, and the target tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five labels get no listener, and the fragment uses them only to set their typefaces.
    view = finder.findRequiredView(source, R.id.textView_travel_insurance_travel_type_lbl, "field 'textViewTravelTypeLbl'");
    target.textViewTravelTypeLbl = finder.castView(view, R.id.textView_travel_insurance_travel_type_lbl, "field 'textViewTravelTypeLbl'");
    view = finder.findRequiredView(source, R.id.textView_travel_insurance_country_lbl, "field 'textViewCountryLbl'");
    target.textViewCountryLbl = finder.castView(view, R.id.textView_travel_insurance_country_lbl, "field 'textViewCountryLbl'");
    view = finder.findRequiredView(source, R.id.textView_travel_insurance_departure_date_lbl, "field 'textViewDateDepartLbl'");
    target.textViewDateDepartLbl = finder.castView(view, R.id.textView_travel_insurance_departure_date_lbl, "field 'textViewDateDepartLbl'");
    view = finder.findRequiredView(source, R.id.textView_travel_insurance_return_date_lbl, "field 'textViewReturnDateLbl'");
    target.textViewReturnDateLbl = finder.castView(view, R.id.textView_travel_insurance_return_date_lbl, "field 'textViewReturnDateLbl'");
    view = finder.findRequiredView(source, R.id.textView_travel_insurance_no_of_days_lbl, "field 'textViewNoOfDaysLbl'");
    target.textViewNoOfDaysLbl = finder.castView(view, R.id.textView_travel_insurance_no_of_days_lbl, "field 'textViewNoOfDaysLbl'");
  }

  /**
   * The target is left holding no view references, but the listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.travelTypeSpn = null;
    target.country = null;
    target.pbLoadingIndicatorCountry = null;
    target.locationFromFrame = null;
    target.departDate = null;
    target.returnDate = null;
    target.noOfDays = null;
    target.button2 = null;
    target.textViewTravelTypeLbl = null;
    target.textViewCountryLbl = null;
    target.textViewDateDepartLbl = null;
    target.textViewReturnDateLbl = null;
    target.textViewNoOfDaysLbl = null;
  }
}
