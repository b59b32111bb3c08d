/*
 * Maps the JSON key newmessage onto newMessage. A reply without that key leaves it false.
 */
package com.vallatro.traveller.DTO.notification;

import com.google.gson.annotations.SerializedName;

/** Whether the user has unread messages. */
public class NotificationData {

    @SerializedName("newmessage")
    private boolean newMessage;

    public boolean isNewMessage() {
        return newMessage;
    }
}
