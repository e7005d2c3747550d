// Stand-in for Play services' safe-parcel reader (the library is not served here), reading what
// d writes.
package com.google.android.gms.c.b.a;

import android.os.Parcel;

public class b_2 {

    /** Reads a field header. */
    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field id of a header. */
    public static int a(int header) {
        return header & 0xFFFF;
    }

    /** Reads the object header; returns the position where the object ends. */
    public static int b(Parcel parcel) {
        int header = a(parcel);
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (a(header) != d.OBJECT_ID) {
            throw new c("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new c("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /** Skips a field that the caller does not know. */
    public static void b(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static boolean c(Parcel parcel, int header) {
        return d(parcel, header) != 0;
    }

    public static int d(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new c("Expected size 4 got " + size, parcel);
        }
        return parcel.readInt();
    }

    public static String h(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16) & 0xFFFF;
    }
}
