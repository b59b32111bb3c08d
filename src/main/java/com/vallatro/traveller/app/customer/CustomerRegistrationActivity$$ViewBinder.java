/*
 * Wires the registration screen's views to the activity at runtime. bind looks up twelve views by
 * resource id in the source, casts each to the type of its matching field on the target and
 * assigns it. Four of them (the two date fields, the "already registered" label and the register
 * button) also get click listeners that all forward to the single target.onClick, which then
 * switches on the view id. unbind nulls the same twelve fields, so it should be called once the
 * views are no longer in use.
 */
package com.vallatro.traveller.app.customer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class CustomerRegistrationActivity$$ViewBinder<T extends CustomerRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time;
   * the quoted description is what ButterKnife puts in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dob_date, "field 'dobDate' and method 'onClick'");
    target.dobDate = finder.castView(view, R.id.dob_date, "field 'dobDate'");
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.anniv_date, "field 'annivDate' and method 'onClick'");
    target.annivDate = finder.castView(view, R.id.anniv_date, "field 'annivDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.already_user, "field 'alreadyUser' and method 'onClick'");
    target.alreadyUser = finder.castView(view, R.id.already_user, "field 'alreadyUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here on, the views are only assigned to fields and get no click handling.
    view = finder.findRequiredView(source, R.id.firstname, "field 'firstname'");
    target.firstname = finder.castView(view, R.id.firstname, "field 'firstname'");
    view = finder.findRequiredView(source, R.id.lastname, "field 'lastname'");
    target.lastname = finder.castView(view, R.id.lastname, "field 'lastname'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.mobile_no_code, "field 'mobileLbl'");
    target.mobileLbl = finder.castView(view, R.id.mobile_no_code, "field 'mobileLbl'");
    view = finder.findRequiredView(source, R.id.email_id, "field 'emailId'");
    target.emailId = finder.castView(view, R.id.email_id, "field 'emailId'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.button2, "field 'buttonRegister' and method 'onClick'");
    target.buttonRegister = finder.castView(view, R.id.button2, "field 'buttonRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.male_radio, "field 'radioMale'");
    target.radioMale = finder.castView(view, R.id.male_radio, "field 'radioMale'");
    view = finder.findRequiredView(source, R.id.female_radio, "field 'radioFemale'");
    target.radioFemale = finder.castView(view, R.id.female_radio, "field 'radioFemale'");
  }

  /**
   * Clears exactly the fields bind set, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.dobDate = null;
    target.annivDate = null;
    target.alreadyUser = null;
    target.firstname = null;
    target.lastname = null;
    target.mobile = null;
    target.mobileLbl = null;
    target.emailId = null;
    target.address = null;
    target.buttonRegister = null;
    target.radioMale = null;
    target.radioFemale = null;
  }
}
