/*
 * Converts a_2 records to and from the Android Parcel format used by the safe-parcel library. The
 * static a() writes ten fields under ids 1 to 10 inside one object header, and the Parcel-taking
 * a() reads them back until the header's end position. createFromParcel and newArray only forward
 * to the two a() overloads, so the platform reaches this class through the Creator interface.
 * Writer and reader must keep the same id for each field, because the reader matches fields by id
 * and not by position.
 */
package com.google.android.gms.f.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class b_2
  implements Parcelable.Creator
{
  /**
   * Writes the fields in id order between beginObjectHeader and finishObjectHeader. The position
   * returned first is needed at the end to patch in the total length, which the reader uses as its
   * end bound. Strings are written with the false flag, so a null string is left out rather than
   * written as an entry.
   */
  static void a(a_2 record, Parcel parcel, int flags)
  {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, record.a);
    SafeParcelWriter.writeString(parcel, 2, record.b, false);
    SafeParcelWriter.writeInt(parcel, 3, record.c);
    SafeParcelWriter.writeInt(parcel, 4, record.d);
    SafeParcelWriter.writeString(parcel, 5, record.e, false);
    SafeParcelWriter.writeString(parcel, 6, record.f, false);
    SafeParcelWriter.writeBoolean(parcel, 7, record.g);
    SafeParcelWriter.writeString(parcel, 8, record.h, false);
    SafeParcelWriter.writeBoolean(parcel, 9, record.i);
    SafeParcelWriter.writeInt(parcel, 10, record.j);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }

  public a_2 a(Parcel parcel)
  {
    String fourthString = null;
    int fourthInt = 0;
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // These defaults apply to any id missing from the parcel: field 7 defaults to true, the other
    // flag to false, numbers to 0 and strings to null.
    boolean firstFlag = true;
    boolean secondFlag = false;
    String thirdString = null;
    String secondString = null;
    int thirdInt = 0;
    int secondInt = 0;
    String firstString = null;
    int firstInt = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      // Ids outside 1 to 10 are skipped by their declared size, so a parcel that carries extra
      // fields still parses.
      default:
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1:
        firstInt = SafeParcelReader.readInt(parcel, header);
        break;
      case 2:
        firstString = SafeParcelReader.createString(parcel, header);
        break;
      case 3:
        secondInt = SafeParcelReader.readInt(parcel, header);
        break;
      case 4:
        thirdInt = SafeParcelReader.readInt(parcel, header);
        break;
      case 5:
        secondString = SafeParcelReader.createString(parcel, header);
        break;
      case 6:
        thirdString = SafeParcelReader.createString(parcel, header);
        break;
      case 7:
        firstFlag = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 8:
        fourthString = SafeParcelReader.createString(parcel, header);
        break;
      case 9:
        secondFlag = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 10:
        fourthInt = SafeParcelReader.readInt(parcel, header);
      }
    }
    // After the loop the position must equal the end taken from the header. A last field whose
    // size runs past that end leaves the position beyond it, and the parse fails.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    // Arguments follow field ids 1 to 10 in order, with firstFlag as id 7 and secondFlag as id 9.
    return new a_2(firstInt, firstString, secondInt, thirdInt, secondString, thirdString, firstFlag, fourthString, secondFlag, fourthInt);
  }

  public a_2[] a(int size)
  {
    return new a_2[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
