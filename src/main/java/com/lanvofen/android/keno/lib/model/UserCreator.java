/*
 * Recreates a User from a Parcel by reading one JSON string and parsing it with
 * BaseModel.fromJson; newArray allocates typed arrays.
 */
package com.lanvofen.android.keno.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator<User> {
    @Override
    public final User createFromParcel(Parcel in) {
        return (User) BaseModel.fromJson(in.readString(), User.class);
    }

    @Override
    public final User[] newArray(int size) {
        return new User[size];
    }
}
