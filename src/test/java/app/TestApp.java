package app;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.base.AppUtils;
import app.db.DatabaseAccess;
import ru.lantavio.carservice.Activity.ActivityMain;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does. The app keeps its database helpers, current car and
 * language in static fields, which outlive a test, so each start clears them first.
 */
public final class TestApp {
    private TestApp() {
    }

    public static void reset() {
        AppUtils.dbHelper1 = null;
        AppUtils.dbHelper2 = null;
        AppUtils.dbHelper3 = null;
        AppUtils.cache = null;
        AppUtils.currentLanguage = "";
        AppUtils.reloadLocale = false;
        DatabaseAccess.database = null;
    }

    public static ActivityController<ActivityMain> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.replacement.free", ActivityMain.class.getName());
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
