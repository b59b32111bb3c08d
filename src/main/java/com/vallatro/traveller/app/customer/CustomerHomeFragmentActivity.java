/*
 * Hosts the customer side of the app: a navigation drawer whose items swap fragments into the main
 * container, a header showing the logged-in user's picture, name and mobile, and an action-bar
 * item shown only when the server reports new messages. Drawer taps and that action-bar item both
 * go through replaceFragment, which pushes each swap onto the back stack. A back-stack listener
 * then re-checks the drawer item that matches whichever fragment is on top, so Back keeps the
 * drawer in step. On each resume the header is refilled from stored login data and a message check
 * is queued; its callback sets hasNewMessages and invalidates the options menu, and
 * onPrepareOptionsMenu reads that flag.
 */
package com.vallatro.traveller.app.customer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.DTO.notification.NotificationModel;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.LoginActivity;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.customer.account.CustomerAccountHomeFragment;
import com.vallatro.traveller.app.customer.car.CarFragment;
import com.vallatro.traveller.app.customer.currency.CurrencyExchangeFragment;
import com.vallatro.traveller.app.customer.flight.FlightFragment;
import com.vallatro.traveller.app.customer.holidays.HolidaysFragment;
import com.vallatro.traveller.app.customer.hotel.HotelFragment;
import com.vallatro.traveller.utilities.ApplicationConstants;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerHomeFragmentActivity extends CentralActivity implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView;
    /**
     * Taken once when the activity object is built and shared by replaceFragment, onBackPressed
     * and the back-stack listener.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Holds only the most recent transaction begun by replaceFragment; each call overwrites it.
     */
    FragmentTransaction fragmentTransaction = null;
    SharePreferenceManager<Result> preferenceManager;
    ImageView headerBackgroundImage;
    TextView headerNameText, headerMobileText;
    ProgressDialog progressDialog;
    /**
     * Service interface used for the new-messages request in checkNewMessages.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Written by the message-check callback and read by onPrepareOptionsMenu; starting at false
     * keeps the action-bar item hidden until a check reports new messages.
     */
    Boolean hasNewMessages = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_home);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        preferenceManager = new SharePreferenceManager<Result>(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The name, mobile and image views live in the NavigationView's first header, so they are
        // looked up there rather than in the activity layout.
        View header = navigationView.getHeaderView(0);
        headerBackgroundImage = (ImageView) header.findViewById(R.id.background_image);
        headerNameText = (TextView) header.findViewById(R.id.name);
        headerMobileText = (TextView) header.findViewById(R.id.mobile);

        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Runs after every push and pop, so the fragment now in the main container decides
                // the checked drawer item; a fragment of any other type leaves the current check
                // unchanged.
                Fragment currentFragment = fragmentManager.findFragmentById(R.id.main_container);
                Log.e("Back Pressed", "Frag " + currentFragment);
                if (currentFragment instanceof CustomerHomeFragment) {
                    // getItem is positional, so each ApplicationConstants index must match that
                    // screen's position in the drawer menu.
                    navigationView.getMenu().getItem(ApplicationConstants.HOME_FRAG).setChecked(true);
                } else if (currentFragment instanceof CustomerAboutUsFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.ABOUT_US_FRAG).setChecked(true);
                } else if (currentFragment instanceof FlightFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.FLIGHT_TKT_FRAG).setChecked(true);
                } else if (currentFragment instanceof HolidaysFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.HOLIDAYS_FRAG).setChecked(true);
                } else if (currentFragment instanceof HotelFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.HOTELS_FRAG).setChecked(true);
                } else if (currentFragment instanceof CurrencyExchangeFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.CURRENCY_EXCHANGE_FRAG).setChecked(true);
                } else if (currentFragment instanceof CarFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.CARS_FRAG).setChecked(true);
                } else if (currentFragment instanceof CustomerPrivacyFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.PRIVACY_FRAG).setChecked(true);
                } else if (currentFragment instanceof CustomerAccountHomeFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.MY_ACCOUNT_FRAG).setChecked(true);
                }
            }
        });

        // Default fragment
        replaceFragment(new CustomerHomeFragment());
        // Marks Home at once, because commit runs later and the back-stack listener only sees the
        // change after the transaction executes.
        navigationView.getMenu().getItem(ApplicationConstants.HOME_FRAG).setChecked(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also reached through OwnResume, so a call there refreshes the header and the message
        // flag from whatever login data is stored at that moment.
        Result loginData = preferenceManager.getUserLoginData(Result.class);
        updateNavigationHeader(loginData);
        checkNewMessages(preferenceManager.getUserLoginData(Result.class).getId());
    }

    /**
     * Queues an asynchronous request; the result arrives later in the callback and only changes
     * hasNewMessages and the menu, never the caller.
     */
    private void checkNewMessages(String userId) {
        Call<NotificationModel> checkNewMsgCall = api.getNewMessages(userId);
        assert checkNewMsgCall != null;
        checkNewMsgCall.enqueue(new retrofit2.Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                if (response.isSuccessful()) {
                    // Both branches invalidate the menu so that onPrepareOptionsMenu re-reads the
                    // flag, and the item's visibility always follows the latest answer.
                    if (response.body().getNotificationData().isNewMessage()) {
                        hasNewMessages = true;
                        invalidateOptionsMenu();
                    } else {
                        hasNewMessages = false;
                        invalidateOptionsMenu();
                    }
                } else {
                    // A non-success reply is parsed into an APIError, and its message is shown as
                    // a short toast; the flag keeps its previous value.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getApplicationContext(), " " + error.message());
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // On a network or conversion failure only a generic internet-error toast is shown,
                // and the flag is left as it was.
                Messages.showToastShortDuration(getApplicationContext(), getResources().getString(R.string.internet_error));
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Called after invalidateOptionsMenu; the home_actionbar item is visible only while
        // hasNewMessages is true.
        if (hasNewMessages) {
            menu.findItem(R.id.home_actionbar).setVisible(true);
        } else {
            menu.findItem(R.id.home_actionbar).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Lets other code check a drawer item by its position; index must be within the menu's item
     * count.
     */
    public void changeDrawerSelection(int index) {
        navigationView.getMenu().getItem(index).setChecked(true);
    }

    /**
     * Order matters: an open drawer closes first. Otherwise Home finishes the activity instead of
     * popping, because Home was itself added to the back stack and popping it would leave the
     * container empty.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.main_container);
            if (currentFragment instanceof CustomerHomeFragment) {
                finish();
            } else {
                // Any other screen pops one back-stack entry, and the listener then re-checks the
                // matching drawer item.
                super.onBackPressed();
            }
        }
    }

    /**
     * Each drawer tap also re-runs the message check. Flight, holidays, currency, cars, hotels and
     * account receive a bundle carrying the customer role; home, about-us and privacy get no
     * arguments.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        checkNewMessages(preferenceManager.getUserLoginData(Result.class).getId());
        Bundle role = new Bundle();
        role.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
        if (id == R.id.nav_home) {
            CustomerHomeFragment homeFragment = new CustomerHomeFragment();
            replaceFragment(homeFragment);

        } else if (id == R.id.nav_aboud_us) {
            CustomerAboutUsFragment aboutUsFragment = new CustomerAboutUsFragment();
            replaceFragment(aboutUsFragment);

        } else if (id == R.id.nav_flight_ticket) {
            FlightFragment flightFragment = new FlightFragment();
            flightFragment.setArguments(role);
            replaceFragment(flightFragment);

        } else if (id == R.id.nav_holidays) {
            HolidaysFragment holidaysFragment = new HolidaysFragment();
            holidaysFragment.setArguments(role);
            replaceFragment(holidaysFragment);

        } else if (id == R.id.nav_currency_exchange) {
            CurrencyExchangeFragment currencyExchangeFragment = new CurrencyExchangeFragment();
            currencyExchangeFragment.setArguments(role);
            replaceFragment(currencyExchangeFragment);

        } else if (id == R.id.nav_cars) {
            CarFragment carFragment = new CarFragment();
            carFragment.setArguments(role);
            replaceFragment(carFragment);

        } else if (id == R.id.nav_privacy_policy) {
            CustomerPrivacyFragment privacyFragment = new CustomerPrivacyFragment();
            replaceFragment(privacyFragment);

        } else if (id == R.id.nav_my_account) {
            // This flag tells the account screen it was opened from the drawer; the action-bar
            // path passes from_actionbar instead.
            role.putString("flag", "from_side_panel");
            CustomerAccountHomeFragment accountFragment = new CustomerAccountHomeFragment();
            accountFragment.setArguments(role);
            replaceFragment(accountFragment);

        } else if (id == R.id.nav_logout) {
            // Logout only asks for confirmation here; the drawer still closes below whatever the
            // answer.
            logout();
        } else if (id == R.id.nav_hotels) {
            HotelFragment hotelFragment = new HotelFragment();
            hotelFragment.setArguments(role);
            replaceFragment(hotelFragment);

        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true keeps the tapped item displayed as selected.
        return true;
    }

    /**
     * Skips only a Home request while Home is already showing, so repeated Home taps never stack
     * duplicates. Every other request, even the same non-Home screen twice, pushes a new entry.
     * The fragment's toString is used as both tag and back-stack name, and the four animations
     * cover entering, exiting and their reverse on pop.
     */
    public void replaceFragment(Fragment fragment) {
        if (fragment instanceof CustomerHomeFragment && fragmentManager.findFragmentById(R.id.main_container) instanceof CustomerHomeFragment) {
            // Do nothing
        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
            fragmentTransaction.addToBackStack(fragment.toString());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings made in onCreate before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void setActionbarTitle(String title) {
        // getSupportActionBar returns null when no action bar is set, so the title is changed only
        // when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Only a Yes answer acts: stored login data is wiped before the login screen starts, and the
     * flags clear the existing task so Back cannot return to this activity.
     */
    private void logout() {
        showCommonDialog("Logout", "Do you really want to logout?", "Yes", "No", new CentralFragment.DialogCallBackListener() {
            @Override
            public void selectionValue(boolean value) {
                if (value) {
                    // clear user data
                    preferenceManager.clearUserLoginData();
                    Intent loginIntent = new Intent(CustomerHomeFragmentActivity.this, LoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(loginIntent);
                }
            }
        });
    }

    /**
     * Inflates home_menu; the home_actionbar item's visibility is decided later in
     * onPrepareOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the keyboard if a view has focus, then opens the account screen with the customer
        // role and the from_actionbar flag.
        if (item.getItemId() == R.id.home_actionbar) {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Bundle role = new Bundle();
            role.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
            role.putString("flag", "from_actionbar");
            CustomerAccountHomeFragment accountFragment = new CustomerAccountHomeFragment();
            accountFragment.setArguments(role);
            replaceFragment(accountFragment);
            navigationView.getMenu().getItem(0).setChecked(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the profile image URL into the header. It falls back to default_user when the URL is
     * null, is the literal text "null", or fails to load. The name is first and last name joined
     * by a space.
     */
    public void updateNavigationHeader(Result loginData) {
        if (loginData.getProfileImg() != null && !loginData.getProfileImg().equalsIgnoreCase("null")) {
            Picasso.with(this).load(loginData.getProfileImg()).into(headerBackgroundImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(CustomerHomeFragmentActivity.this).load(R.drawable.default_user).into(headerBackgroundImage);
                }
            });
        } else {
            Picasso.with(this).load(R.drawable.default_user).into(headerBackgroundImage);
        }
        headerNameText.setText(loginData.getFirstname() + " " + loginData.getLastname());
        headerMobileText.setText(loginData.getMobile());
    }

    /**
     * Sets the header straight from a supplied bitmap and strings, without reading stored data or
     * going through Picasso.
     */
    protected void updateNavigationHeader(Bitmap headerImage, String nameText, String mobileText) {
        headerBackgroundImage.setImageBitmap(headerImage);
        headerNameText.setText(nameText);
        headerMobileText.setText(mobileText);
    }
    /**
     * Public entry that re-runs onResume, which refreshes the header from stored login data and
     * queues another message check.
     */
    public void OwnResume(){
        onResume();
    }
}
