package com.wellaren.net.bean;

import java.io.Serializable;

/**
 * Wallet figures of the logged-in user.
 */
public class AccountInfoBean implements Serializable {

    private String account;
    private String amount;
    private String availableAmount;
    private String currency;
    /**
     * All figures are kept as the strings sent; parse them before any arithmetic.
     */
    private String integral;

    public String getAccount() {
        return account;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getIntegral() {
        return integral;
    }

}
