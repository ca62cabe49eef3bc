/*
 * Holds the logged-in user's fields; every balance change goes through setBalance, which fires
 * "balance" with the old and new value.
 */
package com.lanvofen.android.keno.lib.model;

/**
 * The logged-in user.
 */
public final class User extends BaseModel {
    public static final UserCreator CREATOR = new UserCreator();

    public int id;
    public float balance;
    public String code;
    public int type;
    public String label;

    /**
     * Fires "balance".
     */
    public void setBalance(float balance) {
        float old = this.balance;
        this.balance = balance;
        firePropertyChange("balance", old, balance);
    }

    public void setValue(float value) {
        // Only forwards to setBalance, so listeners see the same change.
        setBalance(value);
    }
}
