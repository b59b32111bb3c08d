/*
 * Maps the logged-in user's JSON fields onto Java names through SerializedName. Only the first
 * name, last name and profile image can be changed after parsing.
 */
package com.vallatro.traveller.DTO.login;

import com.google.gson.annotations.SerializedName;

/** The logged-in user, kept by SharePreferenceManager. */
public class Result {

    /**
     * The id is read from user_id, or from id when the reply uses that key instead. Gson writes it
     * back out as user_id.
     */
    @SerializedName(value = "user_id", alternate = {"id"})
    private String id;
    @SerializedName("role_id")
    private String roleId;
    private String firstname;
    private String lastname;
    private String mobile;
    @SerializedName("profile_img")
    private String profileImg;

    public String getId() {
        return id;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }
}
