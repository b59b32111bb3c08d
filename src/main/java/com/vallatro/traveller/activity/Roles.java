/*
 * Constants for callers that store the user's role in a Bundle and compare role ids.
 */
package com.vallatro.traveller.activity;

/**
 * User roles: the Bundle key and the role ids the server stores as role_id.
 */
public class Roles {

    public static final String ROLE_KEY = "role";
    public static final int ROLE_CUSTOMER = 1;
    public static final int ROLE_AGENT = 2;
}
