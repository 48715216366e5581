/*
 * Drives the app under Robolectric's native graphics the way a launcher would. It resolves the
 * package's launch intent, builds that activity, clicks its open-player button, and then builds
 * whatever activity the click asked for. show() resolves an intent to its activity class, runs it
 * through setup, drains the main looper, and draws the decor view into a bitmap written as PNG
 * under target. It then prints the visible texts through printTexts' depth-first walk.
 */
package com.mitedex.musictopoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric as a launcher would: `mvn -B test -Dtest=StartApp`. Not a test;
 * the test command leaves it out. Each screen is saved as target/screen-N.png and its texts are
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = show(intent, 1);

        welcome.findViewById(R.id.btn_open_player).performClick();
        // getNextStartedActivity only returns the recorded intent, because Robolectric launches
        // nothing, so show builds the second screen itself.
        show(shadowOf(welcome).getNextStartedActivity(), 2);
    }

    private static Activity show(Intent intent, int number) throws Exception {
        // resolveActivity gives null for an intent that no activity matches, and the field access
        // then throws.
        String className = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent).setup().get();
        // This runs posted work, such as layout passes and adapter updates, so the drawn screen is
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + number + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + number + ": " + className + ", saved as " + file);
        printTexts(root);
        return activity;
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
