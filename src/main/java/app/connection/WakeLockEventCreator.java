package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class WakeLockEventCreator implements Parcelable.Creator{
  @Override
  public final Object createFromParcel(Parcel parcel){
    int validate=ParcelReader.validateObjectHeader(parcel);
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
    while(parcel.dataPosition()<validate){
      int param=parcel.readInt();
      switch((char)param){
        default:
          ParcelReader.skipUnknownField(parcel, param);
          break;
        case '\u0001':
          eventType=ParcelReader.readInt(parcel, param);
          break;
        case '\u0002':
          timeMillis=ParcelReader.readLong(parcel, param);
          break;
        case '\u0004':
          packageName=ParcelReader.createString(parcel, param);
          break;
        case '\u0005':
          wakeLockType=ParcelReader.readInt(parcel, param);
          break;
        case '\u0006':
          extraIntKeys=ParcelReader.createStringList(parcel, param);
          break;
        case '\b':
          timeout=ParcelReader.readLong(parcel, param);
          break;
        case '\n':
          hostPackageName=ParcelReader.createString(parcel, param);
          break;
        case '\u000b':
          sequenceCounter=ParcelReader.readInt(parcel, param);
          break;
        case '\f':
          wakeLockName=ParcelReader.createString(parcel, param);
          break;
        case '\r':
          device=ParcelReader.createString(parcel, param);
          break;
        case '\u000e':
          keyFrequency=ParcelReader.readInt(parcel, param);
          break;
        case '\u000f':
          elapsedRealTime=ParcelReader.readFloat(parcel, param);
          break;
        case '\u0010':
          lastEventRealTime=ParcelReader.readLong(parcel, param);
          break;
        case '\u0011':
          secondaryWakeLockName=ParcelReader.createString(parcel, param);
          break;
        case '\u0012':
          acquireEvent=ParcelReader.readBoolean(parcel, param);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, validate);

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
