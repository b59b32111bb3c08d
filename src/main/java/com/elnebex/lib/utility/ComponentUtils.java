/*
 * Static view helpers. They read a value from a text view or a list-selection view, tie a text
 * field's tag to its current text so that a stored pick is dropped once the text changes, and
 * start an activity with optional extras from any context.
 */
package com.elnebex.lib.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Static helpers for reading input views and starting activities.
 */
public class ComponentUtils {

    /**
     * Text of a TextView/EditText, or the selected item of a Spinner; never null.
     */
    public static String getInputStringFromView(View view) {
        // EditText extends TextView, so both are read by this branch.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof AdapterView) {
            Object item = ((AdapterView<?>) view).getSelectedItem();
            return item == null ? "" : item.toString();
        }
        // Any other view type, and a null view, falls through to the empty string.
        return "";
    }

    /**
     * Drops each field's tag, the pick a suggestion list stored there, once the field's text is
     * changed to another text, so no pick outlives the text it showed. A pick is therefore stored
     * after its text is set.
     */
    public static void clearTagOnEdit(TextView... fields) {
        for (final TextView field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                // Snapshot of the text just before each edit, compared afterwards so that setting
                // the same text again keeps the tag.
                private String shown;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    shown = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: the field shows "Pune" with a tag. Typing until it reads "Pun"
                    // clears the tag, but calling setText("Pune") again leaves the tag in place.
                    if (!s.toString().equals(shown)) {
                        field.setTag(null);
                    }
                }
            });
        }
    }

    public static void startAnotherActivity(Context context, Class<?> cls) {
        startAnotherActivity(context, cls, null);
    }

    public static void startAnotherActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-activity context, such as the application context, has no task to start into, so
        // NEW_TASK is added; an activity context starts in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
