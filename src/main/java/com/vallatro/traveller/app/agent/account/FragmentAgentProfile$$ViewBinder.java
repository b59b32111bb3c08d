/*
 * Connects a FragmentAgentProfile to the views of its inflated layout. bind looks up each required
 * view by resource id, casts it to the field's declared type and stores it on the fragment, and
 * unbind sets the same seventeen fields back to null. Only the edit button gets a listener here.
 * The fragment calls bind once its layout is inflated and unbind when its view is destroyed, so
 * these fields are usable only between those two calls.
 */
package com.vallatro.traveller.app.agent.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class FragmentAgentProfile$$ViewBinder<T extends FragmentAgentProfile> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the description string names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'onClick'");
    target.editButton = finder.castView(view, R.id.edit_button, "field 'editButton'");
    // The debouncing listener drops a click that arrives right after another, then passes the
    // clicked view to the fragment's onClick. The fragment later sets its own listener on this
    // button, which replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining fields are bound the same way with no listeners. castView checks the found
    // view against the field's type: EditText for the inputs and TextView for the labels.
    target.firstname = finder.castView(finder.findRequiredView(source, R.id.firstname, "field 'firstname'"), R.id.firstname, "field 'firstname'");
    target.lastname = finder.castView(finder.findRequiredView(source, R.id.lastname, "field 'lastname'"), R.id.lastname, "field 'lastname'");
    target.mobile = finder.castView(finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'");
    target.emailId = finder.castView(finder.findRequiredView(source, R.id.email_id, "field 'emailId'"), R.id.email_id, "field 'emailId'");
    target.dobDate = finder.castView(finder.findRequiredView(source, R.id.dob_date, "field 'dobDate'"), R.id.dob_date, "field 'dobDate'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.companyName = finder.castView(finder.findRequiredView(source, R.id.company_name, "field 'companyName'"), R.id.company_name, "field 'companyName'");
    target.partnerName = finder.castView(finder.findRequiredView(source, R.id.partner_name, "field 'partnerName'"), R.id.partner_name, "field 'partnerName'");
    target.firstnameLbl = finder.castView(finder.findRequiredView(source, R.id.firstname_label, "field 'firstnameLbl'"), R.id.firstname_label, "field 'firstnameLbl'");
    target.lastnameLbl = finder.castView(finder.findRequiredView(source, R.id.lastname_label, "field 'lastnameLbl'"), R.id.lastname_label, "field 'lastnameLbl'");
    target.mobileLbl = finder.castView(finder.findRequiredView(source, R.id.mobile_no_code, "field 'mobileLbl'"), R.id.mobile_no_code, "field 'mobileLbl'");
    target.emailIdLbl = finder.castView(finder.findRequiredView(source, R.id.email_label, "field 'emailIdLbl'"), R.id.email_label, "field 'emailIdLbl'");
    target.dobDateLbl = finder.castView(finder.findRequiredView(source, R.id.dob_label, "field 'dobDateLbl'"), R.id.dob_label, "field 'dobDateLbl'");
    target.addressLbl = finder.castView(finder.findRequiredView(source, R.id.address_label, "field 'addressLbl'"), R.id.address_label, "field 'addressLbl'");
    target.companyNameLbl = finder.castView(finder.findRequiredView(source, R.id.company_name_label, "field 'companyNameLbl'"), R.id.company_name_label, "field 'companyNameLbl'");
    // The id is spelled partner_name_lable and must keep that spelling to match the layout.
    target.partnerNameLbl = finder.castView(finder.findRequiredView(source, R.id.partner_name_lable, "field 'partnerNameLbl'"), R.id.partner_name_lable, "field 'partnerNameLbl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed views be collected. After this, the fragment's
    // network callbacks must not touch these fields, and they check getView first.
    target.editButton = null;
    target.firstname = null;
    target.lastname = null;
    target.mobile = null;
    target.emailId = null;
    target.dobDate = null;
    target.address = null;
    target.companyName = null;
    target.partnerName = null;
    target.firstnameLbl = null;
    target.lastnameLbl = null;
    target.mobileLbl = null;
    target.emailIdLbl = null;
    target.dobDateLbl = null;
    target.addressLbl = null;
    target.companyNameLbl = null;
    target.partnerNameLbl = null;
  }
}
