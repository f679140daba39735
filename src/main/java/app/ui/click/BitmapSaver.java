/*
 * Writes a cropped Bitmap to a JPEG file and, when compression succeeds, returns the path to the
 * calling OcrCameraActivity and finishes it. saveBitmap uses the activity's savePath when one is
 * set. Otherwise it builds a timestamped name in a "cache" subfolder of the app's external
 * Pictures directory, or of its internal cache directory. The target must then exist as a regular
 * file, or be created, before the bitmap is compressed into it. A null bitmap shows a crop-failure
 * toast and finishes the activity; any other failure leaves it open with no result set.
 */
package app.ui.click;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.id.cashaku.ui.OcrCameraActivity;
import com.kilkre.pinjol.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a cropped Bitmap as JPEG and returns its path to the activity through
 * {@code Intent.putExtra("image_path", path)}. Without a preset path the file
 * goes to a cache folder under external storage, or the app cache otherwise.
 */
public final class BitmapSaver {

  /**
   * Supplies savePath, the Context for storage directories and strings, and receives the result.
   */
  public final OcrCameraActivity activity;

  public BitmapSaver(OcrCameraActivity activity) {
    this.activity = activity;
  }

  public final void saveBitmap(Bitmap bitmap) {
    boolean result = false;
    if (bitmap == null) {
      Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.crop_fail), Toast.LENGTH_SHORT).show();
      activity.finish();
    }
    // A non-null savePath is used as given; only a null one triggers the generated name.
    String filename = activity.savePath;
    if (filename == null) {
      StringBuffer sb = new StringBuffer();
      // Example: with storage mounted the name becomes <external Pictures dir>/cache/<current
      // millis>.jpg.
      String cacheDirPath = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
              ? activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
              : activity.getCacheDir()).getPath() + "/cache";
      File cacheDir = new File(cacheDirPath);
      if (!cacheDir.exists()) {
        // mkdir creates only this last level; if it is still missing, the mkdirs on the parent
        // below retries with full parents.
        cacheDir.mkdir();
      }
      filename = sb.append(cacheDirPath)
              .append(File.separator)
              .append(System.currentTimeMillis())
              .append(".jpg")
              .toString();
    }

    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    // A null or all-whitespace name leaves file null, so nothing is written and no result is
    // returned.
    boolean blank = true;
    if (filename != null) {
      for (int i = 0; i < filename.length(); i++) {
        if (!Character.isWhitespace(filename.charAt(i))) {
          blank = false;
          break;
        }
      }
    }
    File file;
    if (blank) {
      file = null;
    } else {
      file = new File(filename);
    }

    // A null or zero-width or zero-height bitmap skips writing, so compress is never reached with
    // it.
    boolean zeroDim = (bitmap == null) || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    if (!zeroDim) {
      // the target must be an existing file or creatable in a usable parent directory
      boolean saved = false;
      if (file != null) {
        // An existing path counts only if it is a regular file; a directory there blocks the
        // write.
        if (file.exists()) {
          saved = file.isFile();
        } else {
          File parent = file.getParentFile();
          boolean parentReady = parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs());
          if (parentReady) {
            try {
              saved = file.createNewFile();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
      if (saved) {
        System.out.println(bitmap.getWidth() + ", " + bitmap.getHeight());
        BufferedOutputStream bo = null;
        try {
          bo = new BufferedOutputStream(new FileOutputStream(file));
          // Quality 100 is the highest JPEG setting; result becomes true only when compress
          // reports success.
          result = bitmap.compress(compressFormat, 100, bo);
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          common.LibraryHelpers.closeQuietly(bo);
        }
      }
    }

    if (result) {
      Intent data = new Intent();
      data.putExtra("image_path", filename);
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    }
  }
}
