/*
 * Drives the service history screen under Robolectric. A car and one tracked part are set up, and
 * two services are recorded through the service form. The history screen, opened by tapping the
 * tracked row, is then checked for order, date and distance formatting, and deletion. The static
 * trackAndServiceTwice is the shared setup step and returns the tracked list so the caller can
 * open the history from its first row. It assumes the state left by reset(), with no tracked parts
 * yet, because it always services row 0.
 */
package app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.db.DatabaseAccess;
import ru.lantavio.carservice.Activity.ActivityHistory;
import ru.lantavio.carservice.Activity.ActivityMain;
import ru.lantavio.carservice.Activity.ActivityService;

import static app.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    ActivityMain activity;

    @Before
    public void setUp() {
        reset();
    }

    /** Tracks Axle oil and records two services of it, a second apart, from the tracked list. */
    static ListView trackAndServiceTwice(ActivityMain activity) throws InterruptedException {
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
        drawer(activity, R.id.watched);
        fab(activity);
        ((android.widget.Spinner) dialog(activity, "addSpares").findViewById(R.id.spnUnits)).setSelection(2);
        click(dialog(activity, "addSpares"), R.id.btn0);
        ListView tracked = list(activity);
        for (String[] service : new String[][] {{"18000", "first"}, {"19500", "second"}}) {
            // The pause of over a second keeps the two records' stored times apart, since the test
            // below writes dates as whole seconds; records saved within one second could share a
            // time.
            Thread.sleep(1100);
            longPress(tracked, 0, R.id.action_service);
            // The long-press starts ActivityService for a result, and the form is built from that
            // same intent. Because the form is built separately rather than launched by the main
            // activity, the result is handed back with receiveResult.
            Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
            ActivityService form = Robolectric.buildActivity(ActivityService.class, intent).setup().get();
            ((EditText) form.findViewById(R.id.edtCurrent)).setText(service[0]);
            ((EditText) form.findViewById(R.id.edtComment)).setText(service[1]);
            form.findViewById(R.id.button).performClick();
            shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
            idle();
        }
        return tracked;
    }

    @Test
    public void historyListsRecordsNewestFirstAndDeletes() throws InterruptedException {
        activity = launch().get();
        ListView tracked = trackAndServiceTwice(activity);
        // The second record, dated 22:18, shows on the 24-hour clock.
        Calendar evening = Calendar.getInstance();
        // Milliseconds are divided by 1000 to write the date in seconds. Only the record commented
        // second is moved, so it stays the newest and must be listed first.
        evening.set(2030, Calendar.DECEMBER, 15, 22, 18);
        DatabaseAccess.database.execSQL("UPDATE tracking_list SET date = ? WHERE comment = ?",
                new Object[] {evening.getTimeInMillis() / 1000, "second"});
        tapRow(tracked, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityHistory history = Robolectric.buildActivity(ActivityHistory.class, intent).setup().get();
        idle();
        assertEquals("Replacement `Axle oil`", ((TextView) history.findViewById(R.id.history_name)).getText().toString());
        ListView records = history.findViewById(R.id.listView);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("second", rowText(records, 0, R.id.comment));
        // The odometer column shows the 19500 typed in the loop's second pass, with the English
        // database's distance unit.
        assertEquals("19500 mi", rowText(records, 0, R.id.odometer));
        assertEquals("15.12.2030 22:18", rowText(records, 0, R.id.date));
        assertEquals("first", rowText(records, 1, R.id.comment));

        longPress(records, 0, R.id.action_delete);
        // Cancelling the confirmation leaves both rows. Only the positive button removes the
        // record, after which the older record moves up to row 0.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, records.getAdapter().getCount());
        longPress(records, 0, R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, records.getAdapter().getCount());
        assertEquals("first", rowText(records, 0, R.id.comment));
    }
}
