/*
 * Connects PostedHotelFragment's three @Bind fields to views found in the source. bind looks up
 * each required id, fails with the quoted field description when it is missing, and casts the view
 * to the field's type. unbind clears those same fields so the fragment drops its references to the
 * old views.
 */
package com.vallatro.traveller.app.agent.account.posted;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class PostedHotelFragment$$ViewBinder<T extends com.vallatro.traveller.app.agent.account.posted.PostedHotelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cardView_spinner_post, "field 'cardViewSpinner'");
    target.cardViewSpinner = finder.castView(view, R.id.cardView_spinner_post, "field 'cardViewSpinner'");
    view = finder.findRequiredView(source, R.id.spinner_hotel_services, "field 'spinnerHotelServices'");
    target.spinnerHotelServices = finder.castView(view, R.id.spinner_hotel_services, "field 'spinnerHotelServices'");
  }

  /**
   * Reached through the ButterKnife.unbind call in the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.cardViewSpinner = null;
    target.spinnerHotelServices = null;
  }
}
