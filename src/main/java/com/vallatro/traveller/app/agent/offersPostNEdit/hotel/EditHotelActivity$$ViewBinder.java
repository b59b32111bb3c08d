/*
 * Binds the hotel-offer edit screen's views into an EditHotelActivity. bind looks up each required
 * view by id in the source, casts it into the matching field on the target, and for the date,
 * count and submit views attaches a click listener that forwards to the target's single onClick.
 * unbind sets every one of those fields back to null. bind has to run before the activity touches
 * any bound field, and unbind only clears field references.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.hotel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

/**
 * T is bounded by EditHotelActivity, so the same binder serves subclasses and can assign the
 * package-private fields that the activity declares.
 */
public class EditHotelActivity$$ViewBinder<T extends EditHotelActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup runs in turn and fails fast: findRequiredView throws if the layout lacks the id,
     * and castView throws if the view's class does not fit the field's declared type. The quoted
     * description string goes into that exception message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, because each listener is attached right after
        // its own lookup and before the next one overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.textView_amount_lbl, "field 'amountLbl'");
        // castView returns the view typed as the field, for example EditText for amount or
        // DelayAutoCompleteTextView for locationCity, so the target needs no cast of its own.
        target.amountLbl = finder.castView(view, R.id.textView_amount_lbl, "field 'amountLbl'");
        view = finder.findRequiredView(source, R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'");
        target.ticketExpDateLbl = finder.castView(view, R.id.textView_expiry_date_lbl, "field 'ticketExpDateLbl'");
        view = finder.findRequiredView(source, R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'");
        target.noOfTicketLbl = finder.castView(view, R.id.textView_no_of_tkt_lbl, "field 'noOfTicketLbl'");
        // The description names both the field and the method because this id is used for a field
        // and a click handler. Either binding failing reports this one lookup.
        view = finder.findRequiredView(source, R.id.check_in_date, "field 'checkInDate' and method 'onClick'");
        target.checkInDate = finder.castView(view, R.id.check_in_date, "field 'checkInDate'");
        // DebouncingOnClickListener drops a second click that arrives before the first one's
        // handling has been re-enabled, so a double tap opens one picker instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on, and the target's onClick chooses its
                // action by the view's id.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.check_out_date, "field 'checkOutDate' and method 'onClick'");
        target.checkOutDate = finder.castView(view, R.id.check_out_date, "field 'checkOutDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.no_of_rooms_textview, "field 'noOfRoomsTextview' and method 'onClick'");
        target.noOfRoomsTextview = finder.castView(view, R.id.no_of_rooms_textview, "field 'noOfRoomsTextview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.adult_textview, "field 'adultTextview' and method 'onClick'");
        target.adultTextview = finder.castView(view, R.id.adult_textview, "field 'adultTextview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.child_textview, "field 'childTextview' and method 'onClick'");
        target.childTextview = finder.castView(view, R.id.child_textview, "field 'childTextview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.check_in_lbl, "field 'checkInLbl'");
        target.checkInLbl = finder.castView(view, R.id.check_in_lbl, "field 'checkInLbl'");
        view = finder.findRequiredView(source, R.id.check_out_lbl, "field 'checkOutLbl'");
        target.checkOutLbl = finder.castView(view, R.id.check_out_lbl, "field 'checkOutLbl'");
        view = finder.findRequiredView(source, R.id.no_of_rooms_lbl, "field 'noOfRoomsLbl'");
        target.noOfRoomsLbl = finder.castView(view, R.id.no_of_rooms_lbl, "field 'noOfRoomsLbl'");
        view = finder.findRequiredView(source, R.id.adult_count_lbl, "field 'adultCountLbl'");
        target.adultCountLbl = finder.castView(view, R.id.adult_count_lbl, "field 'adultCountLbl'");
        view = finder.findRequiredView(source, R.id.child_count_lbl, "field 'childCountLbl'");
        target.childCountLbl = finder.castView(view, R.id.child_count_lbl, "field 'childCountLbl'");
        view = finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
        target.textViewLocationLbl = finder.castView(view, R.id.textView_location_lbl, "field 'textViewLocationLbl'");
        view = finder.findRequiredView(source, R.id.textView_passenger_room_lbl, "field 'textViewPassengerRoomLbl'");
        target.textViewPassengerRoomLbl = finder.castView(view, R.id.textView_passenger_room_lbl, "field 'textViewPassengerRoomLbl'");
        // The id button2 feeds the field activityButton, and it is one of the seven views whose
        // clicks reach onClick. The activity relabels this button to Update and uses it to submit.
        view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
        target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining lookups bind fields only. Changes to these views are handled by listeners
        // that the activity registers itself.
        view = finder.findRequiredView(source, R.id.radiogroup_hotel_Type, "field 'radioGroupHotelType'");
        target.radioGroupHotelType = finder.castView(view, R.id.radiogroup_hotel_Type, "field 'radioGroupHotelType'");
        view = finder.findRequiredView(source, R.id.domestic_radio, "field 'domesticRadioButton'");
        target.domesticRadioButton = finder.castView(view, R.id.domestic_radio, "field 'domesticRadioButton'");
        view = finder.findRequiredView(source, R.id.international_radio, "field 'internationalRadioButton'");
        target.internationalRadioButton = finder.castView(view, R.id.international_radio, "field 'internationalRadioButton'");
        view = finder.findRequiredView(source, R.id.pb_loading_indicator_location_state, "field 'progressBarLocationState'");
        target.progressBarLocationState = finder.castView(view, R.id.pb_loading_indicator_location_state, "field 'progressBarLocationState'");
        view = finder.findRequiredView(source, R.id.location_city, "field 'locationCity'");
        target.locationCity = finder.castView(view, R.id.location_city, "field 'locationCity'");
        view = finder.findRequiredView(source, R.id.pb_loading_indicator_city, "field 'progressBarLocationCity'");
        target.progressBarLocationCity = finder.castView(view, R.id.pb_loading_indicator_city, "field 'progressBarLocationCity'");
        view = finder.findRequiredView(source, R.id.location_from_frame, "field 'locationFrame'");
        target.locationFrame = finder.castView(view, R.id.location_from_frame, "field 'locationFrame'");
        view = finder.findRequiredView(source, R.id.room_type_spinner, "field 'roomTypeSpinner'");
        target.roomTypeSpinner = finder.castView(view, R.id.room_type_spinner, "field 'roomTypeSpinner'");
        view = finder.findRequiredView(source, R.id.textView_room_type_lbl, "field 'textRoomType'");
        target.textRoomType = finder.castView(view, R.id.textView_room_type_lbl, "field 'textRoomType'");
        view = finder.findRequiredView(source, R.id.expiry_date, "field 'expiryDate' and method 'onClick'");
        target.expiryDate = finder.castView(view, R.id.expiry_date, "field 'expiryDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.hotel_name, "field 'hotelName'");
        target.hotelName = finder.castView(view, R.id.hotel_name, "field 'hotelName'");
        view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
        target.amount = finder.castView(view, R.id.amount, "field 'amount'");
        // The field locationCountry is bound to the id location_state_city. The names differ, so
        // look up by the id when tracing the layout.
        view = finder.findRequiredView(source, R.id.location_state_city, "field 'locationCountry'");
        target.locationCountry = finder.castView(view, R.id.location_state_city, "field 'locationCountry'");
    }

    /**
     * Only the field references are cleared here. Click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.amountLbl = null;
        target.ticketExpDateLbl = null;
        target.noOfTicketLbl = null;
        target.checkInDate = null;
        target.checkOutDate = null;
        target.noOfRoomsTextview = null;
        target.adultTextview = null;
        target.childTextview = null;
        target.checkInLbl = null;
        target.checkOutLbl = null;
        target.noOfRoomsLbl = null;
        target.adultCountLbl = null;
        target.childCountLbl = null;
        target.textViewLocationLbl = null;
        target.textViewPassengerRoomLbl = null;
        target.activityButton = null;
        target.radioGroupHotelType = null;
        target.domesticRadioButton = null;
        target.internationalRadioButton = null;
        target.progressBarLocationState = null;
        target.locationCity = null;
        target.progressBarLocationCity = null;
        target.locationFrame = null;
        target.roomTypeSpinner = null;
        target.textRoomType = null;
        target.expiryDate = null;
        target.hotelName = null;
        target.amount = null;
        target.locationCountry = null;
    }
}
