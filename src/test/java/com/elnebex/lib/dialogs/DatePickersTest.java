/*
 * Robolectric tests for the four date pickers. Each picker is shown on a support FragmentManager,
 * and pick() reads the bounds the dialog set, moves the date and presses OK. It then checks that
 * the shared listener received year, month 1-12 and day. The second test recreates the activity
 * while each picker is open and checks that the dialog shown again still takes an OK.
 */
package com.elnebex.lib.dialogs;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.DatePicker;

import com.elnebex.lib.listeners.DatePickInterface;
import com.vallatro.traveller.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lib's date pickers: the bounds each one sets and the picked date (month 1-12) handed on. */
@RunWith(RobolectricTestRunner.class)
public class DatePickersTest {

    /**
     * The L keeps the product in long arithmetic: 50*365*24*3600*1000 = 1,576,800,000,000 ms,
     * which would overflow an int. "Unbounded" sides are checked as lying further than this from
     * now.
     */
    private static final long MINUTE = 60000L, FIFTY_YEARS = 50L * 365 * 24 * 3600 * 1000;
    /**
     * Written by the listener on OK. Every pick() overwrites all three slots, so each assertion
     * sees only the latest pick.
     */
    private final int[] picked = new int[3];
    private final DatePickInterface listener = new DatePickInterface() {
        public void onDated(int year, int month, int day) {
            picked[0] = year;
            picked[1] = month;
            picked[2] = day;
        }
    };

    @Test
    public void eachPickerKeepsItsDatesAndHandsOnThePickedOne() {
        FragmentManager fm = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        long now = System.currentTimeMillis();
        // One year from now, the expected max date of the first picker.
        Calendar yearOn = Calendar.getInstance();
        yearOn.add(Calendar.YEAR, 1);

        new PastDateDisabledDatePicker().showPicker(fm, "a", listener);
        // 30 days ahead lies inside the first picker's now-to-one-year range.
        long[] bounds = pick(30);
        assertNear(now, bounds[0]);
        assertNear(yearOn.getTimeInMillis(), bounds[1]);

        new PastDateDisabledFutureEnabledDatePicker().showPicker(fm, "b", listener);
        // 400 days ahead is past one year, so this picker must accept dates beyond the first
        // picker's limit.
        bounds = pick(400);
        assertNear(now, bounds[0]);
        assertTrue(bounds[1] > now + FIFTY_YEARS);

        new FutureDateDisabledDatePicker().showPicker(fm, "c", listener);
        // A past date is picked, since this picker's max is now.
        bounds = pick(-30);
        assertTrue(bounds[0] < now - FIFTY_YEARS);
        assertNear(now, bounds[1]);

        new DatePickerCustomDialog().showPicker(fm, "d", listener);
        // About eleven years back, well before the recent past.
        bounds = pick(-4000);
        assertTrue(bounds[0] < now - FIFTY_YEARS);
        assertNear(now, bounds[1]);
    }

    @Test
    public void eachPickerShownAgainAfterRotationTakesAPick() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new PastDateDisabledDatePicker().showPicker(screen.get().getSupportFragmentManager(), "a", listener);
        rotateAndPick(screen);
        new PastDateDisabledFutureEnabledDatePicker().showPicker(screen.get().getSupportFragmentManager(), "b", listener);
        rotateAndPick(screen);
        new FutureDateDisabledDatePicker().showPicker(screen.get().getSupportFragmentManager(), "c", listener);
        rotateAndPick(screen);
        new DatePickerCustomDialog().showPicker(screen.get().getSupportFragmentManager(), "d", listener);
        rotateAndPick(screen);
    }

    /** Recreates the screen with the picker open, as a rotation does, and presses OK in the picker shown again. */
    private static void rotateAndPick(ActivityController<AppCompatActivity> screen) {
        // Runs pending work so the dialog fragment is showing before recreate, which it must
        // survive.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.clickInDialog("OK");
        assertFalse(Backend.lastDialog().isShowing());
    }

    /** Sets the shown picker to today plus days, presses OK, checks the listener; returns its min and max. */
    private long[] pick(int days) {
        // Lets the dialog fragment's show transaction run so that lastDialog() is this picker's
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePicker picker = ((DatePickerDialog) Backend.lastDialog()).getDatePicker();
        // Bounds are read before updateDate, so they are the limits the picker set itself.
        long[] bounds = {picker.getMinDate(), picker.getMaxDate()};
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Backend.clickInDialog("OK");
        // Calendar.MONTH counts from 0, and the listener is expected to receive 1-12. For 15
        // March, updateDate gets month 2, and picked must hold month 3.
        assertArrayEquals(new int[]{day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)}, picked);
        return bounds;
    }

    private static void assertNear(long expected, long actual) {
        // A one-minute tolerance, because the pickers compute their bounds slightly after `now`
        // was taken.
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < MINUTE);
    }
}
