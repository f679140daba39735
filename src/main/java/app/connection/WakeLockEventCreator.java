/*
 * Rebuilds a WakeLockEvent from a safe-parcel encoded Parcel. createFromParcel reads the object
 * header to find where this object's payload ends, then walks the field headers in whatever order
 * they appear and stores each value in a matching local. Fields that never appear keep their
 * defaults of zero, false or null. Once reading has stopped exactly at the end, the locals go to
 * the WakeLockEvent constructor, and newArray supplies typed arrays for Parcelable array handling.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator{
  @Override
  public final Object createFromParcel(Parcel parcel){
    // end is the absolute parcel position where this object's fields stop, and the loop below
    // reads until the data position reaches it.
    int end=SafeParcelReader.validateObjectHeader(parcel);
    long timeMillis=0;
    int eventType=0;
    long timeout=0;
    String packageName=null;
    ArrayList<String> extraIntKeys=null;
    String secondaryWakeLockName=null;
    String hostPackageName=null;
    String wakeLockName=null;
    String device=null;
    int sequenceCounter=0;
    int wakeLockType=0;
    int keyFrequency=0;
    float elapsedRealTime=0.0f;
    long lastEventRealTime=0;
    boolean acquireEvent=false;
    while(parcel.dataPosition()<end){
      int header=parcel.readInt();
      // Casting to char keeps only the low 16 bits of the header, which the switch treats as the
      // field id; the read helpers use the full header for the size.
      switch((char)header){
        // Ids with no case, such as 3, 7 and 9, are skipped using the size in their header, so an
        // unknown field does not stop parsing.
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
        case 1:
          eventType=SafeParcelReader.readInt(parcel, header);
          break;
        case 2:
          timeMillis=SafeParcelReader.readLong(parcel, header);
          break;
        case 4:
          packageName=SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          wakeLockType=SafeParcelReader.readInt(parcel, header);
          break;
        case 6:
          extraIntKeys=SafeParcelReader.createStringList(parcel, header);
          break;
        case 8:
          timeout=SafeParcelReader.readLong(parcel, header);
          break;
        case 10:
          hostPackageName=SafeParcelReader.createString(parcel, header);
          break;
        case 11:
          sequenceCounter=SafeParcelReader.readInt(parcel, header);
          break;
        case 12:
          wakeLockName=SafeParcelReader.createString(parcel, header);
          break;
        case 13:
          device=SafeParcelReader.createString(parcel, header);
          break;
        case 14:
          keyFrequency=SafeParcelReader.readInt(parcel, header);
          break;
        case 15:
          elapsedRealTime=SafeParcelReader.readFloat(parcel, header);
          break;
        case 16:
          lastEventRealTime=SafeParcelReader.readLong(parcel, header);
          break;
        case 17:
          secondaryWakeLockName=SafeParcelReader.createString(parcel, header);
          break;
        case 18:
          acquireEvent=SafeParcelReader.readBoolean(parcel, header);
          break;
      }
    }
    // Rejects the payload with an exception if reading did not finish exactly at end.
    SafeParcelReader.ensureAtEnd(parcel, end);

    // Argument order differs from field id order; for example, sequenceCounter (id 11) is the
    // third argument, so keep this order when adding fields.
    return new WakeLockEvent(eventType,
        timeMillis,
        sequenceCounter,
        packageName,
        wakeLockType,
        extraIntKeys,
        wakeLockName,
        timeout,
        keyFrequency,
        hostPackageName,
        device,
        elapsedRealTime,
        lastEventRealTime,
        secondaryWakeLockName,
        acquireEvent);
  }

  @Override
  public final Object[] newArray(int size){
    return new WakeLockEvent[size];
  }
}
