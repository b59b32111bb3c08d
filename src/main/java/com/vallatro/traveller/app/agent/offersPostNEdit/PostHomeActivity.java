/*
 * Shows a menu screen with four buttons, one for each offer kind (flight ticket, hotel, currency
 * exchange, car), and each button opens the matching posting activity. onCreate inflates the
 * layout, binds the buttons through the generated view binder and sets up an action bar with an up
 * arrow. It also gives each button the application's medium typeface. Button clicks arrive at
 * onClick, and the action bar's home item goes back.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.app.agent.offersPostNEdit.car.PostCarActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.currency.PostCurrencyActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.flight.PostFlightActivity;
import com.vallatro.traveller.app.agent.offersPostNEdit.hotel.PostHotelActivity;
import com.elnebex.lib.utility.ComponentUtils;

public class PostHomeActivity extends CentralActivity {
	
	@Bind(R.id.post_flight_ticket_offer)
	Button postFlightTicketOffer;
	@Bind(R.id.post_hotel_offer) Button postHotelOffer;
	@Bind(R.id.post_currency_exchange_offer) Button postCurrencyExchangeOffer;
	@Bind(R.id.post_cars_offer) Button postCarsOffer;

	@Override
	protected void onCreate(@Nullable Bundle bundleSavedInstance) {
		super.onCreate(bundleSavedInstance);
		setContentView(R.layout.post_offer_home);

		// Binding must come after setContentView, because the required views are looked up in the
		// inflated layout. The typeface calls below depend on the fields it fills.
		ButterKnife.bind(this);
		if (getSupportActionBar() != null){
			getSupportActionBar().setTitle("Post New Offers");
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		// The cast assumes the running Application is a CentralApp; any other class throws
		// ClassCastException here.
		postCarsOffer.setTypeface(((CentralApp)getApplication()).getRobotoMedium());
		postCurrencyExchangeOffer.setTypeface(((CentralApp)getApplication()).getRobotoMedium());
		postFlightTicketOffer.setTypeface(((CentralApp)getApplication()).getRobotoMedium());
		postHotelOffer.setTypeface(((CentralApp)getApplication()).getRobotoMedium());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home (up arrow) item acts like the back key, but the call still falls through to the
		// superclass, whose result is returned.
		if (item.getItemId() == android.R.id.home)
			onBackPressed();
	
		return super.onOptionsItemSelected(item);
	}

	@OnClick ({R.id.post_flight_ticket_offer, R.id.post_hotel_offer, R.id.post_cars_offer,
			R.id.post_currency_exchange_offer}) 
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("mode", "new");
		
		// Dispatch by the clicked view's id; an id that matches none of these four cases does
		// nothing.
		switch (view.getId()) {
		
			case R.id.post_flight_ticket_offer:
				ComponentUtils.startAnotherActivity(this, PostFlightActivity.class);
				break;
				
			case R.id.post_hotel_offer:
				ComponentUtils.startAnotherActivity(this, PostHotelActivity.class);
				break;
				
			case R.id.post_cars_offer:
				ComponentUtils.startAnotherActivity(this, PostCarActivity.class);
				break;
				
			case R.id.post_currency_exchange_offer:
				ComponentUtils.startAnotherActivity(this, PostCurrencyActivity.class);
				break;
				
		}
	}
	
}
