/*
 * Static helpers for display. They map currency codes to drawable resource ids, convert date
 * strings between "yyyy-MM-dd", "dd MMM yyyy" and a 12-hour time form, turn a month number into an
 * English abbreviation, and test a name against a pattern. The three date converters share one
 * contract: Locale.ENGLISH for month names and markers, "" for null or empty input, and the input
 * returned as is when it cannot be parsed. Each call makes its own SimpleDateFormat objects, so no
 * formatter is shared between threads.
 */
package com.vallatro.traveller.utilities;

import com.vallatro.traveller.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    /**
     * The code must match a case exactly, so "usd" falls through and returns 0. Switching on a
     * null string throws NullPointerException.
     */
    public static int getCurrencyDrawableByName(String currency_code){
        // 0 stays as the result for any code not listed, and 0 is never a valid Android resource
        // id.
        int drawable = 0;
        switch (currency_code){
            case "USD":
                drawable = R.drawable.usd_icon_r_;
                break;
            case "EUR":
                drawable = R.drawable.eur_icon_r_;
                break;
            case "GBR":
                drawable = R.drawable.gbp_icon_r_;
                break;
            case "AUD":
                drawable = R.drawable.aud_icon_r;
                break;
            case "CAD":
                drawable = R.drawable.cad_icon_r;
                break;
            case "YEN":
                drawable = R.drawable.yen_icon_r_;
                break;
            case "MYR":
                drawable = R.drawable.myr_icon_r_;
                break;
            case "SGD":
                drawable = R.drawable.sgd_icon_r_;
                break;
            case "CHF":
                drawable = R.drawable.chf_icon_r_;
                break;
            case "THB":
                drawable = R.drawable.thb_icon_r_;
                break;
            case "NZD":
                drawable = R.drawable.nzd_icon_r_;
                break;
            case "UAE":
                drawable = R.drawable.uae_icon_r_;
                break;

        }

        return drawable;
    }

     /**
      * Rewrites "yyyy-MM-dd" as "dd MMM yyyy": day 5 of month 3 becomes "05 Mar" followed by the
      * year.
      */
     public static String changeDateOriginalFormatWithNew(String originalDate){
        String formattedString = "";
        SimpleDateFormat input = null;
        try {
            // equalsIgnoreCase("") is simply an empty-string test here.
            if(originalDate != null && !originalDate.equalsIgnoreCase("")) {
                //original format yyyy-MM-dd
                input = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                //orginal get date
                Date date = null;

                // SimpleDateFormat is lenient by default, so a month of 13 rolls into January of
                // the next year instead of failing, and parse ignores text after the date.
                date = input.parse(originalDate);

                System.out.println("Date, with the default formatting: " + date);

                // This reformatted copy is only printed and plays no part in the returned value.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String dateWithDefaultFormatting = formatter.format(date);
                System.out.println("Date in format yyyy-MM-dd: " + dateWithDefaultFormatting);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                formattedString = dateFormat.format(date);

                System.out.println("Date in format dd MMM yyyy: " + formattedString);
            }else {
                formattedString = "" ;
            }

            return formattedString;

        } catch (ParseException e) {
            // unparseable input is returned unchanged
            return originalDate;
        }
    }

    /**
     * This is the inverse of changeDateOriginalFormatWithNew. Month names must be English
     * abbreviations whatever the device locale, and null or empty input gives "".
     */
    public static String changeDateNewFormatWithOriginal(String newFormatDate){
        String formattedString = "";
        SimpleDateFormat input = null;
        try {
            if(newFormatDate != null && !newFormatDate.equalsIgnoreCase("")) {

                //dd MMM yyyy
                input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

                //orginal get date
                Date date = null;

                // Lenient parsing applies here too: a day of 32 rolls into the next month and
                // still returns a date.
                date = input.parse(newFormatDate);

                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                formattedString = formatter.format(date);

            }else {
                formattedString = "" ;
            }

            return formattedString;

        } catch (ParseException e) {
            // unparseable input is returned unchanged
            return newFormatDate;
        }
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to a display form with an AM/PM marker. Null or empty input
     * gives "".
     */
    public static String changeDateOriginalFormatWithNewTime(String originalDate){
        String formattedString = "";
        SimpleDateFormat input = null;
        try {


            if(originalDate != null && !originalDate.equalsIgnoreCase("")) {

                //24 hours format
                input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                //orginal get date
                Date date = null;
                // The input needs hours on the 24-hour clock and seconds; a value without the
                // seconds fails to parse and is returned unchanged.
                date = input.parse(originalDate);
                System.out.println("Date, with the default formatting: " + date);

                // Only printed, and it does not affect the result.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
                String dateWithDefaultFormatting = formatter.format(date);
                System.out.println("Date in format yyyy-MM-dd hh:mm:ss: " + dateWithDefaultFormatting);

                // "hh" gives hours 01 to 12 and "aa" the marker, so hour 13 with minute 5 prints
                // "01:05 PM". The two spaces before the time carry into the output.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy  hh:mm aa", Locale.ENGLISH);
                formattedString = dateFormat.format(date);

            }else {
                formattedString = "" ;
            }
             return formattedString;

        } catch (ParseException e) {
            // unparseable input is returned unchanged
            return originalDate;
        }
    }


    /**
     * One-based: 1 gives "Jan" and 12 gives "Dec", while 0, 13 or a negative gives "". A raw
     * Calendar.MONTH value is zero-based and would come out one month early.
     */
    public static String getMonth(int month) {
        String retMonth = "";

        switch(month){
            case 1:
                retMonth = "Jan";
                break;
            case 2:
                retMonth = "Feb";
                break;
            case 3:
                retMonth = "Mar";
                break;
            case 4:
                retMonth = "Apr";
                break;
            case 5:
                retMonth = "May";
                break;
            case 6:
                retMonth = "Jun";
                break;
            case 7:
                retMonth = "Jul";
                break;
            case 8:
                retMonth = "Aug";
                break;
            case 9:
                retMonth = "Sep";
                break;
            case 10:
                retMonth = "Oct";
                break;
            case 11:
                retMonth = "Nov";
                break;
            case 12:
                retMonth = "Dec";
                break;
        }
        return retMonth;
    }


    public static boolean isNameValid(String userName){
        // The whole string must be one or more Unicode letters, spaces, dots, apostrophes or
        // hyphens, so "" and any string containing a digit fail. The pattern is compiled again on
        // every call.
        Pattern p = Pattern.compile("^[\\p{L} .'-]+$", Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(userName);
        // With the ^ and $ anchors, find succeeds only when the entire string matches.
        return m.find();

    }
}
