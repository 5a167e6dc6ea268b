/*
 * Follows the splash screen to the activity it starts, brings that activity up, prints the texts
 * it shows and, where native graphics is on, draws its window to a PNG. The runner decides the
 * graphics mode in a static block, so the property is set before the Robolectric runner itself is
 * built. start() reads that same property back to choose whether to draw. The stub server is
 * started first, so the splash's requests reach it.
 */
package com.generic.pack;

import static com.generic.pack.TestSupport.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.generic.pack.ui.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the launcher against the stub server, lets the splash
 * route, prints the screen it reached with its texts and writes that window to
 * target/start-screen.png. Not part of the test run (surefire picks *Test classes only).
 */
@RunWith(StartApp.NativeGraphicsWhereAvailable.class)
public class StartApp {

    /**
     * Native graphics draws the window; Robolectric's native runtime has no Linux Arm build, so
     * there the screen is only printed.
     */
    public static class NativeGraphicsWhereAvailable extends RobolectricTestRunner {
        /**
         * False only when os.name is linux in any case and os.arch is exactly aarch64; for example
         * Linux on x86_64 gives true.
         */
        static final boolean NATIVE = !("linux".equalsIgnoreCase(System.getProperty("os.name"))
                && "aarch64".equals(System.getProperty("os.arch")));

        static {
            // The static block runs when the class loads, which is before the constructor and its
            // super call.
            if (NATIVE) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public NativeGraphicsWhereAvailable(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("Stub server at " + TestSupport.server().url());
        TestSupport.newDevice();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment keeps the one
        // that made the condition true.
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        // The class named by the intent's component is built with that intent, so its extras reach
        // the screen as they would on a device.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0])
                .setup().get();
        // The condition holds at once, so this runs the main looper for a single 100 ms step,
        // letting posted work settle before printing.
        TestSupport.until(() -> true);
        System.out.println("Splash routed to: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The property is only ever set by the runner, so its absence means native graphics is
        // off.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No PNG: native graphics is not available on this machine");
            return;
        }

        // The bitmap takes the decor view's laid-out size and is drawn from the root down.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and skips a view that is not VISIBLE together with all its
     * children; it prints only TextViews with non-empty text, which includes buttons.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
