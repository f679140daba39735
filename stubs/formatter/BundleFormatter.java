// Stand-in for XLog's BundleFormatter: a Bundle's keys and values.
package formatter;

import android.os.Bundle;

public final class BundleFormatter implements TypeFormatter<Bundle> {
    @Override
    public String format(Bundle data) {
        StringBuilder out = new StringBuilder("Bundle[{");
        String separator = "";
        for (String key : data.keySet()) {
            out.append(separator).append(key).append('=').append(data.get(key));
            separator = ", ";
        }
        return out.append("}]").toString();
    }
}
