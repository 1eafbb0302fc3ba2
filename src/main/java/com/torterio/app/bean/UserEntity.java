/*
 * Carries a user's profile and payment details. It is Serializable so a whole instance can travel
 * in an Intent extra; the account tests pass it under "user" from the account screen to the edit
 * screen and back. Every field keeps its default (id 0, strings null) until a setter or a
 * field-filling parser gives it a value.
 */
package com.torterio.app.bean;

import java.io.Serializable;

/**
 * A user account as the cloud describes it.
 */
public class UserEntity implements Serializable {

    /**
     * A plain int, so an entity that was never filled reports id 0 rather than null.
     */
    private int id;

    /**
     * Has no setter, so only code that writes fields directly, such as a Gson parse, can give it a
     * value; otherwise it stays null.
     */
    private String loginName;

    private String email;

    private String avatar;

    private String firstName;

    private String middleName;

    private String lastName;

    private String telephone;

    private String address;

    private String country;

    private String paypal;

    private String creditCardType;

    /**
     * Kept as free text; this class applies no format or range check to it.
     */
    private String expiryDate;

    /**
     * Stored and returned as given, with no check on length or content.
     */
    private String securityCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPaypal() {
        return paypal;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
