/*
 * Wires two views of a ServicesFlight fragment. bind finds recycler_view and
 * spinner_flight_services in the given source, casts each one and stores it in the target's field.
 * unbind sets both fields back to null.
 */
package com.vallatro.traveller.app.customer.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesFlight$$ViewBinder<T extends ServicesFlight> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field that a missing view would be reported against.
    // ButterKnife raises an error for a required view that is absent.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.spinner_flight_services, "field 'spinnerServices'");
    target.spinnerServices = finder.castView(view, R.id.spinner_flight_services, "field 'spinnerServices'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.spinnerServices = null;
  }
}
