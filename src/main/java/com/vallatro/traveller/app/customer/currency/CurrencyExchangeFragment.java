package com.vallatro.traveller.app.customer.currency;

import android.support.v4.app.Fragment;

import com.vallatro.traveller.activity.CentralTabsFragment;

/**
 * Buy | Sell tabs; both tabs get this fragment's arguments (the role).
 */
public class CurrencyExchangeFragment extends CentralTabsFragment {

    public CurrencyExchangeFragment() {
        super("Currency Exchange", "Buy", "Sell");
    }

    @Override
    protected Fragment createTab(int position) {
        return position == 0 ? new BuyFragment() : new SellFragment();
    }
}
