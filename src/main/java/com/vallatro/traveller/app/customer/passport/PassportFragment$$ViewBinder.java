/*
 * Binds the passport screen's button and four radio buttons from the source into the fragment's
 * fields, sends button clicks to the fragment's onClick, and sets all five fields to null on
 * unbind.
 */
package com.vallatro.traveller.app.customer.passport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallatro.traveller.R;

public class PassportFragment$$ViewBinder<T extends PassportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The button2 view is looked up once and used for both the activityButton field and the click
    // listener; the description string names both in the error when the view is missing.
    view = finder.findRequiredView(source, R.id.button2, "field 'activityButton' and method 'onClick'");
    target.activityButton = finder.castView(view, R.id.button2, "field 'activityButton'");
    // The debouncing listener filters rapid repeated clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.normalPassport = finder.castView(finder.findRequiredView(source, R.id.normal_passport, "field 'normalPassport'"), R.id.normal_passport, "field 'normalPassport'");
    target.tatkalPassport = finder.castView(finder.findRequiredView(source, R.id.tatkal_passport, "field 'tatkalPassport'"), R.id.tatkal_passport, "field 'tatkalPassport'");
    // The miner_passport id fills the minorPassport field.
    target.minorPassport = finder.castView(finder.findRequiredView(source, R.id.miner_passport, "field 'minorPassport'"), R.id.miner_passport, "field 'minorPassport'");
    target.renewalPassport = finder.castView(finder.findRequiredView(source, R.id.renewal_passport, "field 'renewalPassport'"), R.id.renewal_passport, "field 'renewalPassport'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the view.
    target.activityButton = null;
    target.normalPassport = null;
    target.tatkalPassport = null;
    target.minorPassport = null;
    target.renewalPassport = null;
  }
}
