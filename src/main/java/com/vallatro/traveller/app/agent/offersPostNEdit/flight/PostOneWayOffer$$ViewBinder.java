/*
 * Wires the PostOneWayOffer fragment's view fields to widgets inside an inflated layout and later
 * releases them. bind looks up each view by resource id, casts it to the field's declared type and
 * stores it on the target. For six clickable widgets (expiry date, the adult, child and infant
 * counters, depart date and the post button) it also installs a listener that forwards clicks to
 * the target's single onClick method. unbind sets the same 30 fields back to null. The fragment
 * reaches bind through ButterKnife.bind(this, view) in onCreateView and unbind through
 * ButterKnife.unbind(this) in onDestroyView, so every field is usable only between those two
 * calls.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.flight;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * The type bound T lets this binder serve PostOneWayOffer or any subclass of it. The fields it
 * writes must stay non-private in the fragment, because they are assigned directly from here.
 */
public class PostOneWayOffer$$ViewBinder<T extends PostOneWayOffer> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated, and finder searches it, so every lookup below
   * is scoped to that one layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each found view is stored in its field, and gets
    // its listener, before the next lookup overwrites the variable.
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout.
    // A removed or renamed layout id therefore fails here at bind time rather than showing up
    // later as a null field.
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    // castView turns the generic View into the field's type. If the widget class in the layout
    // does not match the field type, it fails here and names the same field in the message.
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    // The description names both the field and onClick, so a failed lookup also reports that the
    // click handler is affected.
    view = finder.findRequiredView(source, R.id.expiry_date, "field 'ticketExpDate' and method 'onClick'");
    target.ticketExpDate = finder.castView(view, R.id.expiry_date, "field 'ticketExpDate'");
    // The debouncing listener drops further clicks until it re-enables itself on a later pass of
    // the main thread. A quick double tap on the expiry field therefore reaches onClick once and
    // opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_of_tickets, "field 'noOfTicket'");
    target.noOfTicket = finder.castView(view, R.id.no_of_tickets, "field 'noOfTicket'");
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
    // The adult, child and infant counters use the same forwarding pattern. Their behaviour
    // differs only by the view id that the target's onClick switches on.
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
    // The two radio buttons and their group are bound separately. The fragment reads isChecked
    // from the buttons and listens for selection changes on the group.
    view = finder.findRequiredView(source, R.id.domestic_radio, "field 'domesticRadioButton'");
    target.domesticRadioButton = finder.castView(view, R.id.domestic_radio, "field 'domesticRadioButton'");
    view = finder.findRequiredView(source, R.id.international_radio, "field 'internationalRadioButton'");
    target.internationalRadioButton = finder.castView(view, R.id.international_radio, "field 'internationalRadioButton'");
    view = finder.findRequiredView(source, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    target.domIntRadioGrp = finder.castView(view, R.id.dom_inter_radio, "field 'domIntRadioGrp'");
    view = finder.findRequiredView(source, R.id.air_class_spn, "field 'airClassSpn'");
    target.airClassSpn = finder.castView(view, R.id.air_class_spn, "field 'airClassSpn'");
    // The source and destination autocomplete fields are the views whose tags the fragment checks
    // before posting. Each one has its own progress bar, bound right after it.
    view = finder.findRequiredView(source, R.id.from_location, "field 'fromLocation'");
    target.fromLocation = finder.castView(view, R.id.from_location, "field 'fromLocation'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    target.progressBarFrom = finder.castView(view, R.id.pb_loading_indicator_from, "field 'progressBarFrom'");
    view = finder.findRequiredView(source, R.id.to_location, "field 'toLocation'");
    target.toLocation = finder.castView(view, R.id.to_location, "field 'toLocation'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    target.progressBarTo = finder.castView(view, R.id.pb_loading_indicator_to, "field 'progressBarTo'");
    // The post button has the id button2. Its click reaches the same onClick as the pickers, and
    // onClick tells it apart only by that id.
    view = finder.findRequiredView(source, R.id.button2, "field 'buttonPost' and method 'onClick'");
    target.buttonPost = finder.castView(view, R.id.button2, "field 'buttonPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.delayText_airline, "field 'airlineText'");
    target.airlineText = finder.castView(view, R.id.delayText_airline, "field 'airlineText'");
    view = finder.findRequiredView(source, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
    target.progressBarAirline = finder.castView(view, R.id.pb_loading_indicator_airline, "field 'progressBarAirline'");
  }

  /**
   * Nulls every field bound above, so the fragment stops holding the old view tree once its view
   * is destroyed.
   */
  @Override
  public void unbind(T target) {
    // The order here does not matter, but the list must cover every field that bind assigns, or a
    // stale view would outlive unbind.
    target.amount = null;
    target.ticketExpDate = null;
    target.noOfTicket = null;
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
    target.totalAdults = null;
    target.totalChilds = null;
    target.totalInfants = null;
    target.departDate = null;
    target.domesticRadioButton = null;
    target.internationalRadioButton = null;
    target.domIntRadioGrp = null;
    target.airClassSpn = null;
    target.fromLocation = null;
    target.progressBarFrom = null;
    target.toLocation = null;
    target.progressBarTo = null;
    target.buttonPost = null;
    target.airlineText = null;
    target.progressBarAirline = null;
  }
}
