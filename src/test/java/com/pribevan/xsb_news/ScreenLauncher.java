package com.pribevan.xsb_news;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the activity named first on the command line under Robolectric,
 * with the app's manifest, resources and classes, and the extras that follow, written as adb's
 * `am start` takes them (--es key text, --el key long, --ei key int, --ez key true|false); then
 * writes the screen to target/&lt;Activity&gt;.png. Not a test: surefire's default run does not match
 * the name.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLauncher {

    public static void main(String[] args) {
        // the sandbox loads this class anew: the arguments cross over as a system property
        System.setProperty("screen.args", String.join("\n", args));
        // Robolectric instruments the Android jars itself instead of using preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Runs start() under RobolectricTestRunner, so it gets the sandbox and the app's
        // resources.
        Result result = JUnitCore.runClasses(ScreenLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // the screen's own threads (a player, say) would keep exec:java waiting
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        // args[0] is the activity class name. The rest come in groups of three: type flag, key,
        // value.
        String[] args = System.getProperty("screen.args").split("\n");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[0]);
        // A trailing group with fewer than three items is ignored. With 6 arguments, 1..3 is read
        // and 4..5 is dropped.
        for (int i = 1; i + 2 < args.length; i += 3) {
            String key = args[i + 1];
            String value = args[i + 2];
            switch (args[i]) {
                case "--es": intent.putExtra(key, value); break;
                case "--el": intent.putExtra(key, Long.parseLong(value)); break;
                case "--ei": intent.putExtra(key, Integer.parseInt(value)); break;
                // Anything other than "true" (case ignored) becomes false.
                case "--ez": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: throw new IllegalArgumentException("extra type " + args[i] + ": use --es, --el, --ei or --ez");
            }
        }
        // Throws if the class is missing or is not an Activity, before anything is drawn.
        Class<? extends Activity> type = Class.forName(args[0]).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Gives posted work 500 ms of looper time so it lands before the drawing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View decor = activity.getWindow().getDecorView();
        // The decor has its laid-out size after setup(); a zero width or height makes createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The target directory must already exist, or FileOutputStream throws.
        File png = new File("target", type.getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
