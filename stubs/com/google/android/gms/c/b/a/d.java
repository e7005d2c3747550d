// Stand-in for Play services' safe-parcel writer (the library is not served here). Each field is
// a header int (its id in the low 16 bits, 0xFFFF above) and its size, then the value; an object
// is such a header with the object id, whose size is filled in when it ends.
package com.google.android.gms.c.b.a;

import android.os.Parcel;

public class d {

    static final int OBJECT_ID = 20293;

    /** Begins an object; returns the position of its data. */
    public static int a(Parcel parcel) {
        return begin(parcel, OBJECT_ID);
    }

    /** Ends the object begun at headerPosition by writing its size. */
    public static void a(Parcel parcel, int headerPosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(headerPosition - 4);
        parcel.writeInt(end - headerPosition);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value) {
        header(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        header(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /** Writes a String; a null one is written empty only when writeNull is set. */
    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                header(parcel, id, 0);
            }
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        a(parcel, start);
    }

    private static void header(Parcel parcel, int id, int size) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(size);
    }

    private static int begin(Parcel parcel, int id) {
        header(parcel, id, 0);
        return parcel.dataPosition();
    }
}
