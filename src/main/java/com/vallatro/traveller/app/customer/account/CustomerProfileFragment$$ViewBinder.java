/*
 * Connects the fifteen view fields of CustomerProfileFragment to the views of its layout and lets
 * go of them again. bind looks up each id in source through the finder and casts the view to the
 * type of the matching field, and unbind sets the same fields back to null. The fragment calls
 * bind in onCreateView and unbind in onDestroyView, so the fields are set only while its view
 * exists.
 */
package com.vallatro.traveller.app.customer.account;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class CustomerProfileFragment$$ViewBinder<T extends CustomerProfileFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if source has no view with one of these ids, the finder fails, and
   * the quoted description names the field that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_button, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.edit_button, "field 'editButton'");
    view = finder.findRequiredView(source, R.id.firstname, "field 'firstname'");
    target.firstname = finder.castView(view, R.id.firstname, "field 'firstname'");
    view = finder.findRequiredView(source, R.id.lastname, "field 'lastname'");
    target.lastname = finder.castView(view, R.id.lastname, "field 'lastname'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.email_id, "field 'emailId'");
    target.emailId = finder.castView(view, R.id.email_id, "field 'emailId'");
    view = finder.findRequiredView(source, R.id.dob_date, "field 'dobDate'");
    target.dobDate = finder.castView(view, R.id.dob_date, "field 'dobDate'");
    view = finder.findRequiredView(source, R.id.anniv_date, "field 'anniversaryDate'");
    target.anniversaryDate = finder.castView(view, R.id.anniv_date, "field 'anniversaryDate'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.firstname_label, "field 'firstnameLbl'");
    target.firstnameLbl = finder.castView(view, R.id.firstname_label, "field 'firstnameLbl'");
    view = finder.findRequiredView(source, R.id.lastname_label, "field 'lastnameLbl'");
    target.lastnameLbl = finder.castView(view, R.id.lastname_label, "field 'lastnameLbl'");
    // The mobile caption is found under the id mobile_no_code, the one caption here whose id does
    // not end in _label.
    view = finder.findRequiredView(source, R.id.mobile_no_code, "field 'mobileLbl'");
    target.mobileLbl = finder.castView(view, R.id.mobile_no_code, "field 'mobileLbl'");
    view = finder.findRequiredView(source, R.id.email_label, "field 'emailIdLbl'");
    target.emailIdLbl = finder.castView(view, R.id.email_label, "field 'emailIdLbl'");
    view = finder.findRequiredView(source, R.id.dob_label, "field 'dobDateLbl'");
    target.dobDateLbl = finder.castView(view, R.id.dob_label, "field 'dobDateLbl'");
    view = finder.findRequiredView(source, R.id.address_label, "field 'addressLbl'");
    target.addressLbl = finder.castView(view, R.id.address_label, "field 'addressLbl'");
    view = finder.findRequiredView(source, R.id.anniversary_label, "field 'annivDateLbl'");
    target.annivDateLbl = finder.castView(view, R.id.anniversary_label, "field 'annivDateLbl'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no reference to views of a destroyed
   * layout; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.editButton = null;
    target.firstname = null;
    target.lastname = null;
    target.mobile = null;
    target.emailId = null;
    target.dobDate = null;
    target.anniversaryDate = null;
    target.address = null;
    target.firstnameLbl = null;
    target.lastnameLbl = null;
    target.mobileLbl = null;
    target.emailIdLbl = null;
    target.dobDateLbl = null;
    target.addressLbl = null;
    target.annivDateLbl = null;
  }
}
