package com.google.android.gms.f.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class b_2
  implements Parcelable.Creator
{
  static void a(a_2 paramScore, Parcel paramParcel, int paramInt)
  {
    int headerPosition = SafeParcelWriter.beginObjectHeader(paramParcel);
    SafeParcelWriter.writeInt(paramParcel, 1, paramScore.a);
    SafeParcelWriter.writeString(paramParcel, 2, paramScore.b, false);
    SafeParcelWriter.writeInt(paramParcel, 3, paramScore.c);
    SafeParcelWriter.writeInt(paramParcel, 4, paramScore.d);
    SafeParcelWriter.writeString(paramParcel, 5, paramScore.e, false);
    SafeParcelWriter.writeString(paramParcel, 6, paramScore.f, false);
    SafeParcelWriter.writeBoolean(paramParcel, 7, paramScore.g);
    SafeParcelWriter.writeString(paramParcel, 8, paramScore.h, false);
    SafeParcelWriter.writeBoolean(paramParcel, 9, paramScore.i);
    SafeParcelWriter.writeInt(paramParcel, 10, paramScore.j);
    SafeParcelWriter.finishObjectHeader(paramParcel, headerPosition);
  }

  public a_2 a(Parcel paramParcel)
  {
    String fourthString = null;
    int fourthInt = 0;
    int end = SafeParcelReader.validateObjectHeader(paramParcel);
    boolean firstFlag = true;
    boolean secondFlag = false;
    String thirdString = null;
    String secondString = null;
    int thirdInt = 0;
    int secondInt = 0;
    String firstString = null;
    int firstInt = 0;
    while (paramParcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(paramParcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default:
        SafeParcelReader.skipUnknownField(paramParcel, header);
        break;
      case 1:
        firstInt = SafeParcelReader.readInt(paramParcel, header);
        break;
      case 2:
        firstString = SafeParcelReader.createString(paramParcel, header);
        break;
      case 3:
        secondInt = SafeParcelReader.readInt(paramParcel, header);
        break;
      case 4:
        thirdInt = SafeParcelReader.readInt(paramParcel, header);
        break;
      case 5:
        secondString = SafeParcelReader.createString(paramParcel, header);
        break;
      case 6:
        thirdString = SafeParcelReader.createString(paramParcel, header);
        break;
      case 7:
        firstFlag = SafeParcelReader.readBoolean(paramParcel, header);
        break;
      case 8:
        fourthString = SafeParcelReader.createString(paramParcel, header);
        break;
      case 9:
        secondFlag = SafeParcelReader.readBoolean(paramParcel, header);
        break;
      case 10:
        fourthInt = SafeParcelReader.readInt(paramParcel, header);
      }
    }
    if (paramParcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, paramParcel);
    return new a_2(firstInt, firstString, secondInt, thirdInt, secondString, thirdString, firstFlag, fourthString, secondFlag, fourthInt);
  }

  public a_2[] a(int paramInt)
  {
    return new a_2[paramInt];
  }

  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return a(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return a(paramInt);
  }
}
