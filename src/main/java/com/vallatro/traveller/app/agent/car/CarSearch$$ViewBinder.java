/*
 * Finds the view with id car_search_list, casts it and stores it in CarSearch's
 * carSearchRecyclerView when bind runs, then sets that field back to null in unbind.
 */
package com.vallatro.traveller.app.agent.car;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class CarSearch$$ViewBinder<T extends CarSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_search_list, "field 'carSearchRecyclerView'");
    target.carSearchRecyclerView = finder.castView(view, R.id.car_search_list, "field 'carSearchRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.carSearchRecyclerView = null;
  }
}
