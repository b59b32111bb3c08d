/*
 * Mutable holder for one picked time, filled through setters and read back by callers. Seconds and
 * the 12-hour hour can be set but have no getters in this class, so callers can read only the
 * text, the 24-hour hour and the minute.
 */
package com.elnebex.lib.storage;

/**
 * Picked time: "h:mm AM/PM" text, 12-hour and 24-hour hour, minute and seconds.
 */
public class TimeStore {

    private String completeAMPM;
    private int hours24;
    private int minute;
    private int seconds;
    private int hours;

    public String getCompleteAMPM() {
        return completeAMPM;
    }

    public void setCompleteAMPM(String completeAMPM) {
        this.completeAMPM = completeAMPM;
    }

    public int getHours24() {
        return hours24;
    }

    public void setHours24(int hours24) {
        this.hours24 = hours24;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
