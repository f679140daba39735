// Stand-in for Kotlin's Charsets.
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Kotlin's charset constants: the default charset is UTF-8.
 */
public final class CharsetHolder {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
