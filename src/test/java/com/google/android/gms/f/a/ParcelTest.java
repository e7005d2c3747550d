/*
 * Round-trips a record through an Android Parcel under Robolectric and checks how the safe-parcel
 * reader handles what it finds. The helper written serializes a record and rewinds the parcel, and
 * each test reads it back through CREATOR.a. One test compares all ten read-back values at once.
 * The other builds an object header by hand to show that an unknown field id is skipped and that a
 * header declaring too short a length makes the read throw.
 */
package com.google.android.gms.f.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    static Parcel written(a_2 record) {
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Rewinding is required because writing leaves the position at the end, where a read would
        // find no data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void aRecordComesBackWithItsTenValues() {
        a_2 back = a_2.CREATOR.a(written(new a_2(1, "two", 3, 4, "five", null, false, "eight", true, 10)));
        // Joining the ten values into one string lets a single assertion cover every field, with
        // the null one printed as null.
        assertEquals("1 two 3 4 five null false eight true 10", back.a + " " + back.b + " " + back.c + " " + back.d
                + " " + back.e + " " + back.f + " " + back.g + " " + back.h + " " + back.i + " " + back.j);
    }

    @Test
    public void unknownFieldsAreSkippedAndOverrunsThrow() {
        Parcel parcel = Parcel.obtain();
        // Field 42 is written before field 1, so the reader must skip an id it does not know and
        // still find the value 7.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 42, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(7, a_2.CREATOR.a(parcel).a);

        // The header's length word sits four bytes before start; overwriting it with 4 makes the
        // object end inside the first field, so the read overruns the declared end and throws
        // ParseException.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> a_2.CREATOR.a(parcel));
    }
}
