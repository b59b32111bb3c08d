/*
 * Wraps the notificationdata object. When the reply lacks it, getNotificationData returns null, so
 * check before calling isNewMessage.
 */
package com.vallatro.traveller.DTO.notification;

import com.google.gson.annotations.SerializedName;

/** Reply of users/newMessageStatus. */
public class NotificationModel {

    @SerializedName("notificationdata")
    private NotificationData notificationData;

    public NotificationData getNotificationData() {
        return notificationData;
    }
}
