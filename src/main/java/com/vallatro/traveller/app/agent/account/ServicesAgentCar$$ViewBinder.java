/*
 * Binds the car service list's RecyclerView, status spinner and not-found text to
 * ServicesAgentCar's fields by view id. unbind sets them back to null, so the fragment keeps no
 * views once its view is destroyed.
 */
package com.vallatro.traveller.app.agent.account;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesAgentCar$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.ServicesAgentCar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id stops binding, with the quoted field name in the message.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.spinnerCarServices = finder.castView(finder.findRequiredView(source, R.id.spinner_car_services, "field 'spinnerCarServices'"), R.id.spinner_car_services, "field 'spinnerCarServices'");
    target.txtNotFound = finder.castView(finder.findRequiredView(source, R.id.txtNoFound, "field 'txtNotFound'"), R.id.txtNoFound, "field 'txtNotFound'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.spinnerCarServices = null;
    target.txtNotFound = null;
  }
}
