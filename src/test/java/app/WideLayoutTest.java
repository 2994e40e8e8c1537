package app;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
 * Runs in a JVM of its own (see pom.xml): a locked drawer starts a timer that never stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h700dp-land")
public class WideLayoutTest {
    @Before
    public void setUp() {
        reset();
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
}
