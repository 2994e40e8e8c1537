/*
 * Covers three flows on the main activity: switching language, opening the help and about pages,
 * and the reminder service with its boot receiver. chooseLanguage picks an entry from the language
 * dialog and checks that the app restarts the main activity with FLAG_ACTIVITY_CLEAR_TOP. It then
 * rebuilds the activity from that intent and stores it in the field, so later helper calls act on
 * the new instance. The reminder test writes service records directly through TrackingDao and raw
 * SQL. It then advances the main looper so ServiceNotification's scheduled check runs and posts or
 * withholds its notification.
 */
package app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;

import app.db.DatabaseAccess;
import app.db.TrackingDao;
import app.entity.Track;
import ru.lantavio.carservice.Activity.ActivityMain;
import ru.lantavio.carservice.System.ServiceNotification;
import ru.lantavio.carservice.System.WebViewPage;

import static app.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageHelpReminderTest {
    ActivityMain activity;

    @Before
    public void setUp() {
        reset();
        activity = launch().get();
    }

    /**
     * index is the position in the language dialog's item list; the titles asserted below show 0
     * gives English and 1 the other language.
     */
    private ActivityMain chooseLanguage(int index) {
        drawer(activity, R.id.language);
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        idle();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // Without FLAG_ACTIVITY_CLEAR_TOP, the activity showing the old language would stay
        // beneath the restarted one.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The rebuilt activity replaces the field, so earlier references to the old instance must
        // not be used after this call.
        activity = Robolectric.buildActivity(ActivityMain.class, restart).setup().get();
        idle();
        return activity;
    }

    @Test
    public void languageSwitchRestartsWithThatLanguagesDatabase() {
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
        chooseLanguage(1);
        assertEquals("Мои машины", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // The other language has its own database: the car added before the switch is absent, and
        // the add-car dialog appears as it does on an empty car list.
        assertEquals(0, list(activity).getAdapter().getCount());
        assertNotNull(dialog(activity, "addCar"));
        dialog(activity, "addCar").dismiss();
        drawer(activity, R.id.coststypes);
        // Seeded cost types and parts come from that language's data, including the distance unit
        // in the interval text.
        assertEquals("Топливо", rowText(list(activity), 0, R.id.name));
        drawer(activity, R.id.details);
        assertEquals("Антифриз", rowText(list(activity), 0, R.id.name));
        assertEquals("Замена каждые 60000 км", rowText(list(activity), 0, R.id.information));

        // Switching back shows the English database again, with its single car still there.
        chooseLanguage(0);
        assertEquals("My cars", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        ListView cars = list(activity);
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals("Volvo", rowText(cars, 0, R.id.name));
    }

    @Test
    public void aboutAndHelpPages() throws Exception {
        // The limit text in the add-car dialog opens the instruction page. The dialog is dismissed
        // before the drawer is used.
        dialog(activity, "addCar").findViewById(R.id.textLimit).performClick();
        assertEquals("instruction", shadowOf(activity).getNextStartedActivity().getStringExtra("page"));
        dialog(activity, "addCar").dismiss();

        drawer(activity, R.id.information);
        assertEquals(activity.getString(R.string.menu_information), activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof app.ui.AboutFragment);

        drawer(activity, R.id.assistant);
        // buttons and pages are parallel arrays: each assistant button must start WebViewPage with
        // the matching page extra.
        int[] buttons = {R.id.btnOil, R.id.btnTyre, R.id.btnHelp};
        String[] pages = {"oil", "tyre", "instruction"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewPage.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i], intent.getStringExtra("page"));
            WebViewPage page = Robolectric.buildActivity(WebViewPage.class, intent).setup().get();
            // The WebView is taken as the first child of android.R.id.content, which requires the
            // page to set a bare WebView as its content.
            WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            String url = shadowOf(web).getLastLoadedUrl();
            // The URL points into the en asset folder, which matches the English locale these
            // tests run in.
            assertEquals("file:///android_asset/en/" + pages[i] + ".html", url);
            try (InputStream html = page.getAssets().open("en/" + pages[i] + ".html")) {
                // open throws if the asset is missing, and a first byte above zero shows the file
                // is not empty.
                assertTrue(html.read() > 0);
            }
        }
    }

    @Test
    public void reminderPastItsDaysIsNotifiedAndBootStartsTheService() throws Throwable {
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
        drawer(activity, R.id.details);
        // Kind 2 makes the part a reminder counted in days, so 30 is an interval of 30 days.
        PartsTest.addUnitAs(activity, "Insurance", "30", 2);
        Context app = RuntimeEnvironment.getApplication();
        // The id is looked up among untracked parts, because the part has not been put on the
        // tracked list.
        long insurance = new app.db.DetailDao(app).listUntracked().stream()
                .filter(d -> d.getName().equals("Insurance")).findFirst().get().getId();
        // Insured 40 days ago for 30 days.
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.add(java.util.Calendar.DAY_OF_MONTH, -40);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US);
        String date = format.format(then.getTime());
        // The record goes straight in through TrackingDao, bypassing the service form and its date
        // picker; its date string uses the same dd.MM.yyyy form the form shows.
        new TrackingDao(app).add(new Track(2, "", "30", date, insurance));

        // Creating the service only schedules its check. Nothing is posted until the main looper
        // is advanced.
        ServiceNotification service = Robolectric.buildService(ServiceNotification.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        // Three hours of looper time lets the scheduled check run; the exact period is not
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(1, shadowOf(notifications).size());
        // The notification is read back under id 1.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(app.getString(R.string.notification_title), shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), opens.getComponent().getClassName());

        // Renewed today, the insurance is no longer due, though its old record shares its time
        // with the newest record of another part.
        new TrackingDao(app).add(new Track(2, "renewed", "30", format.format(new java.util.Date()), insurance));
        PartsTest.addUnitAs(activity, "Tax", "30", 2);
        long tax = new app.db.DetailDao(app).listUntracked().stream()
                .filter(d -> d.getName().equals("Tax")).findFirst().get().getId();
        new TrackingDao(app).add(new Track(2, "", "30", format.format(new java.util.Date()), tax));
        // This rewrites every record with an empty comment, which here is both the old insurance
        // record and the tax record, to the same date value of 1000.
        DatabaseAccess.database.execSQL("UPDATE tracking_list SET date = 1000 WHERE comment = ''");
        // Earlier notifications are cleared so that the count below reflects only the check run
        // that follows.
        notifications.cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertEquals(0, shadowOf(notifications).size());

        Application application = RuntimeEnvironment.getApplication();
        // Started services are cleared first, so the service read back can only have been started
        // by the boot broadcast.
        shadowOf(application).clearStartedServices();
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(ServiceNotification.class.getName(),
                shadowOf(application).getNextStartedService().getComponent().getClassName());
    }
}
