// Stand-in for XLog's IntentFormatter: an Intent and its extras.
package formatter;

import android.content.Intent;
import android.os.Bundle;

public final class IntentFormatter implements TypeFormatter<Intent> {
    @Override
    public String format(Intent data) {
        Bundle extras = data.getExtras();
        return extras == null ? data.toString() : data + " " + new BundleFormatter().format(extras);
    }
}
