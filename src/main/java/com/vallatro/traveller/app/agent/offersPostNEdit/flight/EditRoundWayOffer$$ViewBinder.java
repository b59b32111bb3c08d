/*
 * Wires the edit flight offer screen's views into an EditRoundWayOffer instance by resource id and
 * routes their taps to its onClick. bind looks up each view under source, casts it to the type of
 * the matching target field and assigns it. It then attaches a debouncing click listener to the
 * seven views that have a click role: the expiry date, the adult, child and infant counts, the
 * depart and return dates, and the post button. unbind clears the same fields. bind must run after
 * the layout is inflated, because every lookup is required.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.flight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * The type bound T lets the binder write straight to the target's package-private fields, so every
 * field it touches must stay non-private and in this package.
 */
public class EditRoundWayOffer$$ViewBinder<T extends com.vallatro.traveller.app.agent.offersPostNEdit.flight.EditRoundWayOffer> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Each findRequiredView throws when the id
   * is missing, and the quoted description names the field, and any method, in that error. A
   * layout that lacks any of these ids therefore fails here at bind time rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so a listener must be attached before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    // castView checks the found view against the field's declared type and fails with the
    // description if the layout holds a different widget under that id.
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    // The description names both a field and a method because this view also gets a click listener
    // just below.
    view = finder.findRequiredView(source, R.id.expiry_date, "field 'ticketExpDate' and method 'onClick'");
    target.ticketExpDate = finder.castView(view, R.id.expiry_date, "field 'ticketExpDate'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, which tells the views apart by id. A new
        // clickable id needs a case there as well as a listener here.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.textView_amount_lbl, "field 'amountLbl'");
    target.amountLbl = finder.castView(view, R.id.textView_amount_lbl, "field 'amountLbl'");
    view = finder.findRequiredView(source, R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'");
    target.ticketExpDateLbl = finder.castView(view, R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'");
    view = finder.findRequiredView(source, R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'");
    target.noOfTicketLbl = finder.castView(view, R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'");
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
    view = finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    target.textViewLocationLbl = finder.castView(view, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    // switchCities is only bound here. The activity attaches its own listener, and only for round
    // trips.
    view = finder.findRequiredView(source, R.id.switch_cities, "field 'switchCities'");
    target.switchCities = finder.castView(view, R.id.switch_cities, "field 'switchCities'");
    // The three passenger counts are TextViews made clickable. A tap opens a number picker in the
    // target instead of accepting typed input.
    view = finder.findRequiredView(source, R.id.adult_textview, "field 'totalAdults' and method 'onClick'");
    target.totalAdults = finder.castView(view, R.id.adult_textview, "field 'totalAdults'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.child_textview, "field 'totalChilds' and method 'onClick'");
    target.totalChilds = finder.castView(view, R.id.child_textview, "field 'totalChilds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.infant_textview, "field 'totalInfants' and method 'onClick'");
    target.totalInfants = finder.castView(view, R.id.infant_textview, "field 'totalInfants'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate' and method 'onClick'");
    target.departDate = finder.castView(view, R.id.depart_date, "field 'departDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.return_date, "field 'returnDate' and method 'onClick'");
    target.returnDate = finder.castView(view, R.id.return_date, "field 'returnDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group and its buttons are only bound here. The target adds its own checked-change
    // listener once it has filled in the offer.
    view = finder.findRequiredView(source, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    target.domIntRadioGrp = finder.castView(view, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    view = finder.findRequiredView(source, R.id.domestic_radio, "field 'domesticRadioButton'");
    target.domesticRadioButton = finder.castView(view, R.id.domestic_radio, "field 'domesticRadioButton'");
    view = finder.findRequiredView(source, R.id.international_radio, "field 'internationalRadioButton'");
    target.internationalRadioButton = finder.castView(view, R.id.international_radio, "field 'internationalRadioButton'");
    view = finder.findRequiredView(source, R.id.air_class_spn, "field 'airClassSpn'");
    target.airClassSpn = finder.castView(view, R.id.air_class_spn, "field 'airClassSpn'");
    // The three autocomplete fields and their progress bars are bound separately. The target links
    // each bar to its field as the loading indicator in setupAutoComplete.
    view = finder.findRequiredView(source, R.id.from_location, "field 'fromLocation'");
    target.fromLocation = finder.castView(view, R.id.from_location, "field 'fromLocation'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    target.progressBarFrom = finder.castView(view, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation'");
    target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    target.progressBarTo = finder.castView(view, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    view = finder.findRequiredView(source, R.id.delayText_airline, "field 'airlineText'");
    target.airlineText = finder.castView(view, R.id.delayText_airline, "field 'airlineText'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
    target.progressBarAirline = finder.castView(view, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
    view = finder.findRequiredView(source, R.id.no_of_tickets, "field 'noOfTicket'");
    target.noOfTicket = finder.castView(view, R.id.no_of_tickets, "field 'noOfTicket'");
    // button2 is the post button. The target relabels it Update, and a tap on it runs validation
    // and the update request.
    view = finder.findRequiredView(source, R.id.button2, "field 'buttonPost' and method 'onClick'");
    target.buttonPost = finder.castView(view, R.id.button2, "field 'buttonPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * unbind sets all 32 bound fields back to null but leaves the click listeners on the views.
   * Target code that reads these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.amount = null;
    target.ticketExpDate = null;
    target.amountLbl = null;
    target.ticketExpDateLbl = null;
    target.noOfTicketLbl = null;
    target.textViewDepartLbl = null;
    target.textViewReturnLbl = null;
    target.textViewAdultLbl = null;
    target.textViewChildLbl = null;
    target.textViewInfantLbl = null;
    target.textViewPassengersLbl = null;
    target.textViewClassLbl = null;
    target.textViewAirlinePreferencesLbl = null;
    target.textViewLocationLbl = null;
    target.switchCities = null;
    target.totalAdults = null;
    target.totalChilds = null;
    target.totalInfants = null;
    target.departDate = null;
    target.returnDate = null;
    target.domIntRadioGrp = null;
    target.domesticRadioButton = null;
    target.internationalRadioButton = null;
    target.airClassSpn = null;
    target.fromLocation = null;
    target.progressBarFrom = null;
    target.toLocation = null;
    target.progressBarTo = null;
    target.airlineText = null;
    target.progressBarAirline = null;
    target.noOfTicket = null;
    target.buttonPost = null;
  }
}
