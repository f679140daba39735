// Stand-in for XLog's IntentFormatter, named only as an entry of XLogRuntime's formatter map.
package com.elvishew.xlog.formatter.message.object;

import android.content.Intent;

public final class IntentFormatter implements ObjectFormatter<Intent> {
}
