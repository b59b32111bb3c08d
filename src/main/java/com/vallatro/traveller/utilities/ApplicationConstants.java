package com.vallatro.traveller.utilities;

/**
 * Positions of the items in the navigation drawer menu, top to bottom.
 */
public class ApplicationConstants {

    public static final int HOME_FRAG = 0;
    public static final int ABOUT_US_FRAG = 1;
    public static final int FLIGHT_TKT_FRAG = 2;
    public static final int HOLIDAYS_FRAG = 3;
    public static final int HOTELS_FRAG = 4;
    public static final int CURRENCY_EXCHANGE_FRAG = 5;
    public static final int CARS_FRAG = 6;
    public static final int PRIVACY_FRAG = 7;
    public static final int MY_ACCOUNT_FRAG = 8;
}
