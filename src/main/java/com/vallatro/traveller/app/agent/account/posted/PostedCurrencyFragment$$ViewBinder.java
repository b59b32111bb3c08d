/*
 * Fills PostedCurrencyFragment's three @Bind view fields from an inflated layout and later clears
 * them, through the fragment's ButterKnife.bind and ButterKnife.unbind calls.
 */
package com.vallatro.traveller.app.agent.account.posted;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class PostedCurrencyFragment$$ViewBinder<T extends PostedCurrencyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when source has no view with
    // this id; castView then converts the found view to the field's type.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.cardViewSpinner = finder.castView(finder.findRequiredView(source, R.id.cardView_spinner_post, "field 'cardViewSpinner'"), R.id.cardView_spinner_post, "field 'cardViewSpinner'");
    target.spinnerCurrencyServices = finder.castView(finder.findRequiredView(source, R.id.spinner_currency_services, "field 'spinnerCurrencyServices'"), R.id.spinner_currency_services, "field 'spinnerCurrencyServices'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.cardViewSpinner = null;
    target.spinnerCurrencyServices = null;
  }
}
