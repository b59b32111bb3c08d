/*
 * Looks up the view with id currency_search_list and assigns it to CurrencySearch's
 * currencySearchRecyclerView when bind runs, then sets that field back to null in unbind so the
 * activity no longer references that view.
 */
package com.vallatro.traveller.app.agent.currency;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class CurrencySearch$$ViewBinder<T extends CurrencySearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.currency_search_list, "field 'currencySearchRecyclerView'");
    target.currencySearchRecyclerView = finder.castView(view, R.id.currency_search_list, "field 'currencySearchRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.currencySearchRecyclerView = null;
  }
}
