// Stand-in for the Play services record that b_2 writes and reads: ten fields, Parcelable
// through b_2.
package com.google.android.gms.f.a;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable {

    public static final b_2 CREATOR = new b_2();

    final int a;
    final String b;
    final int c;
    final int d;
    final String e;
    final String f;
    final boolean g;
    final String h;
    final boolean i;
    final int j;

    public a_2(int a, String b, int c, int d, String e, String f, boolean g, String h, boolean i, int j) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        b_2.a(this, parcel, flags);
    }
}
