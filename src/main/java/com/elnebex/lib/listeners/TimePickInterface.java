/*
 * Single-method callback that passes a picked time as display text.
 */
package com.elnebex.lib.listeners;

/**
 * Receives the picked time as "h:mm AM/PM", e.g. "5:07 PM".
 */
public interface TimePickInterface {
    void onTimed(String time);
}
