// Stand-in for Glide's ResourceEncoder: writes a resource to a cache file.
package encoding;

import java.io.File;

public interface FileEncoder {
    boolean encodeToFile(Object data, File file, EncoderOptions options);

    EncodePolicy getEncodeStrategy(EncoderOptions options);
}
