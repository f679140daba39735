/*
 * Runs on Robolectric to check two parts of the connection package. The first is the tracker that
 * binds services and remembers each connection until it is unbound. The second is the creator that
 * rebuilds a wake lock event from a safe parcel. The first test walks one tracker through repeated
 * binds, double unbinds, an opted-out connection and a refused bind. The second writes fields out
 * of their id order, adds an unknown one, then feeds a malformed object.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.Arrays;

import internal.UntrackedConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConnectionTrackerTest {

    /**
     * Does nothing on connect or disconnect; the tests only need distinct connection objects.
     */
    static class Conn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    static class Untracked extends Conn implements UntrackedConnection {
    }

    @Test
    public void tracksBoundConnectionsUntilUnbound() {
        Application app = RuntimeEnvironment.getApplication();
        // getInstance returns one shared tracker, so its connections table holds the state of
        // every bind made in this test.
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        assertEquals(tracker, ConnectionTracker.getInstance());
        Intent intent = new Intent().setComponent(new ComponentName(app, "x.Service"));
        Conn conn = new Conn();
        assertTrue(tracker.bindServiceTracked(app, "Test", intent, conn, 1, null));
        // Binding the same connection twice still leaves one entry for it.
        assertTrue(tracker.bindServiceTracked(app, "Test", intent, conn, 1, null));
        assertEquals(1, tracker.connections.size());
        // One unbind removes the entry despite the two binds.
        tracker.unbindService(app, conn);
        assertTrue(tracker.connections.isEmpty());
        // Unbinding again goes straight to the context, whose complaint is swallowed.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        tracker.unbindService(app, conn);

        // The bind succeeds, but a connection marked UntrackedConnection is never entered in the
        // table.
        assertTrue(tracker.bindServiceTracked(app, "Test", intent, new Untracked(), 1, null));
        assertTrue(tracker.connections.isEmpty());
        // A failed binding is forgotten.
        shadowOf(app).declareComponentUnbindable(intent.getComponent());
        assertFalse(tracker.bindServiceTracked(app, "Test", intent, new Conn(), 1, null));
        assertTrue(tracker.connections.isEmpty());
    }

    @Test
    public void readsWakeLockEventFieldsInAnyOrder() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader returns where the header starts, so finishObjectHeader can write the
        // object's total size back there once the fields are in.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields go in out of id order (12 before 1), so the reader must dispatch on each field's
        // id, not its position.
        SafeParcelWriter.writeString(parcel, 12, "lock");
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeLong(parcel, 2, 1234L);
        SafeParcelWriter.writeStringList(parcel, 6, Arrays.asList("a", "b"));
        // Id 99 matches no event field. It is skipped by its recorded size and does not disturb
        // the fields after it.
        SafeParcelWriter.writeInt(parcel, 99, 5);
        SafeParcelWriter.writeFloat(parcel, 15, 1.5f);
        SafeParcelWriter.writeBoolean(parcel, 18, true);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewind so the creator reads from the header just written.
        parcel.setDataPosition(0);
        WakeLockEvent event = (WakeLockEvent) new WakeLockEventCreator().createFromParcel(parcel);
        assertEquals(7, event.eventType);
        assertEquals(1234L, event.timeMillis);
        assertEquals("lock", event.wakeLockName);
        assertEquals(Arrays.asList("a", "b"), event.extraIntKeys);
        assertEquals(1.5f, event.elapsedRealTime, 0f);
        assertTrue(event.acquireEvent);
        // No packageName field was written, so it keeps its default of null.
        assertEquals(null, event.packageName);

        // A field whose size runs past the object is refused.
        parcel.setDataPosition(0);
        // The object is declared 8 bytes long, but its field 1 declares an 8-byte value after its
        // own 4-byte header. That field would therefore end at byte 12 of the object.
        parcel.writeInt(0xFFFF0000 | SafeParcelReader.OBJECT_HEADER);
        parcel.writeInt(8);
        parcel.writeInt((8 << 16) | 1);
        parcel.writeLong(1L);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new WakeLockEventCreator().createFromParcel(parcel));
        parcel.recycle();
    }
}
