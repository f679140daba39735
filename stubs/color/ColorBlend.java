// Stand-in for androidx's ColorUtils: alpha replacement and source-over compositing of colours.
package color;

import android.graphics.Color;

public final class ColorBlend {
    /** A per-thread scratch array for colour-space conversions. */
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    private ColorBlend() {
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** Draws foreground over background. */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int alpha = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);
        return Color.argb(alpha,
                composite(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, alpha),
                composite(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, alpha),
                composite(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, alpha));
    }

    private static int composite(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return ((0xFF * fg * fgAlpha) + (bg * bgAlpha * (0xFF - fgAlpha))) / (alpha * 0xFF);
    }
}
