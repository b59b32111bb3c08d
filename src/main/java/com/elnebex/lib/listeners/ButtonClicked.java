/*
 * Single-method callback a dialog uses to report how it closed.
 */
package com.elnebex.lib.listeners;

/**
 * Dialog button callback: true for the positive button, false for the negative one or a cancel.
 */
public interface ButtonClicked {
    void onButtonClicked(boolean value);
}
