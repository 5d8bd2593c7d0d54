/*
 * Opens the app as a user would and saves a picture of each screen reached. Before the class runs,
 * a local translation server is started for the program unless the host setting is set. The test
 * creates the providers, starts the launcher, waits for the activity it opens, and if that class
 * exists, shoots its home screen and three tabs. The static helpers createProviders, start,
 * waitForNextActivity, idle and shot are package-visible, and ScreenWalkTest uses them for its own
 * walk.
 */
package com.mg.yurao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.TranslationServerStandIn;

/**
 * Starts the program as a user opens it: the manifest's Application, the launcher activity, then
 * the activity it goes on to; prints each screen shown and saves it as target/screens/*.png.
 * Before the application starts, the local server stand-in (standin.TranslationServerStandIn) is
 * started and the host setting yurao.api.host pointed at it, unless the setting names a host.
 * Run: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @BeforeClass
    public static void startServerStandIn() throws IOException {
        // A null return means no server was started, and the printed line then shows the
        // yurao.api.host value in use instead.
        TranslationServerStandIn server = TranslationServerStandIn.startForProgram();
        System.out.println("Server stand-in: " + (server != null ? server.url()
                : "not started, yurao.api.host=" + System.getProperty("yurao.api.host")));
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        createProviders(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(launch);
        shot(launcher, "1-launcher");

        Intent next = waitForNextActivity(launcher);
        // Assume skips the test rather than failing it when the next activity's class cannot be
        // loaded.
        Assume.assumeTrue("not in the build yet: " + next.getComponent().getClassName(), isBuilt(next));
        Activity main = start(next);
        shot(main, "2-main-home");

        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        // Without a bottom navigation view the tab screenshots are skipped, and the test ends
        // after the home shot.
        if (nav != null) {
            int[] pages = {R.id.text_translate_fragment, R.id.translate_image_fragment, R.id.nav_floating_settings};
            // Each name belongs to the page at the same index in pages.
            String[] names = {"3-main-text", "4-main-conversation", "5-main-floating-settings"};
            for (int i = 0; i < pages.length; i++) {
                // The tab is selected directly rather than tapped, then the looper is idled so the
                // page's work runs before the shot.
                nav.setSelectedItemId(pages[i]);
                idle();
                shot(main, names[i]);
            }
        }
    }

    /** The host creates the manifest's providers at process start; Robolectric leaves it here. */
    static void createProviders(Context app) throws Exception {
        // Builds each provider declared in the package from its class name and creates it with its
        // ProviderInfo, which carries the authority from the manifest.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Requires an intent with an explicit component. The class is loaded by name, taken through
     * setup to resume, and idled before its class name and title are printed.
     */
    static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        System.out.println("Screen: " + cls.getSimpleName() + title(activity));
        return activity;
    }

    /**
     * Lets the launcher's pending work run (up to 10 s of main-looper time) until it starts the
     * next activity.
     */
    static Intent waitForNextActivity(Activity from) {
        // A hundred rounds of 100 ms allow up to 10 s of looper time. An intent without a
        // component is resolved through the package manager, so start can load its class.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() == null) {
                    next.setComponent(next.resolveActivity(from.getPackageManager()));
                }
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Reached only when the launcher started nothing within the 10 s.
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    /**
     * Reports whether the intent's target class can be loaded, printing its name when it cannot.
     */
    private static boolean isBuilt(Intent intent) {
        try {
            Class.forName(intent.getComponent().getClassName());
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println("Screen not built: " + intent.getComponent().getClassName());
            return false;
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            CharSequence t = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
            // Gives the action bar title in quotes with a leading space, or an empty string when
            // the title is null.
            return t == null ? "" : " \"" + t + "\"";
        }
        // An activity without an AppCompat support action bar gets no title in the printed line.
        return "";
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size, because Bitmap.createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder is relative to the working directory, and a later shot with the same name
        // overwrites the file.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }
}
