package com.google.android.gms.f.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.c.b.a.c;
import com.google.android.gms.c.b.a.d;

public class b_2
  implements Parcelable.Creator
{
  static void a(a_2 paramScore, Parcel paramParcel, int paramInt)
  {
    int headerPosition = d.a(paramParcel);
    d.a(paramParcel, 1, paramScore.a);
    d.a(paramParcel, 2, paramScore.b, false);
    d.a(paramParcel, 3, paramScore.c);
    d.a(paramParcel, 4, paramScore.d);
    d.a(paramParcel, 5, paramScore.e, false);
    d.a(paramParcel, 6, paramScore.f, false);
    d.a(paramParcel, 7, paramScore.g);
    d.a(paramParcel, 8, paramScore.h, false);
    d.a(paramParcel, 9, paramScore.i);
    d.a(paramParcel, 10, paramScore.j);
    d.a(paramParcel, headerPosition);
  }

  public a_2 a(Parcel paramParcel)
  {
    String fourthString = null;
    int fourthInt = 0;
    int end = com.google.android.gms.c.b.a.b_2.b(paramParcel);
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
      int header = com.google.android.gms.c.b.a.b_2.a(paramParcel);
      switch (com.google.android.gms.c.b.a.b_2.a(header))
      {
      default:
        com.google.android.gms.c.b.a.b_2.b(paramParcel, header);
        break;
      case 1:
        firstInt = com.google.android.gms.c.b.a.b_2.d(paramParcel, header);
        break;
      case 2:
        firstString = com.google.android.gms.c.b.a.b_2.h(paramParcel, header);
        break;
      case 3:
        secondInt = com.google.android.gms.c.b.a.b_2.d(paramParcel, header);
        break;
      case 4:
        thirdInt = com.google.android.gms.c.b.a.b_2.d(paramParcel, header);
        break;
      case 5:
        secondString = com.google.android.gms.c.b.a.b_2.h(paramParcel, header);
        break;
      case 6:
        thirdString = com.google.android.gms.c.b.a.b_2.h(paramParcel, header);
        break;
      case 7:
        firstFlag = com.google.android.gms.c.b.a.b_2.c(paramParcel, header);
        break;
      case 8:
        fourthString = com.google.android.gms.c.b.a.b_2.h(paramParcel, header);
        break;
      case 9:
        secondFlag = com.google.android.gms.c.b.a.b_2.c(paramParcel, header);
        break;
      case 10:
        fourthInt = com.google.android.gms.c.b.a.b_2.d(paramParcel, header);
      }
    }
    if (paramParcel.dataPosition() != end)
      throw new c("Overread allowed size end=" + end, paramParcel);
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
