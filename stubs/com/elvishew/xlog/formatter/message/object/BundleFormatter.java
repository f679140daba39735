// Stand-in for XLog's BundleFormatter, named only as an entry of XLogRuntime's formatter map.
package com.elvishew.xlog.formatter.message.object;

import android.os.Bundle;

public final class BundleFormatter implements ObjectFormatter<Bundle> {
}
