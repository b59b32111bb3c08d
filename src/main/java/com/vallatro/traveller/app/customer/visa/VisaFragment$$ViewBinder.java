/*
 * Connects a VisaFragment's view fields to the views in a layout source, and sends clicks on three
 * of those views to the fragment's onClick. bind looks up each id with findRequiredView, which
 * reports the given description if the view is missing, and then casts the view to the field's
 * type. The button, from-date and to-date views each get a listener that forwards to
 * target.onClick. unbind clears every field that bind set, so the fragment holds no views once its
 * view is gone.
 */
package com.vallatro.traveller.app.customer.visa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class VisaFragment$$ViewBinder<T extends VisaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both of the places that need it.
    view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
    target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // These views only fill fields; no click handling is attached to them.
    target.countryAutocomplete = finder.castView(finder.findRequiredView(source, R.id.autocompleteCity, "field 'countryAutocomplete'"), R.id.autocompleteCity, "field 'countryAutocomplete'");
    target.cityLoadingProgressbar = finder.castView(finder.findRequiredView(source, R.id.pb_loading_indicator_city, "field 'cityLoadingProgressbar'"), R.id.pb_loading_indicator_city, "field 'cityLoadingProgressbar'");
    view = finder.findRequiredView(source, R.id.from_date, "field 'fromDate' and method 'onClick'");
    target.fromDate = finder.castView(view, R.id.from_date, "field 'fromDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.to_date, "field 'toDate' and method 'onClick'");
    target.toDate = finder.castView(view, R.id.to_date, "field 'toDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    // The four radio buttons are bound one by one; showConfirmDialog reads them to pick the visa
    // type.
    target.touristVisa = finder.castView(finder.findRequiredView(source, R.id.tourist_visa, "field 'touristVisa'"), R.id.tourist_visa, "field 'touristVisa'");
    target.businessVisa = finder.castView(finder.findRequiredView(source, R.id.business_visa, "field 'businessVisa'"), R.id.business_visa, "field 'businessVisa'");
    target.familyFriendVisa = finder.castView(finder.findRequiredView(source, R.id.family_friend_visa, "field 'familyFriendVisa'"), R.id.family_friend_visa, "field 'familyFriendVisa'");
    target.employmentVisa = finder.castView(finder.findRequiredView(source, R.id.employment_visa, "field 'employmentVisa'"), R.id.employment_visa, "field 'employmentVisa'");
    target.textViewCountryLbl = finder.castView(finder.findRequiredView(source, R.id.textView_visa_country_lbl, "field 'textViewCountryLbl'"), R.id.textView_visa_country_lbl, "field 'textViewCountryLbl'");
    target.textViewToLbl = finder.castView(finder.findRequiredView(source, R.id.textView_visa_to_lbl, "field 'textViewToLbl'"), R.id.textView_visa_to_lbl, "field 'textViewToLbl'");
  }

  /**
   * Each field that bind assigns must be nulled here, so a field added to bind needs a matching
   * line in this method.
   */
  @Override public void unbind(T target) {
    target.activityButton = null;
    target.countryAutocomplete = null;
    target.cityLoadingProgressbar = null;
    target.fromDate = null;
    target.toDate = null;
    target.touristVisa = null;
    target.businessVisa = null;
    target.familyFriendVisa = null;
    target.employmentVisa = null;
    target.textViewCountryLbl = null;
    target.textViewToLbl = null;
  }
}
