/*
 * Rebuilds an UpdateModel from a Parcel by reading one JSON string and parsing it with
 * BaseModel.fromJson; the raw Creator type makes both methods return Object.
 */
package com.lanvofen.android.keno.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Reads a single string, so the parcel must begin with the model's JSON text.
        return (UpdateModel) BaseModel.fromJson(in.readString(), UpdateModel.class);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UpdateModel[size];
    }
}
