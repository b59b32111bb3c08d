/*
 * Single-method callback that hands a picked calendar date to its caller.
 */
package com.elnebex.lib.listeners;

/**
 * Receives the picked date; month runs from 1 to 12.
 */
public interface DatePickInterface {
    void onDated(int year, int month, int day);
}
