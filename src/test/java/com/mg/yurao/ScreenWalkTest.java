/*
 * Walks the app by touch and, on every window reached, checks each control. The walk creates the
 * providers and starts the launcher and then the activity it opens. It taps each bottom tab, then
 * opens the home pickers, the drawer with About, and the camera, each from a fresh main screen.
 * check walks a view tree and records faults rather than failing, so one run lists them all, while
 * tap fails at once. reachedAt and related decide whether a touch reaches a control. windows reads
 * the window list through reflection, and idle advances the clock and draws every window.
 */
package com.mg.yurao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mg.yurao.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks a 360x740 dp phone from the start by touch: the launcher, then the main screen's tabs and
 * the screens and dialogs one or two touches away. On every window reached, each control (a view
 * that takes taps, or shows text or a picture) must have a size, lie on the screen and be what a
 * touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * Faults gathered from every window checked; the single assertion at the end of the walk
     * requires it to be empty.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * The activity whose dialogs count as the top window and whose started activities are
     * followed; startMain and tapToNewWindow replace it.
     */
    private Activity current;

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndIsReachedByTouch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Providers are created before the launcher starts, because the activities may depend on
        // them and Robolectric does not create them itself.
        StartProgram.createProviders(app);
        Activity launcher = StartProgram.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        current = launcher;
        check("launcher", launcher.getWindow().getDecorView());
        // waitForNextActivity idles the looper until the launcher starts its next activity, and
        // that activity becomes current.
        current = StartProgram.start(StartProgram.waitForNextActivity(launcher));
        assertTrue(current instanceof MainActivity);
        check("home", current.getWindow().getDecorView());

        BottomNavigationView nav = current.findViewById(R.id.bottom_nav);
        // Each tab is tapped and must become the selected item. nav_home comes last, so the walk
        // ends back on the home tab.
        for (int tab : new int[]{R.id.text_translate_fragment, R.id.translate_image_fragment, R.id.nav_floating_settings, R.id.nav_home}) {
            tap(nav.findViewById(tab));
            assertEquals(tab, nav.getSelectedItemId());
            check(name(tab), current.getWindow().getDecorView());
        }

        // Home: the language, engine and scene pickers, the floating ball's overlay prompt and its settings.
        for (int control : new int[]{R.id.detail_text, R.id.first_container, R.id.hint_text, R.id.avatar_image, R.id.summary_text}) {
            // Each control starts from a fresh main screen, so a dialog opened by the previous
            // control cannot cover it.
            startMain();
            View top = tapToNewWindow(current.findViewById(control));
            check(name(control), top);
        }

        // The drawer, and About in it.
        startMain();
        tap(findNavigationButton(current.findViewById(R.id.toolbar)));
        View drawer = current.findViewById(R.id.nav_view);
        // A non-negative x means the drawer has slid fully in rather than still sitting partly
        // left of the screen.
        assertTrue("the drawer opens", drawer.isShown() && drawer.getX() >= 0);
        check("drawer", drawer);
        check("about", tapToNewWindow(drawer.findViewById(R.id.nav_about)));

        // The text tab's camera.
        startMain();
        tap(((BottomNavigationView) current.findViewById(R.id.bottom_nav)).findViewById(R.id.text_translate_fragment));
        check("camera", tapToNewWindow(current.findViewById(R.id.close_icon)));

        // The joined fault list becomes the failure message, one fault per line.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** Leaves the walk's earlier windows and starts the main screen again. */
    private void startMain() throws Exception {
        // Every root is removed through WindowManagerGlobal with immediate set to true, which
        // clears dialogs and popups as well as activity windows before the new main screen starts.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        for (View root : windows()) {
            global.getClass().getMethod("removeView", View.class, boolean.class).invoke(global, root, true);
        }
        current = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /** Taps the control and returns the window that the tap brings up: a dialog, or a started activity. */
    private View tapToNewWindow(View control) throws Exception {
        // Comparing the top window before and after the tap shows whether anything opened; the
        // same window means the touch opened nothing.
        View before = topWindow();
        tap(control);
        Intent started = shadowOf(current).getNextStartedActivity();
        // A started activity is launched and made current, so topWindow then looks at that
        // activity's windows.
        if (started != null) {
            current = StartProgram.start(started);
            idle();
        }
        View after = topWindow();
        assertTrue("a touch on " + describe(control) + " opens nothing", after != before);
        return after;
    }

    private void tap(View control) throws Exception {
        assertNotNull(control);
        Rect r = new Rect();
        // getGlobalVisibleRect gives the rectangle in the window's own coordinates and returns
        // false when no part is visible, which fails the tap at once.
        assertTrue(describe(control) + " is not on the screen", control.getGlobalVisibleRect(r));
        View reached = reachedAt(control.getRootView(), r.centerX(), r.centerY());
        // The hit-test must reach the control itself or a view in its ancestor line; otherwise the
        // tap fails before any event is sent.
        assertTrue("a touch on " + describe(control) + " reaches " + describe(reached), related(control, reached));
        long t = SystemClock.uptimeMillis();
        int[] w = new int[2];
        control.getRootView().getLocationOnScreen(w);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the down time t. The window's screen offset is added to the
            // window-relative centre, so the injected event lands on the control's centre on the
            // screen.
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, r.centerX() + w[0], r.centerY() + w[1], 0);
            InstrumentationRegistry.getInstrumentation().getUiAutomation().injectInputEvent(e, true);
            // Fifty ms of looper time between down and up lets the press register as a tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        idle();
    }

    private void check(String where, View root) {
        // Display bounds in pixels. At 360x740 dp and xhdpi (2 px per dp) this is Rect(0, 0, 720,
        // 1480).
        Rect display = new Rect(0, 0, root.getResources().getDisplayMetrics().widthPixels, root.getResources().getDisplayMetrics().heightPixels);
        checkView(where, root, display);
    }

    private void checkView(String where, View v, Rect display) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!v.isShown()) return;
        boolean control = v.isClickable() || v.hasOnClickListeners()
                || (v instanceof TextView && ((TextView) v).getText().length() > 0)
                || (v instanceof ImageView && ((ImageView) v).getDrawable() != null);
        // A non-clickable group with children is treated as a container. It is not checked itself,
        // but its children still are.
        if (control && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && !v.isClickable())) {
            Rect r = new Rect();
            boolean visible = v.getGlobalVisibleRect(r);
            // Only the first fault found is recorded for each view: zero size first, then
            // position, then touch.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(where + ": " + describe(v) + " is 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (!inScroller(v) && (!visible || r.width() < v.getWidth() || r.height() < v.getHeight() || !display.contains(r))) {
                faults.add(where + ": " + describe(v) + " lies off the screen at " + r);
            } else if (visible && (v.isClickable() || v.hasOnClickListeners()) && !related(v, reachedAt(v.getRootView(), r.centerX(), r.centerY()))) {
                faults.add(where + ": a touch on " + describe(v) + " reaches " + describe(reachedAt(v.getRootView(), r.centerX(), r.centerY())));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) checkView(where, ((ViewGroup) v).getChildAt(i), display);
        }
    }

    /**
     * True when any ancestor up to the root is a scroll view, a nested scroll view, a RecyclerView
     * or a list view.
     */
    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof RecyclerView || p instanceof AbsListView) return true;
        }
        return false;
    }

    /** The view that takes a touch at x,y of the window: the topmost clickable view there. */
    private static View reachedAt(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = reachedAt(g.getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }

    /**
     * True when the two views are the same or one is an ancestor of the other. For example, a
     * clickable row reached at a clickable icon inside it counts as reached. A null b is never
     * related.
     */
    private static boolean related(View a, View b) {
        if (a == b) return true;
        if (b == null) return false;
        for (Object p = b.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == a) return true;
        for (Object p = a.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == b) return true;
        return false;
    }

    /** The window a user sees on top: the current activity's last shown dialog or popup, else its own window. */
    private View topWindow() throws Exception {
        List<View> roots = windows();
        View own = current.getWindow().getDecorView();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root != own && root.isShown() && root.getWidth() > 0 && activityOf(root) == current) return root;
        }
        return own;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // Returns a copy of the list, so startMain can remove windows while it loops over them.
        return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
    }

    /**
     * Unwraps wrapper contexts, such as the theme wrapper around a dialog, until an Activity is
     * found. It gives null when the chain ends at a non-activity context.
     */
    private static Activity activityOf(View v) {
        Context c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Takes the toolbar's first ImageButton child as its navigation button. It gives null when
     * there is none, and tap then fails its assertNotNull.
     */
    private static View findNavigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        return null;
    }

    /** Lets a second pass, drawing the windows as the screen would, so that drawn animations such as the drawer's settle. */
    private static void idle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (View root : windows()) {
                if (root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(int id) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    private static String describe(View v) {
        if (v == null) return "nothing";
        // Ids above 0x7f000000 fall in the app package's resource range and are shown by entry
        // name; other ids are shown in hex.
        String id = v.getId() == View.NO_ID ? "" : " @" + (v.getId() > 0x7f000000 ? name(v.getId()) : Integer.toHexString(v.getId()));
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
