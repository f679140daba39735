package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator{
  @Override
  public final Object createFromParcel(Parcel parcel){
    int validate=SafeParcelReader.validateObjectHeader(parcel);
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
          SafeParcelReader.skipUnknownField(parcel, param);
          break;
        case '\u0001':
          eventType=SafeParcelReader.readInt(parcel, param);
          break;
        case '\u0002':
          timeMillis=SafeParcelReader.readLong(parcel, param);
          break;
        case '\u0004':
          packageName=SafeParcelReader.createString(parcel, param);
          break;
        case '\u0005':
          wakeLockType=SafeParcelReader.readInt(parcel, param);
          break;
        case '\u0006':
          extraIntKeys=SafeParcelReader.createStringList(parcel, param);
          break;
        case '\b':
          timeout=SafeParcelReader.readLong(parcel, param);
          break;
        case '\n':
          hostPackageName=SafeParcelReader.createString(parcel, param);
          break;
        case '\u000b':
          sequenceCounter=SafeParcelReader.readInt(parcel, param);
          break;
        case '\f':
          wakeLockName=SafeParcelReader.createString(parcel, param);
          break;
        case '\r':
          device=SafeParcelReader.createString(parcel, param);
          break;
        case '\u000e':
          keyFrequency=SafeParcelReader.readInt(parcel, param);
          break;
        case '\u000f':
          elapsedRealTime=SafeParcelReader.readFloat(parcel, param);
          break;
        case '\u0010':
          lastEventRealTime=SafeParcelReader.readLong(parcel, param);
          break;
        case '\u0011':
          secondaryWakeLockName=SafeParcelReader.createString(parcel, param);
          break;
        case '\u0012':
          acquireEvent=SafeParcelReader.readBoolean(parcel, param);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validate);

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
