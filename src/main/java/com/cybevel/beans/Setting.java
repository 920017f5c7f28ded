/*
 * Holds settings values as a mutable bean with a getter and setter for each field and no checks
 * between them. flach starts as an empty string and lock as false, while paypal and liveid start
 * null, version at zero and price at 0.0 until set.
 */
package com.cybevel.beans;

public class Setting {
    private String flach = "";
    private String paypal;
    private String liveid;
    private int version;
    private boolean lock = false;
    private double price;


    public String getFlach() {
        return flach;
    }

    public void setFlach(String flach) {
        this.flach = flach;
    }

    public String getPaypal() {
        return paypal;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Any double is stored unchanged, including zero or negative values.
     */
    public void setPrice(double price) {
        this.price = price;
    }
}
