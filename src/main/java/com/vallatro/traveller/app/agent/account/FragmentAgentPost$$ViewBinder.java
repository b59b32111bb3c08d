/*
 * Looks up the four image buttons of FragmentAgentPost by id in the inflated view and assigns them
 * to its fields when ButterKnife.bind runs. findRequiredView fails with the given field
 * description if an id is absent from the layout. unbind clears the same four fields, so the
 * fragment stops holding the views after its view is destroyed.
 */
package com.vallatro.traveller.app.agent.account;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.vallatro.traveller.R;

public class FragmentAgentPost$$ViewBinder<T extends FragmentAgentPost> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_post, "field 'flightPost'");
    target.flightPost = finder.castView(view, R.id.flight_post, "field 'flightPost'");
    view = finder.findRequiredView(source, R.id.hotel_post, "field 'hotelPost'");
    target.hotelPost = finder.castView(view, R.id.hotel_post, "field 'hotelPost'");
    view = finder.findRequiredView(source, R.id.car_post, "field 'carPost'");
    target.carPost = finder.castView(view, R.id.car_post, "field 'carPost'");
    view = finder.findRequiredView(source, R.id.currency_post, "field 'currencyPost'");
    target.currencyPost = finder.castView(view, R.id.currency_post, "field 'currencyPost'");
  }

  @Override public void unbind(T target) {
    target.flightPost = null;
    target.hotelPost = null;
    target.carPost = null;
    target.currencyPost = null;
  }
}
