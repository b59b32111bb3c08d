/*
 * Single-method callback that passes a picked time as a TimeStore holder.
 */
package com.elnebex.lib.listeners;

import com.elnebex.lib.storage.TimeStore;

/**
 * Receives the picked time with its 12-hour text and 24-hour parts.
 */
public interface TimePickModified {
    void onTimed(TimeStore time);
}
