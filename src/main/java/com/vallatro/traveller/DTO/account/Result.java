/*
 * Read-only holder of one user's profile fields. All fields are strings, dates included, and this
 * class does no parsing or validation.
 */
package com.vallatro.traveller.DTO.account;

/** Profile fields of one user. */
public class Result {

    private String firstname;
    private String lastname;
    private String mobile;
    private String email;
    /**
     * Kept as text; this class enforces no date format.
     */
    private String dob;
    private String anniversary;
    private String address;
    private String companyname;
    private String partnername;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getPartnername() {
        return partnername;
    }
}
