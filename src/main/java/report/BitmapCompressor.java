package report;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressor {


    /**
     * Scales the bitmap down when its JPEG size exceeds 200 KB
     *
     * @param image source bitmap
     * @return the scaled bitmap, or the source bitmap if it is small enough
     */
    public static Bitmap compressBitmap(Bitmap image) {

        int maxSize = 200;
        Bitmap resizedBitmap = null;
        // set compress format quality and stream
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        image.compress(compressFormat, quality, outputStream);
        byte[] bytes = outputStream.toByteArray();
        // The division is integer before the cast, so size is whole kilobytes; 204,799 bytes
        // counts as 199.
        double size = (double) (bytes.length / 1024);
        if (size > maxSize) {
            // Each side is divided by sqrt(size/200), so the pixel count drops by size/200. For
            // example, 800 KB at 1000x2000 gives ratio = 4 and a result of 500x1000.
            double ratio = size / maxSize;
            Double width = image.getWidth() / Math.sqrt(ratio);
            Double height = image.getHeight() / Math.sqrt(ratio);
            int bitmapWidth = image.getWidth();
            int bitmapHeight = image.getHeight();
            float scaleWidth = ((float) (width / bitmapWidth));
            float scaleHeight = ((float) (height / bitmapHeight));
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The result is not measured again, so it can still be over 200 KB.
            resizedBitmap = Bitmap.createBitmap(image, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            return resizedBitmap;
        }
        return image;
    }

}
