/*
 * Finds the required view with id recycler_view in the source, casts it into the fragment's
 * recyclerView field on bind, and sets that field back to null on unbind.
 */
package com.vallatro.traveller.app.customer.holidays;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class InternationalFragment$$ViewBinder<T extends InternationalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
