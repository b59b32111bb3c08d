/*
 * Binds the login screen's views to fields of a LoginActivity target and clears them again. bind
 * looks up each required view by resource id through the ButterKnife Finder, casts it to the
 * field's type and stores it. The quoted string names the field in the error raised when a view is
 * absent or of the wrong type. unbind nulls the same eleven fields that bind fills.
 */
package com.vallatro.traveller.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class LoginActivity$$ViewBinder<T extends com.vallatro.traveller.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups has no effect on the result, because each field is set from its own id.
   * Any id absent from the layout makes findRequiredView fail and stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText8, "field 'mobileNumber'");
    target.mobileNumber = finder.castView(view, R.id.editText8, "field 'mobileNumber'");
    view = finder.findRequiredView(source, R.id.editText7, "field 'verifyOtp'");
    target.verifyOtp = finder.castView(view, R.id.editText7, "field 'verifyOtp'");
    // The new_user view is looked up once and serves both the newUser field and the click handler,
    // so the description mentions both.
    view = finder.findRequiredView(source, R.id.new_user, "field 'newUser' and method 'onClick'");
    target.newUser = finder.castView(view, R.id.new_user, "field 'newUser'");
    // Clicks on new_user reach target.onClick through ButterKnife's debouncing listener, and that
    // opens the registration dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.textView_login_member, "field 'textViewMember'");
    target.textViewMember = finder.castView(view, R.id.textView_login_member, "field 'textViewMember'");
    view = finder.findRequiredView(source, R.id.textView_login_partner, "field 'textViewPartner'");
    target.textViewPartner = finder.castView(view, R.id.textView_login_partner, "field 'textViewPartner'");
    view = finder.findRequiredView(source, R.id.button2, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.button2, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'customerImg'");
    target.customerImg = finder.castView(view, R.id.imageView4, "field 'customerImg'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'agentImg'");
    target.agentImg = finder.castView(view, R.id.imageView5, "field 'agentImg'");
    view = finder.findRequiredView(source, R.id.button3, "field 'sendOTPButton'");
    target.sendOTPButton = finder.castView(view, R.id.button3, "field 'sendOTPButton'");
    view = finder.findRequiredView(source, R.id.resend_btn, "field 'resendOTP'");
    target.resendOTP = finder.castView(view, R.id.resend_btn, "field 'resendOTP'");
    view = finder.findRequiredView(source, R.id.relative_otp, "field 'relativeOTP'");
    target.relativeOTP = finder.castView(view, R.id.relative_otp, "field 'relativeOTP'");
  }

  /**
   * Nulling every bound field leaves the target holding no view references once unbinding is done.
   */
  @Override public void unbind(T target) {
    target.mobileNumber = null;
    target.verifyOtp = null;
    target.newUser = null;
    target.textViewMember = null;
    target.textViewPartner = null;
    target.loginButton = null;
    target.customerImg = null;
    target.agentImg = null;
    target.sendOTPButton = null;
    target.resendOTP = null;
    target.relativeOTP = null;
  }
}
