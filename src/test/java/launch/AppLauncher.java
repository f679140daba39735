/*
 * Runs the app headless under Robolectric as a command-line program. main starts ApiServer on a
 * free port and publishes its address in the api.base.url system property before running the start
 * test through JUnitCore. The test grants permissions and enables GPS on the shadows, builds
 * SplashActivity and lets its posted work run. It then prints every visible text and saves a PNG
 * of the screen, with any showing dialog drawn over it. main stops the server only after the run
 * ends and exits with 0 on success or 1 on any failure.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.id.cashaku.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * The start command: plays the host's part only. It starts the API server stand-in, points the
 * app at it, grants what a user grants, launches SplashActivity through the manifest's App and
 * prints the texts on the screen, with a screenshot in target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        // Started with port 0, so the chosen address is known only from baseUrl afterwards, and
        // the property is set from it before the test can read it.
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base.url", server.baseUrl);
        System.out.println("API server stand-in at " + server.baseUrl);
        boolean ok = JUnitCore.runClasses(AppLauncher.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's permission shadow grants these outright, so permission checks in the app
        // see them granted and no request dialog is shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) app.getSystemService(LocationManager.class);
        // GPS is marked enabled on the location shadow so checks for an enabled provider succeed.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // setup() drives the activity through create, start and resume to a visible window before
        // anything is read.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The sleep gives background threads wall-clock time to post their results; idle() then
        // runs everything already queued on the paused main looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + splash.getClass().getSimpleName());
        printTexts(splash.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // The top layer is the dialog's window when one shows, else the splash window itself, and
        // snapshot draws a second layer only when the two differ.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : splash.getWindow().getDecorView();
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            snapshot(splash.getWindow().getDecorView(), root).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        // Returning before the children are visited means an invisible view hides its whole
        // subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed on unchanged, so nested texts all print at one level; empty
                // TextViews were skipped above.
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** The screen with the dialog, when one shows, drawn over it in the middle. */
    private static Bitmap snapshot(View screen, View top) {
        // Math.max(1, …) keeps createBitmap from failing on a view that has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (top != screen) {
            // Centres the top view. For example, a 1080 by 1920 screen with an 800 by 400 dialog
            // gives an offset of 140 across and 760 down.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        return bitmap;
    }
}
