/*
 * Looks up the hotel_search_list view in the given source and stores it, cast, in the target's
 * hotelSearchRecyclerView field, then sets that field back to null on unbind. The lookup is
 * required, so a layout without that id fails the bind.
 */
package com.vallatro.traveller.app.agent.hotel;

import android.view.View;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class HotelSearch$$ViewBinder<T extends com.vallatro.traveller.app.agent.hotel.HotelSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hotel_search_list, "field 'hotelSearchRecyclerView'");
    target.hotelSearchRecyclerView = finder.castView(view, R.id.hotel_search_list, "field 'hotelSearchRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.hotelSearchRecyclerView = null;
  }
}
