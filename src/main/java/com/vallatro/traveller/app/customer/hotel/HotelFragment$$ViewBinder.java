/*
 * Binds the hotel search screen's views into the fields of a HotelFragment and routes its tappable
 * views to that fragment's single onClick handler. bind looks up each view by its resource id and
 * casts it to the field's declared type. For the two date fields, the room, adult and child
 * counters and the submit button, it also attaches a click listener. unbind only clears the
 * fields, so bind must run again before the fragment touches its views after that. The field set
 * here matches the fragment's @Bind fields, and the ids given a listener match its @OnClick list,
 * so a field or handler added on one side needs the same entry on the other.
 */
package com.vallatro.traveller.app.customer.hotel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class HotelFragment$$ViewBinder<T extends HotelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout, with source being the root view the fragment passes in. Any id
   * in the list that the layout lacks makes this throw before the fragment finishes creating its
   * view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener, because the
    // listener goes on the same found view that is assigned to the field.
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method so the error message points at the binding that failed.
    view = finder.findRequiredView(source, R.id.check_in_date, "field 'checkInDate' and method 'onClick'");
    // castView checks the found view against the field's type, for example EditText here, and
    // throws on a mismatch instead of failing later at first use.
    target.checkInDate = finder.castView(view, R.id.check_in_date, "field 'checkInDate'");
    // The debouncing listener drops rapid repeat taps, so a double tap opens the date picker once;
    // every listener here forwards to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_out_date, "field 'checkOutDate' and method 'onClick'");
    target.checkOutDate = finder.castView(view, R.id.check_out_date, "field 'checkOutDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.no_of_rooms_textview, "field 'noOfRoomsTextview' and method 'onClick'");
    target.noOfRoomsTextview = finder.castView(view, R.id.no_of_rooms_textview, "field 'noOfRoomsTextview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.adult_textview, "field 'adultTextview' and method 'onClick'");
    target.adultTextview = finder.castView(view, R.id.adult_textview, "field 'adultTextview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.child_textview, "field 'childTextview' and method 'onClick'");
    target.childTextview = finder.castView(view, R.id.child_textview, "field 'childTextview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Label views have no click handler, so the lookup and cast are nested in one expression with
    // no temporary.
    target.checkInLbl = finder.castView(finder.findRequiredView(source, R.id.check_in_lbl, "field 'checkInLbl'"), R.id.check_in_lbl, "field 'checkInLbl'");
    target.checkOutLbl = finder.castView(finder.findRequiredView(source, R.id.check_out_lbl, "field 'checkOutLbl'"), R.id.check_out_lbl, "field 'checkOutLbl'");
    target.noOfRoomsLbl = finder.castView(finder.findRequiredView(source, R.id.no_of_rooms_lbl, "field 'noOfRoomsLbl'"), R.id.no_of_rooms_lbl, "field 'noOfRoomsLbl'");
    target.adultCountLbl = finder.castView(finder.findRequiredView(source, R.id.adult_count_lbl, "field 'adultCountLbl'"), R.id.adult_count_lbl, "field 'adultCountLbl'");
    target.childCountLbl = finder.castView(finder.findRequiredView(source, R.id.child_count_lbl, "field 'childCountLbl'"), R.id.child_count_lbl, "field 'childCountLbl'");
    target.textViewLocationLbl = finder.castView(finder.findRequiredView(source, R.id.textView_location_lbl, "field 'textViewLocationLbl'"), R.id.textView_location_lbl, "field 'textViewLocationLbl'");
    target.textViewPassengerRoomLbl = finder.castView(finder.findRequiredView(source, R.id.textView_passenger_room_lbl, "field 'textViewPassengerRoomLbl'"), R.id.textView_passenger_room_lbl, "field 'textViewPassengerRoomLbl'");
    target.textViewPriceRange = finder.castView(finder.findRequiredView(source, R.id.textView_price_range, "field 'textViewPriceRange'"), R.id.textView_price_range, "field 'textViewPriceRange'");
    target.textViewRatings = finder.castView(finder.findRequiredView(source, R.id.textView_ratings, "field 'textViewRatings'"), R.id.textView_ratings, "field 'textViewRatings'");
    target.textViewMealPlan = finder.castView(finder.findRequiredView(source, R.id.textView_meal_plan, "field 'textViewMealPlan'"), R.id.textView_meal_plan, "field 'textViewMealPlan'");
    target.mealPlan = finder.castView(finder.findRequiredView(source, R.id.meal_plan, "field 'mealPlan'"), R.id.meal_plan, "field 'mealPlan'");
    // The submit button's resource id is button2, while the field is called activityButton; the
    // fragment's onClick switches on R.id.button2 to start validation and the confirm dialog.
    view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
    target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The radio group, the two auto-complete fields with their progress bars, the frame and both
    // spinners are bound without listeners; the fragment attaches its own listeners to these after
    // binding.
    target.radioGroupHotelType = finder.castView(finder.findRequiredView(source, R.id.radiogroup_hotel_Type, "field 'radioGroupHotelType'"), R.id.radiogroup_hotel_Type, "field 'radioGroupHotelType'");
    target.domesticRadioButton = finder.castView(finder.findRequiredView(source, R.id.domestic_radio, "field 'domesticRadioButton'"), R.id.domestic_radio, "field 'domesticRadioButton'");
    target.internationalRadioButton = finder.castView(finder.findRequiredView(source, R.id.international_radio, "field 'internationalRadioButton'"), R.id.international_radio, "field 'internationalRadioButton'");
    target.locationCountry = finder.castView(finder.findRequiredView(source, R.id.location_state_city, "field 'locationCountry'"), R.id.location_state_city, "field 'locationCountry'");
    target.progressBarLocationState = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_location_state, "field 'progressBarLocationState'"), R.id.pb_loading_indicator_location_state, "field 'progressBarLocationState'");
    target.locationCity = finder.castView(finder.findRequiredView(source, R.id.location_city, "field 'locationCity'"), R.id.location_city, "field 'locationCity'");
    target.progressBarLocationCity = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_city, "field 'progressBarLocationCity'"), R.id.pb_loading_indicator_city, "field 'progressBarLocationCity'");
    target.locationFrame = finder.castView(finder.findRequiredView(source, R.id.location_from_frame, "field 'locationFrame'"), R.id.location_from_frame, "field 'locationFrame'");
    target.priceRangeSpn = finder.castView(finder.findRequiredView(source, R.id.price_range_spn, "field 'priceRangeSpn'"), R.id.price_range_spn, "field 'priceRangeSpn'");
    target.ratingsSpn = finder.castView(finder.findRequiredView(source, R.id.ratings_spn, "field 'ratingsSpn'"), R.id.ratings_spn, "field 'ratingsSpn'");
  }

  /**
   * Sets every field that bind assigned back to null, so nothing keeps the old view tree alive
   * once the fragment's view is destroyed; click listeners stay attached to those discarded views.
   */
  @Override
  public void unbind(T target) {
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
    target.textViewPriceRange = null;
    target.textViewRatings = null;
    target.textViewMealPlan = null;
    target.mealPlan = null;
    target.activityButton = null;
    target.radioGroupHotelType = null;
    target.domesticRadioButton = null;
    target.internationalRadioButton = null;
    target.locationCountry = null;
    target.progressBarLocationState = null;
    target.locationCity = null;
    target.progressBarLocationCity = null;
    target.locationFrame = null;
    target.priceRangeSpn = null;
    target.ratingsSpn = null;
  }
}
