/*
 * Declares an empty public class with no fields or methods.
 */
package com.vallatro.traveller.utilities.network;

public class WebServices {
}
