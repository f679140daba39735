// Stand-in for AndroidX's FileProvider.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX's FileProvider: content URIs under an authority for the app's own cache
 * and files folders.
 */
public class FileProvider {
    /** content://authority/root/relative-path of file; throws when no root holds it. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return getPathStrategy(context, authority).getUriForFile(file);
    }

    /**
     * The roots here are fixed, "cache" for getCacheDir and "files" for getFilesDir, and they are
     * rebuilt and canonicalized on every call. AndroidX instead reads the roots and their names
     * from the paths XML declared for the authority and caches the result.
     */
    private static SimplePathStrategy getPathStrategy(Context context, String authority) {
        SimplePathStrategy strategy = new SimplePathStrategy(authority);
        strategy.addRoot("cache", context.getCacheDir());
        strategy.addRoot("files", context.getFilesDir());
        return strategy;
    }

    /** Maps files under named root folders to content URIs. */
    static final class SimplePathStrategy {
        private final String authority;
        private final Map<String, File> roots = new LinkedHashMap<>();

        SimplePathStrategy(String authority) {
            this.authority = authority;
        }

        void addRoot(String name, File root) {
            try {
                roots.put(name, root.getCanonicalFile());
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
            }
        }

        /** content://authority/root/relative-path of file; throws when no root holds it. */
        public Uri getUriForFile(File file) {
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            Map.Entry<String, File> best = null;
            for (Map.Entry<String, File> root : roots.entrySet()) {
                String rootPath = root.getValue().getPath();
                if ((path.equals(rootPath) || path.startsWith(rootPath + File.separator))
                        && (best == null || rootPath.length() > best.getValue().getPath().length())) {
                    best = root;
                }
            }
            if (best == null) {
                throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            }
            String relative = path.substring(Math.min(path.length(), best.getValue().getPath().length() + 1));
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(relative, "/")).build();
        }
    }
}
