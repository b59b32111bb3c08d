/*
 * Response to a profile update carrying status, message and the profile image value.
 */
package com.vallatro.traveller.DTO.account.update;

import com.google.gson.annotations.SerializedName;

/** Reply of users/updateprofile. */
public class UpdateProfileModel {

    private boolean status;
    private String message;
    /**
     * Gson reads this from the JSON key profile_img.
     */
    @SerializedName("profile_img")
    private String profileImage;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
