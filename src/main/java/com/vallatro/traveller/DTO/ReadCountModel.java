package com.vallatro.traveller.DTO;

/** Reply of users/updateMessageStatus; the app reads no member of it. */
public class ReadCountModel {
}
