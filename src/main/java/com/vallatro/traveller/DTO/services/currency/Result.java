/*
 * Maps one currency request's JSON onto string fields, renaming statusid, notificationcount,
 * currencyrate, offer_expiry_date, createddate and user_id to camelCase. Unlike the car, flight
 * and hotel Results, it is not Parcelable.
 */
package com.vallatro.traveller.DTO.services.currency;

import com.google.gson.annotations.SerializedName;

/** One currency enquiry or offer. */
public class Result {

    private String id;
    @SerializedName("statusid")
    private String statusId;
    @SerializedName("notificationcount")
    private String notificationCount;
    private String exchangetype;
    private String currencyname;
    private String currencyamount;
    /**
     * The JSON key currencyrate lands in rateForCurrency, a name unlike the key, so searching the
     * code for the key alone will not find this field.
     */
    @SerializedName("currencyrate")
    private String rateForCurrency;
    @SerializedName("offer_expiry_date")
    private String offerExpiryDate;
    @SerializedName("createddate")
    private String createdDate;
    @SerializedName("user_id")
    private String userId;

    public String getId() {
        return id;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public String getExchangetype() {
        return exchangetype;
    }

    public String getCurrencyname() {
        return currencyname;
    }

    public String getCurrencyamount() {
        return currencyamount;
    }

    /**
     * Amount, rate and expiry date are the only fields with setters, so only they can change after
     * parsing.
     */
    public void setCurrencyamount(String currencyamount) {
        this.currencyamount = currencyamount;
    }

    public String getRateForCurrency() {
        return rateForCurrency;
    }

    public void setRateForCurrency(String rateForCurrency) {
        this.rateForCurrency = rateForCurrency;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    public void setOfferExpiryDate(String offerExpiryDate) {
        this.offerExpiryDate = offerExpiryDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUserId() {
        return userId;
    }
}
