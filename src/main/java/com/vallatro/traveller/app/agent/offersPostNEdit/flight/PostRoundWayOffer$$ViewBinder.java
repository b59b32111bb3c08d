/*
 * Connects each view field of a PostRoundWayOffer fragment to the view with the matching id under
 * source, and routes clicks on seven of those views to the fragment's single onClick(View) method.
 * bind runs once per created view hierarchy and fills the fields the fragment reads afterwards.
 * unbind clears the same fields when that hierarchy goes away. Every lookup goes through the
 * Finder, so a missing id fails at bind time with the quoted field description instead of
 * surfacing later as a null field. The fragment decides what each click does by switching on the
 * clicked view's id.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.flight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * The type bound T lets this binder fill a PostRoundWayOffer or any subclass, since it only
 * touches fields and the onClick method declared on PostRoundWayOffer.
 */
public class PostRoundWayOffer$$ViewBinder<T extends PostRoundWayOffer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.expiry_date, "field 'ticketExpDate' and method 'onClick'");
    target.ticketExpDate = finder.castView(view, R.id.expiry_date, "field 'ticketExpDate'");
    // Clicks go through ButterKnife's debouncing listener, which drops a second click that arrives
    // before the first has been handled, so a quick double tap calls onClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view, not the field, so onClick can tell the seven click sources
        // apart by their ids.
        target.onClick(clickedView);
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
    // switch_cities is bound as a field only. The fragment attaches its own listener to it in
    // onCreateView instead of routing it through onClick.
    view = finder.findRequiredView(source, R.id.switch_cities, "field 'switchCities'");
    target.switchCities = finder.castView(view, R.id.switch_cities, "field 'switchCities'");
    // The adult, child and infant counters are text views, not inputs. Tapping one calls onClick,
    // which opens a number picker for that counter.
    view = finder.findRequiredView(source, R.id.adult_textview, "field 'totalAdults' and method 'onClick'");
    target.totalAdults = finder.castView(view, R.id.adult_textview, "field 'totalAdults'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.child_textview, "field 'totalChilds' and method 'onClick'");
    target.totalChilds = finder.castView(view, R.id.child_textview, "field 'totalChilds'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.infant_textview, "field 'totalInfants' and method 'onClick'");
    target.totalInfants = finder.castView(view, R.id.infant_textview, "field 'totalInfants'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.depart_date, "field 'departDate' and method 'onClick'");
    target.departDate = finder.castView(view, R.id.depart_date, "field 'departDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.return_date, "field 'returnDate' and method 'onClick'");
    target.returnDate = finder.castView(view, R.id.return_date, "field 'returnDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The radio group and its two buttons are bound separately: the group carries the change
    // listener the fragment sets, and the buttons are read with isChecked when posting.
    view = finder.findRequiredView(source, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    target.domIntRadioGrp = finder.castView(view, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    view = finder.findRequiredView(source, R.id.domestic_radio, "field 'domesticRadioButton'");
    target.domesticRadioButton = finder.castView(view, R.id.domestic_radio, "field 'domesticRadioButton'");
    view = finder.findRequiredView(source, R.id.international_radio, "field 'internationalRadioButton'");
    target.internationalRadioButton = finder.castView(view, R.id.international_radio, "field 'internationalRadioButton'");
    view = finder.findRequiredView(source, R.id.air_class_spn, "field 'airClassSpn'");
    target.airClassSpn = finder.castView(view, R.id.air_class_spn, "field 'airClassSpn'");
    // Each of the three autocomplete fields is bound next to its own progress bar. The fragment
    // pairs them up in setupSearchFields.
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
    // button2 is the post button. Its click leads the fragment through the network check and
    // validation to the request.
    view = finder.findRequiredView(source, R.id.button2, "field 'buttonPost' and method 'onClick'");
    target.buttonPost = finder.castView(view, R.id.button2, "field 'buttonPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind filled, 32 in all, so the fragment holds no references into a
   * destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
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
