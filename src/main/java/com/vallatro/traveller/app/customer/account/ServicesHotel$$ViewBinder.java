/*
 * Wires one view of a ServicesHotel fragment. bind finds recycler_view in the given source, casts
 * it and stores it in the target's recyclerView field, and unbind sets that field back to null.
 */
package com.vallatro.traveller.app.customer.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class ServicesHotel$$ViewBinder<T extends ServicesHotel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
