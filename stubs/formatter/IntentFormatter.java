// Stand-in for XLog's IntentFormatter, named only as an entry of XLogRuntime's formatter map.
package formatter;

import android.content.Intent;

public final class IntentFormatter implements TypeFormatter<Intent> {
}
