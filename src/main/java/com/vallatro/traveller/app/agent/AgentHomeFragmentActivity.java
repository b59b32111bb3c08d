/*
 * Hosts the agent's main screen: a toolbar, a navigation drawer whose header shows the logged-in
 * user, and one container where each drawer choice is swapped in as a fragment and pushed onto the
 * back stack. Drawer choices build a bundle marking the agent role and hand it to the shared
 * booking fragments. A back-stack listener re-checks the drawer item that matches whatever
 * fragment ends up in the container, so the highlight also follows back navigation. The stored
 * login record feeds both the header and a new-message query, which runs on every resume and every
 * drawer selection. The query's asynchronous result sets a flag and invalidates the options menu,
 * and onPrepareOptionsMenu reads that flag to show or hide the action-bar item that opens the
 * account screen.
 */
package com.vallatro.traveller.app.agent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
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
import com.vallatro.traveller.app.agent.account.AgentAccountHomeFragment;
import com.vallatro.traveller.app.customer.CustomerPrivacyFragment;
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

/**
 * Agent home screen apperance.
 */

public class AgentHomeFragmentActivity extends CentralActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * One manager shared by replaceFragment, the back-stack listener and onBackPressed, each of
     * which looks up the fragment currently in main_container.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Holds only the most recent transaction; replaceFragment begins a fresh one on every call.
     */
    FragmentTransaction fragmentTransaction = null;

    /**
     * The drawer and its header views are looked up once in onCreate and reused by the listener,
     * menu handlers and header loaders.
     */
    NavigationView navigationView;
    TextView headerNameView;
    TextView headerMobileView;
    ImageView headerBackgroundImage;

    /**
     * Typed to the login Result; callers read the stored record with
     * getUserLoginData(Result.class) each time rather than caching it.
     */
    SharePreferenceManager<Result> preferenceManager;

    Api api = ServiceGenerator.getApi();
    ProgressDialog progressDialog;
    /**
     * Written by the fetchNewMessages callback and read by onPrepareOptionsMenu; starting false
     * keeps the account action item hidden until a response reports new messages.
     */
    Boolean hasNewMessages = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_home);
        // Bound after setContentView so the views exist; paired with the unbind in onDestroy.
        ButterKnife.bind(this);

        // Touching outside the dialog does not dismiss it.
        progressDialog = new ProgressDialog(AgentHomeFragmentActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        preferenceManager = new SharePreferenceManager<>(AgentHomeFragmentActivity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon; syncState then matches the icon to
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // getHeaderView(0) is the drawer's first header layout, which holds the image, name and
        // mobile views.
        headerBackgroundImage = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.background_image);
        headerNameView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.name);
        headerMobileView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.mobile);

        // Runs after every back-stack change, pops included, so the checked drawer item follows
        // the visible fragment. The ApplicationConstants values are menu positions passed to
        // getItem, so they must match the item order in the drawer menu; a fragment type with no
        // branch here leaves the previous check in place.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment mainFragment = fragmentManager.findFragmentById(R.id.main_container);
                if (mainFragment instanceof AgentHomeFragment)
                    navigationView.getMenu().getItem(ApplicationConstants.HOME_FRAG).setChecked(true);
                else if (mainFragment instanceof AgentAboutUsFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.ABOUT_US_FRAG).setChecked(true);
                } else if (mainFragment instanceof FlightFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.FLIGHT_TKT_FRAG).setChecked(true);
                } else if (mainFragment instanceof HolidaysFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.HOLIDAYS_FRAG).setChecked(true);
                } else if (mainFragment instanceof HotelFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.HOTELS_FRAG).setChecked(true);
                } else if (mainFragment instanceof CurrencyExchangeFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.CURRENCY_EXCHANGE_FRAG).setChecked(true);
                } else if (mainFragment instanceof CarFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.CARS_FRAG).setChecked(true);
                } else if (mainFragment instanceof CustomerPrivacyFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.PRIVACY_FRAG).setChecked(true);
                } else if (mainFragment instanceof AgentAccountHomeFragment) {
                    navigationView.getMenu().getItem(ApplicationConstants.MY_ACCOUNT_FRAG).setChecked(true);
                }
            }
        });

        // The container starts empty, so the home guard in replaceFragment passes and home becomes
        // the first back-stack entry.
        replaceFragment(new AgentHomeFragment());

        // Sets the highlight at once instead of waiting for the asynchronous commit to trigger the
        // back-stack listener.
        navigationView.getMenu().getItem(ApplicationConstants.HOME_FRAG).setChecked(true);
    }

    /**
     * Change navigation manu fragment selection
     *
     * @param index index
     */
    public void changeDrawerSelection(int index) {
        // index is a menu position, not a menu item id.
        navigationView.getMenu().getItem(index).setChecked(true);
    }

    /**
     * close navigation drawer and on back pres..
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        Fragment mainFragment = fragmentManager.findFragmentById(R.id.main_container);
        // An open drawer takes priority: Back only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (mainFragment instanceof AgentHomeFragment) {
            // With home showing, Back finishes the activity rather than popping home's own
            // back-stack entry, which would leave main_container empty.
            finish();
        } else {
            // Any other fragment is popped by the default handling, and the listener then
            // re-checks the drawer item.
            super.onBackPressed();
        }
    }

    /**
     * On Navigation item selected
     */


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Runs for every selection, logout included, so the action item's visibility is refreshed
        // whenever the drawer is used.
        fetchNewMessages(preferenceManager.getUserLoginData(Result.class).getId());

        //Pass users role key to the fragments to decide which user is visiting these fragments.

        Bundle bundle = new Bundle();
        // One bundle serves every branch, but only the flight, holiday, currency, car, hotel and
        // account fragments receive it; home, about us and privacy get no arguments.
        bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);

        if (id == R.id.nav_home) {
            replaceFragment(new AgentHomeFragment());
        } else if (id == R.id.nav_aboud_us) {
            replaceFragment(new AgentAboutUsFragment());
        } else if (id == R.id.nav_flight_ticket) {
            FlightFragment flightFragment = new FlightFragment();
            flightFragment.setArguments(bundle);
            replaceFragment(flightFragment);
        } else if (id == R.id.nav_holidays) {
            HolidaysFragment holidaysFragment = new HolidaysFragment();
            holidaysFragment.setArguments(bundle);
            replaceFragment(holidaysFragment);
        } else if (id == R.id.nav_currency_exchange) {
            CurrencyExchangeFragment currencyExchangeFragment = new CurrencyExchangeFragment();
            currencyExchangeFragment.setArguments(bundle);
            replaceFragment(currencyExchangeFragment);
        } else if (id == R.id.nav_cars) {
            CarFragment carFragment = new CarFragment();
            carFragment.setArguments(bundle);
            replaceFragment(carFragment);
        } else if (id == R.id.nav_privacy_policy) {
            replaceFragment(new CustomerPrivacyFragment());
        } else if (id == R.id.nav_my_account) {
            // Uses the same key as the action-bar path in onOptionsItemSelected, which stores
            // "from_actionbar" instead.
            bundle.putString("flag", "from_side_panel");

            AgentAccountHomeFragment agentAccountHomeFragment = new AgentAccountHomeFragment();
            agentAccountHomeFragment.setArguments(bundle);
            replaceFragment(agentAccountHomeFragment);
        } else if (id == R.id.nav_logout) {
            // Logout swaps no fragment; it only shows the confirmation, and the drawer still
            // closes below.
            logout();
        } else if (id == R.id.nav_hotels) {
            HotelFragment hotelFragment = new HotelFragment();
            hotelFragment.setArguments(bundle);
            replaceFragment(hotelFragment);
        }
        // Closes for every item, including ids matched by no branch; returning true marks the
        // tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replace Fragment
     *
     * @param fragment fragment
     */
    public void replaceFragment(Fragment fragment) {
        // Only a repeat of home is blocked. Other types are pushed even when the same type is
        // already showing, so choosing Flights twice adds two flight entries to the back stack.
        if (fragment instanceof AgentHomeFragment &&
                fragmentManager.findFragmentById(R.id.main_container) instanceof AgentHomeFragment) {
            return;
        } else {
            fragmentTransaction = fragmentManager.beginTransaction();
            // The first pair animates forward navigation and the pop pair animates going back.
            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                    R.anim.pop_exit);
            // The fragment's toString() serves as both the container tag and the back-stack entry
            // name.
            fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
            fragmentTransaction.addToBackStack(fragment.toString());
            // commit is asynchronous, so the new fragment is in main_container only after the main
            // thread runs the transaction.
            fragmentTransaction.commit();
        }
    }

    /**
     * On destroy unbind all views bind with Knife
     */

    @Override
    protected void onDestroy() {
        // Views are released before the superclass tears the activity down.
        ButterKnife.unbind(AgentHomeFragmentActivity.this);
        super.onDestroy();
    }

    /**
     * Change Action bar Title
     *
     * @param title title
     */
    @Override
    public void setActionbarTitle(String title) {
        // getSupportActionBar can return null, for example before setSupportActionBar has run, so
        // the title is set only when a bar exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    /**
     * Logout
     */

    private void logout() {
        showCommonDialog("Logout", "Do you really want to logout?", "Yes", "No", new CentralFragment.DialogCallBackListener() {
            @Override
            public void selectionValue(boolean confirmed) {
                // Only a confirmed choice acts; declining leaves the session and screen as they
                // are.
                if (confirmed) {
                    // The stored login is cleared before the login screen starts.
                    preferenceManager.clearUserLoginData();
                    Intent intent = new Intent(AgentHomeFragmentActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the current task, so this activity is
                    // removed and Back from the login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Create home menu with home icon
     *
     * @param menu menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // home_menu supplies the home_actionbar item whose visibility onPrepareOptionsMenu
        // toggles.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }


    /**
     * Set Onclick listeners on item selected
     *
     * @param item item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.home_actionbar) {
            // getCurrentFocus is null when nothing has focus; otherwise the focused view's window
            // token is needed to hide the soft keyboard.
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
            // Marks this entry as coming from the action bar, unlike the drawer's
            // "from_side_panel".
            bundle.putString("flag", "from_actionbar");

            AgentAccountHomeFragment agentAccountHomeFragment = new AgentAccountHomeFragment();
            agentAccountHomeFragment.setArguments(bundle);

            replaceFragment(agentAccountHomeFragment);
            // Checks the home position at once; after the transaction commits, the back-stack
            // listener finds the account fragment and checks MY_ACCOUNT_FRAG instead.
            navigationView.getMenu().getItem(ApplicationConstants.HOME_FRAG).setChecked(true);
        }
        // The item is always passed on to the superclass, even after home_actionbar has been
        // handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Load Profile data in navigation header
     *
     * @param loginData loginData
     */

    private void loadProfileHeader(Result loginData) {

        // A Java null and the text "null" in any letter case both count as no image, and both lead
        // to the default drawable.
        if (loginData.getProfileImg() != null && !loginData.getProfileImg().equalsIgnoreCase("null"))
        {
            Picasso.with(AgentHomeFragmentActivity.this).
                    load(loginData.getProfileImg()).
                    into(headerBackgroundImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            Picasso.with(AgentHomeFragmentActivity.this).
                                    load(R.drawable.default_user).into(headerBackgroundImage);
                        }
                    });
        } else {
            Picasso.with(AgentHomeFragmentActivity.this).
                    load(R.drawable.default_user).
                    into(headerBackgroundImage);
        }

        headerNameView.setText(loginData.getFirstname() + " " + loginData.getLastname());
        headerMobileView.setText(loginData.getMobile());
    }

    /**
     * Update navigation header
     *
     * @param image    image
     * @param fullname fullname
     * @param mobile   mobile
     */

    protected void updateNavigationHeader(Bitmap image, String fullname, String mobile) {
        // Sets the bitmap directly without Picasso; the next onResume reloads the header from
        // stored login data and replaces these values.
        headerBackgroundImage.setImageBitmap(image);
        headerNameView.setText(fullname);
        headerMobileView.setText(mobile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows login data saved while another screen was in front, then
        // the message check runs for the same user id.
        loadProfileHeader(preferenceManager.getUserLoginData(Result.class));
        fetchNewMessages(preferenceManager.getUserLoginData(Result.class).getId());
    }

    /**
     * Fetch all new messages
     */

    private void fetchNewMessages(String userId) {
        // The call is built for the stored user's id; enqueue runs it off the main thread, and
        // Retrofit on Android delivers the callbacks on the main thread, so they may touch views
        // and the menu.
        Call<NotificationModel> request = api.getNewMessages(userId);
        assert request != null;
        request.enqueue(new retrofit2.Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {

                // isSuccessful means a 2xx status. Both branches invalidate the menu so that
                // onPrepareOptionsMenu re-reads the updated flag.
                if (response.isSuccessful()) {
                    if (response.body().getNotificationData().isNewMessage()) {
                        hasNewMessages = true;
                        invalidateOptionsMenu();
                    } else {
                        hasNewMessages = false;
                        invalidateOptionsMenu();
                    }
                } else {
                    // A non-2xx response is parsed into an APIError and its message is shown as a
                    // short toast.
                    APIError apiError = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getApplicationContext(), " " + apiError.message());
                }

            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                // Reached when the request cannot complete, for example on a network error, and
                // shows the internet_error text.
                Messages.showToastShortDuration(getApplicationContext(), getResources().getString(R.string.internet_error));
            }
        });
    }

    /**
     * On change options menu ui change visibility on new events found
     *
     * @param menu menu
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu; the account action item is visible exactly while
        // hasNewMessages is true.
        if (hasNewMessages) {
            menu.findItem(R.id.home_actionbar).setVisible(true);
        } else {
            menu.findItem(R.id.home_actionbar).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Lets other code rerun onResume's work, the header reload and the new-message fetch, on
     * demand.
     */
    public void OwnResume(){
        onResume();
    }

}
