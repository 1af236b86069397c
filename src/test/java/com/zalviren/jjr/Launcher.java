/*
 * Starts the app the way the home screen would, by resolving the package's launch intent and
 * building that activity through its full setup. It then follows the chain of screens it opens,
 * letting the main looper's clock run between hops. Finally it renders the last screen's decor
 * view at a fixed 720 by 1280 into a PNG.
 */
package com.zalviren.jjr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the host's part of starting the app. It starts the app from its launcher activity
 * against the backend stand-in, follows the screens it opens, and writes the one it reaches to
 * target/launch.png. Run it with the command in README.md.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the manifest's launcher class is not an Activity; setup() runs the
        // lifecycle through resume so the screen is live.
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // At most five hops, so screens that keep opening others cannot loop forever.
        for (int i = 0; i < 5; i++) {
            // Advancing the paused looper two seconds runs delayed posts such as a timed hand-off
            // to the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> true);
            // peek leaves the started intent queued for next to consume; null means this screen is
            // the end.
            if (shadowOf(screen).peekNextStartedActivity() == null) {
                break;
            }
            screen = next(screen);
        }
        View root = screen.getWindow().getDecorView();
        // Exact measure and layout give every view a size before drawing; the bitmap matches it,
        // so nothing is clipped.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, which must contain target or the stream fails to
        // open.
        File png = new File("target/launch.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; screen written to " + png);
    }
}
