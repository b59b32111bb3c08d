/*
 * Static helpers for user-facing messages: two confirm dialogs that report the user's choice as a
 * boolean through ButtonClicked, and Toast and Snackbar notices in short and long durations. The
 * confirm dialogs are built and shown on the UI thread of the Activity passed as context, so
 * callers may use them from any thread. The toast and snackbar helpers run on the calling thread.
 * Toasts use a custom TextView with the bundled Roboto Light font, in white text on a black
 * background, instead of the default toast look.
 */
package com.elnebex.lib.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elnebex.lib.R;
import com.elnebex.lib.listeners.ButtonClicked;

public class Messages {

    /**
     * The context must be an Activity, because it is cast to reach runOnUiThread; any other
     * Context throws ClassCastException. The positive button reports true and the negative button
     * reports false. When cancellable is true, back or an outside touch also reports false, so a
     * cancel counts the same as a refusal.
     */
    public static void getConfirmDialog(final Context context, final String title, final String message, final String positiveButton, final String negativeButton, final boolean cancellable, final ButtonClicked buttonClicked) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                // The system warning icon is always shown beside the title in this overload.
                Drawable smallicon = context.getResources().getDrawable(android.R.drawable.ic_dialog_alert);
                builder.setTitle(title)
                        .setMessage(message)
                        .setIcon(smallicon)
                        .setCancelable(false)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                buttonClicked.onButtonClicked(true);
                            }
                        })
                        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                buttonClicked.onButtonClicked(false);
                            }
                        });
                AlertDialog alert = builder.create();
                // Overrides the builder's setCancelable(false), so whether the dialog can be
                // cancelled depends only on the cancellable argument.
                alert.setCancelable(cancellable);
                alert.show();

                // The cancel listener is added only when cancelling is possible; otherwise the two
                // buttons are the only way to answer.
                if (cancellable) {
                    alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            buttonClicked.onButtonClicked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Works the same as the other overload except for the header icon: a non-null icon replaces
     * the system alert icon, and null falls back to it.
     */
    public static void getConfirmDialog(final Context context, final String title, final String message, final String positiveButton, final String negativeButton, final boolean cancellable, final ButtonClicked buttonClicked,final  Drawable icon) {

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                Drawable smallicon = context.getResources().getDrawable(android.R.drawable.ic_dialog_alert);
                Drawable finalIcon = smallicon;
                if(icon != null){
                    finalIcon = icon;
                }
                builder.setTitle(title)
                        .setMessage(message)
                        .setIcon(finalIcon)
                        .setCancelable(false)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                buttonClicked.onButtonClicked(true);
                            }
                        })
                        .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                buttonClicked.onButtonClicked(false);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(cancellable);
                alert.show();

                if (cancellable) {
                    alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            buttonClicked.onButtonClicked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a custom view instead of the default toast layout, with 16 pixels of padding on every
     * side. The font file must exist under assets/fonts, or createFromAsset throws at runtime.
     */
    public static void showToastShortDuration(Context context,String message){

        Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/roboto_light.ttf");
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(16,16,16,16);
        tv.setTextColor(context.getResources().getColor(R.color.md_white_1000));
        tv.setBackgroundColor(context.getResources().getColor(R.color.black));
        tv.setTypeface(font);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(tv);
        toast.show();
    }

    /**
     * Identical to showToastShortDuration apart from using Toast.LENGTH_LONG.
     */
    public static void showToastLongDuration(Context context,String message){
        Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/roboto_light.ttf");
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(16,16,16,16);
        tv.setTextColor(context.getResources().getColor(R.color.md_white_1000));
        tv.setBackgroundColor(context.getResources().getColor(R.color.black));
        tv.setTypeface(font);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(tv);
        toast.show();
    }

    /**
     * The view only anchors the bar: Snackbar.make searches its ancestors for a container to show
     * the bar in.
     */
    public static void showSnackBarShortDuration(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackBarLongDuration(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }


}
