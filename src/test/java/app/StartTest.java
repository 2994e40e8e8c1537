/*
 * Robolectric checks of what a first launch of ActivityMain shows and of how Back behaves. Each
 * test starts from reset() and a fresh launch in setUp, so static state from an earlier test
 * cannot leak in. The tests then act only through the TestApp helpers, which drain the main looper
 * after every action.
 */
package app;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.base.AdManager;
import app.ui.CarListFragment;
import ru.lantavio.carservice.Activity.ActivityMain;
import ru.lantavio.carservice.System.ServiceNotification;

import static app.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    ActivityMain activity;

    @Before
    public void setUp() {
        // Static fields are cleared before the launch, so this launch sees none of the previous
        // test's state.
        reset();
        activity = launch().get();
    }

    @Test
    public void firstStartShowsTheCarListAndAsksForACar() {
        // The toolbar is the action bar: it shows the title of the chosen screen.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.menu_mycars), toolbar.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CarListFragment);

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Every id here must exist in the drawer menu, or findItem returns null and the loop fails
        // with a NullPointerException.
        int[] items = {R.id.backup, R.id.mycars, R.id.costs, R.id.language, R.id.information,
                R.id.coststypes, R.id.details, R.id.repair, R.id.watched, R.id.assistant};
        for (int id : items) {
            MenuItem item = nav.getMenu().findItem(id);
            assertTrue(item.isVisible());
            assertNotNull(item.getIcon());
        }

        // The first launch starts ServiceNotification; getNextStartedService takes the earliest
        // service start that the shadow recorded.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceNotification.class.getName(), service.getComponent().getClassName());
        // dialog() yields null unless the fragment tagged addCar is showing its dialog, so this
        // proves the prompt is on screen.
        assertNotNull(dialog(activity, "addCar"));

        // The interstitial is loaded, and shown on the first screen other than the car list.
        AdManager ad = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(ad.isLoaded());
        // Opening the information screen shows the interstitial, which uses it up: isLoaded turns
        // false and the activity sets interstitialShown.
        drawer(activity, R.id.information);
        assertFalse(ad.isLoaded());
        assertTrue((Boolean) ReflectionHelpers.getField(activity, "interstitialShown"));
    }

    @Test
    public void backClosesTheDrawerThenNeedsTwoPresses() {
        // The add-car prompt is dismissed first so that Back reaches the activity rather than the
        // dialog.
        dialog(activity, "addCar").dismiss();
        // lastBackPressed is static and could survive from an earlier test; setting it to zero
        // makes the first press below start a new pair.
        ReflectionHelpers.setStaticField(ActivityMain.class, "lastBackPressed", 0L);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        activity.onBackPressed();
        // Nothing draws here, so the closing slide is stepped by hand.
        for (int i = 0; i < 20; i++) {
            // Twenty 50 ms steps advance a full second of clock time, and computeScroll after each
            // step moves the drawer.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // With the drawer closed, one press only warns with the exit toast, and a second press
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.navigation_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
