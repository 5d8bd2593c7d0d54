/*
 * Tests MainActivity's navigation. Bottom navigation moves the ViewPager2 and retitles the
 * toolbar. Back returns from another tab to Home before finishing the activity. The drawer's About
 * item starts AboutActivity. The asserts fix the page indices at text translation 1 and image
 * translation 2, with Home at 0.
 */
package com.mg.yurao.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mg.yurao.R;
import com.mg.yurao.module.setting.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Drains the main looper so that posted page and title changes take effect before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomNavigationSwitchesPageAndTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        nav.setSelectedItemId(R.id.translate_image_fragment);
        idle();

        // The image translation tab maps to page 2, and its title is the string resource of the
        // same name.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.translate_image_fragment), toolbar.getTitle().toString());
    }

    @Test
    public void backStepsToHomeThenLeaves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        nav.setSelectedItemId(R.id.text_translate_fragment);
        idle();
        assertEquals(1, pager.getCurrentItem());

        // The first back from page 1 must return to page 0 and reselect nav_home without
        // finishing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.nav_home, nav.getSelectedItemId());
        assertFalse(activity.isFinishing());

        // A second back while on Home has nothing left to step back to, so the activity must
        // finish.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerAboutItemOpensAboutPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navView = activity.findViewById(R.id.nav_view);

        // Calls the selection handler directly instead of opening the drawer and tapping the item.
        activity.onNavigationItemSelected(navView.getMenu().findItem(R.id.nav_about));
        // The start is expected after a delay, so the clock is advanced by 300 ms; idle alone
        // would run only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }
}
