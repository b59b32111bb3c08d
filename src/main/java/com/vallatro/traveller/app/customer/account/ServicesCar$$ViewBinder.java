/*
 * Connects ServicesCar's recyclerView field to the recycler_view view in the source during bind,
 * and sets the field back to null in unbind.
 */
package com.vallatro.traveller.app.customer.account;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesCar$$ViewBinder<T extends ServicesCar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
