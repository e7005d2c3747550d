// Stand-in for Play services' safe-parcel error: a malformed parcel.
package com.google.android.gms.c.b.a;

import android.os.Parcel;

public class c extends RuntimeException {

    public c(String message, Parcel parcel) {
        super(message + " (parcel size " + parcel.dataSize() + ")");
    }
}
