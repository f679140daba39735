// Stand-in for XLog's BundleFormatter, named only as an entry of XLogRuntime's formatter map.
package formatter;

import android.os.Bundle;

public final class BundleFormatter implements TypeFormatter<Bundle> {
}
