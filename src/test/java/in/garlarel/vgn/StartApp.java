/*
 * Boots the app the way a user would, but under Robolectric, and records what its first real
 * screen shows. It starts with a fresh stub server and database from TestSupport and launches the
 * manifest's launcher activity. It waits until that activity starts another one, then builds that
 * second activity itself. Finally it prints the screen's text and saves a PNG snapshot of it.
 */
package in.garlarel.vgn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests): starts the stub API server, launches the
 * manifest's launcher activity under Robolectric, follows it to its first screen, prints that
 * screen's text and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestSupport.freshServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idles the paused main looper until the splash has queued an activity start, giving up
        // with an AssertionError after thirty seconds.
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Unlike the peek above, this takes the intent off the queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        // The condition is already true, so this runs a single idle pass over the new screen's
        // posted work before its text is read.
        TestSupport.waitFor(() -> true);
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + TestSupport.screenText(screen));

        View root = screen.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, which is 2 px per dp, so the display is 720
        // by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This path is relative to the working directory, and the target folder must already
        // exist.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
        TestSupport.stopServer();
    }
}
