package com.drarevo.eshot.models;

/**
 * Holds a card number, balance and last usage and fill amounts and dates, all strings; marked
 * Serializable.
 */
public class KKKentkart implements java.io.Serializable {
    public String cardNumber;
    public String balance;
    public String last_usage_amount;
    public String last_usage_date;
    public String last_fill_amount;
    public String last_fill_date;
}
