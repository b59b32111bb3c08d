/*
 * Binds the currency list's RecyclerView and status spinner to ServicesAgentCurrency's fields by
 * id, failing with the quoted field name when either view is missing, and nulls both fields on
 * unbind.
 */
package com.vallatro.traveller.app.agent.account;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesAgentCurrency$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.ServicesAgentCurrency> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.spinnerCurrencyServices = finder.castView(finder.findRequiredView(source, R.id.spinner_currency_services, "field 'spinnerCurrencyServices'"), R.id.spinner_currency_services, "field 'spinnerCurrencyServices'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.spinnerCurrencyServices = null;
  }
}
