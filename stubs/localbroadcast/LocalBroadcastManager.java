// Stand-in for androidx's LocalBroadcastManager: broadcasts within the process, delivered on the
// main looper to the receivers whose filters matched.
package localbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcastManager {
    private static final Object LOCK = new Object();
    private static LocalBroadcastManager instance;

    public final Context appContext;
    /** Each receiver's filters. */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    /** The records of each action. */
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    public final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
    /** Message 1 delivers the pending broadcasts. */
    public final Handler handler;

    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        /** Set while the record is matched by a broadcast being sent. */
        public boolean broadcasting;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public static final class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    private LocalBroadcastManager(Context context) {
        appContext = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message message) {
                if (message.what == 1) {
                    executePendingBroadcasts();
                } else {
                    super.handleMessage(message);
                }
            }
        };
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (receivers) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                actions.computeIfAbsent(filter.getAction(i), a -> new ArrayList<>()).add(record);
            }
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (receivers) {
            ArrayList<ReceiverRecord> records = receivers.remove(receiver);
            if (records != null) {
                for (ArrayList<ReceiverRecord> list : actions.values()) {
                    list.removeAll(records);
                }
            }
        }
    }

    private void executePendingBroadcasts() {
        while (true) {
            BroadcastRecord[] broadcasts;
            synchronized (receivers) {
                if (pendingBroadcasts.isEmpty()) {
                    return;
                }
                broadcasts = pendingBroadcasts.toArray(new BroadcastRecord[0]);
                pendingBroadcasts.clear();
            }
            for (BroadcastRecord broadcast : broadcasts) {
                for (ReceiverRecord record : broadcast.receivers) {
                    record.receiver.onReceive(appContext, broadcast.intent);
                }
            }
        }
    }
}
