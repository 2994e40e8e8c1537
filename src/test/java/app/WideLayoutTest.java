/*
 * Checks the wide landscape layout of ActivityMain, where the drawer is locked open beside the
 * content and two lists can sit side by side. The class qualifiers give every test a 1000 dp wide
 * landscape screen, and one test overrides them with xlarge-land. Each test resets static state
 * and launches its own activity.
 */
package app;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lantavio.carservice.Activity.ActivityMain;

import static app.TestApp.*;
import static org.junit.Assert.*;

/**
 * Runs in a JVM of its own (see pom.xml): a locked drawer starts a timer that stops only when its
 * activity is destroyed, which these tests mostly leave undone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h700dp-land")
public class WideLayoutTest {
    @Before
    public void setUp() {
        reset();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void historySitsBesideTheTrackedList() throws InterruptedException {
        ActivityMain activity = launch().get();
        // trackAndServiceTwice returns the tracked list; the distance in its first row is checked
        // before and after a history record is removed.
        ListView tracked = HistoryTest.trackAndServiceTwice(activity);
        assertEquals(activity.getString(R.string.operated) + " 500 mi", rowText(tracked, 0, R.id.distance));
        drawer(activity, R.id.watched);
        // The watched screen puts a new fragment in the container, so the tracked list is fetched
        // again; the history list is the one inside frg_yet.
        tracked = list(activity);
        ListView records = activity.findViewById(R.id.frg_yet).findViewById(R.id.listView);
        assertEquals(2, records.getAdapter().getCount());

        // Deleting the newest record reloads the history and the tracked list beside it.
        longPress(records, 0, R.id.action_delete);
        // Confirms the delete prompt; answer() drains the looper, so both adapters have reloaded
        // before their counts are read.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, records.getAdapter().getCount());
        assertEquals(activity.getString(R.string.operated) + " 2000 mi", rowText(tracked, 0, R.id.distance));

        // Stopping the tracking empties both.
        longPress(tracked, 0, R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, tracked.getAdapter().getCount());
        assertEquals(0, records.getAdapter().getCount());
    }

    @Test
    public void drawerIsLockedOpenBesideTheContent() {
        ActivityMain activity = launch().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Choosing an item leaves the drawer open, and Back does not close it.
        dialog(activity, "addCar").dismiss();
        drawer(activity, R.id.information);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void lockedDrawerPollsTheOverdueCount() throws InterruptedException {
        // Threads alive before the launch are recorded, so only Timer threads started after it are
        // checked at the end.
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        org.robolectric.android.controller.ActivityController<ActivityMain> controller = launch();
        ActivityMain activity = controller.get();
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
        drawer(activity, R.id.details);
        longPress(list(activity), 0, R.id.action_tracking);
        TextView counter = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.repair).getActionView().findViewById(R.id.counter);
        // The count is polled every 5 seconds of real time.
        for (int i = 0; i < 80 && !"1".equals(counter.getText().toString()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("1", counter.getText().toString());
        assertEquals(View.VISIBLE, counter.getVisibility());

        // The polling ends with the screen.
        controller.pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
