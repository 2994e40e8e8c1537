/*
 * Exercises the main activity's parts list, tracked-parts list and due-for-service list, plus the
 * ActivityService form that records a service. Each test starts from reset() with the one car
 * added in setUp, whose current reading the service form shows as 20000. Rows are found by name
 * through position, because additions, deletions and tracking shift indices. Service forms are
 * started for a result. A test builds the form from the captured intent, fills it in and submits
 * it, then delivers RESULT_OK back to the main activity and idles so the lists refresh.
 */
package app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.base.AppUtils;
import app.db.DetailDao;
import app.entity.Detail;
import ru.lantavio.carservice.Activity.ActivityHistory;
import ru.lantavio.carservice.Activity.ActivityMain;
import ru.lantavio.carservice.Activity.ActivityService;

import static app.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    ActivityMain activity;

    @Before
    public void setUp() {
        reset();
        activity = launch().get();
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
    }

    /**
     * Linear search on the name column; it returns -1 when no row matches, which the delete check
     * relies on.
     */
    private int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowText(list, i, R.id.name).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * action is the spinner index of the part's kind; these tests use 0 for a distance part and 2
     * for a day-based reminder.
     */
    private void addUnit(String name, String interval, int action) {
        addUnitAs(activity, name, interval, action);
    }

    /** Adds a part from the parts screen with the FAB. */
    static void addUnitAs(ActivityMain activity, String name, String interval, int action) {
        // Static so other test classes can add parts. It never checks that the dialog closed, so a
        // rejected interval leaves the dialog open for the caller to correct.
        fab(activity);
        Dialog add = dialog(activity, "addUnit");
        type(add, R.id.edtUnitName, name);
        type(add, R.id.edtService, interval);
        ((Spinner) add.findViewById(R.id.spnActionType)).setSelection(action);
        click(add, R.id.btn0);
    }

    /** Opens the activity the app asked for, as Android would, and hands its result back. */
    private ActivityService openService(Intent intent) {
        assertEquals(ActivityService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityService.class, intent).setup().get();
    }

    @Test
    public void partsAreSeededAddedEditedTrackedAndDeleted() {
        drawer(activity, R.id.details);
        ListView list = list(activity);
        // 15 is the number of parts seeded in the English database.
        assertEquals(15, list.getAdapter().getCount());
        int oil = position(list, "Engine oil");
        // The seeded interval is shown in miles; the same 9936 is prefilled in the service form in
        // duePartsAreCountedAndServiced.
        assertEquals("Replacement every 9936 mi", rowText(list, oil, R.id.information));

        // For kind 0, 50 is below the smallest distance interval a part accepts (RulesTest refuses
        // 99). An error message appears, and the dialog stays open for the retry below.
        addUnit("Wipers", "50", 0);
        assertEquals(activity.getString(R.string.addunitdialog_err_limit), latestMessage());
        // The still-open dialog is reused: the interval and kind are changed and saved without
        // reopening it.
        type(dialog(activity, "addUnit"), R.id.edtService, "365");
        ((Spinner) dialog(activity, "addUnit").findViewById(R.id.spnActionType)).setSelection(2);
        click(dialog(activity, "addUnit"), R.id.btn0);
        int wipers = position(list, "Wipers");
        assertEquals("Reminder every 365 days", rowText(list, wipers, R.id.information));

        // Editing opens the same addUnit dialog; only the interval is retyped, and the name and
        // kind are kept.
        longPress(list, wipers, R.id.action_edit);
        type(dialog(activity, "addUnit"), R.id.edtService, "180");
        click(dialog(activity, "addUnit"), R.id.btn0);
        assertEquals("Reminder every 180 days", rowText(list, position(list, "Wipers"), R.id.information));

        longPress(list, position(list, "Wipers"), R.id.action_tracking);
        // The index is looked up again after each change, because the list may reorder.
        assertEquals(activity.getString(R.string.tracking), rowText(list, position(list, "Wipers"), R.id.tv_use));

        longPress(list, position(list, "Air filter"), R.id.action_delete);
        assertEquals(-1, position(list, "Air filter"));
        // The count stays at 15 after a seeded part is deleted, because Wipers was added earlier
        // in this test.
        assertEquals(15, list.getAdapter().getCount());
    }

    @Test
    public void trackedPartsAreAddedOpenedServicedAndStopped() {
        drawer(activity, R.id.watched);
        ListView list = list(activity);
        assertEquals(0, list.getAdapter().getCount());
        fab(activity);
        Dialog add = dialog(activity, "addSpares");
        Spinner parts = add.findViewById(R.id.spnUnits);
        // The spinner offers every untracked part, which here is all 15.
        assertEquals(15, parts.getCount());
        parts.setSelection(2); // sorted by name: Air filter, Antifreeze, Axle oil ...
        click(add, R.id.btn0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Axle oil", rowText(list, 0, R.id.name));
        // A freshly tracked part shows the no-replacement text until its first service.
        assertEquals(activity.getString(R.string.no_replace), rowText(list, 0, R.id.distance));

        tapRow(list, 0);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityHistory.class.getName(), history.getComponent().getClassName());
        // The part id passed to the history screen is kept to check that the service form opens
        // for the same part.
        long partId = history.getLongExtra("id", 0);

        longPress(list, 0, R.id.action_service);
        Intent service = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(partId, service.getLongExtra("id", 0));
        ActivityService form = openService(service);
        ((EditText) form.findViewById(R.id.edtCurrent)).setText("19000");
        form.findViewById(R.id.button).performClick();
        assertTrue(form.isFinishing());
        shadowOf(activity).receiveResult(service, Activity.RESULT_OK, null);
        idle();
        // The car stands at 20000 and the service was recorded at 19000, so the row reports 1000
        // mi since.
        assertEquals(activity.getString(R.string.operated) + " 1000 mi", rowText(list, 0, R.id.distance));

        longPress(list, 0, R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());

        // With every part tracked there is nothing to add.
        DetailDao details = new DetailDao(activity);
        // Parts are tracked through DetailDao rather than the dialog, so the list on screen is not
        // refreshed; only the FAB's own check is tested.
        for (Detail detail : details.listUntracked()) {
            details.addToTracking(detail);
        }
        fab(activity);
        assertEquals(activity.getString(R.string.addsparesdialog_nodata), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void duePartsAreCountedAndServiced() {
        drawer(activity, R.id.details);
        ListView units = list(activity);
        longPress(units, position(units, "Engine oil"), R.id.action_tracking);
        longPress(units, position(units, "Oil filter"), R.id.action_tracking);

        // The count on the drawer's repair item is refreshed when the drawer opens.
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation lets one idle() complete the open, so the counter is refreshed
        // before it is read.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        MenuItem repair = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.repair);
        TextView counter = repair.getActionView().findViewById(R.id.counter);
        // Both parts were just tracked and have no service yet, which makes each of them due.
        assertEquals("2", counter.getText().toString());

        drawer(activity, R.id.repair);
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        int oil = position(list, "Engine oil");
        assertEquals(activity.getString(R.string.service_replacement), rowText(list, oil, R.id.information));
        // With no replacement yet, the overdue column shows the same no-replace text as the
        // tracked list.
        assertEquals(activity.getString(R.string.no_replace), rowText(list, oil, R.id.over));

        tapRow(list, oil);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityService form = openService(intent);
        // The form is prefilled with the part's interval and the car's current reading.
        assertEquals("9936", ((EditText) form.findViewById(R.id.edtService)).getText().toString());
        assertEquals("20000", ((EditText) form.findViewById(R.id.edtCurrent)).getText().toString());

        // A reading past the current odometer is refused and the form stays open.
        ((EditText) form.findViewById(R.id.edtCurrent)).setText("25000");
        form.findViewById(R.id.button).performClick();
        assertEquals(form.getString(R.string.out_of_range), latestMessage());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.edtCurrent)).setText("20000");
        form.findViewById(R.id.button).performClick();
        // A reading equal to the current odometer is accepted, and the form sets RESULT_OK itself.
        // The test still hands the result to the main activity.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        // Serviced at the current reading, engine oil is no longer due, which leaves only the oil
        // filter.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Oil filter", rowText(list, 0, R.id.name));
    }

    @Test
    public void reminderPartsTakeADate() {
        drawer(activity, R.id.details);
        addUnit("Insurance", "30", 2);
        ListView units = list(activity);
        longPress(units, position(units, "Insurance"), R.id.action_tracking);
        drawer(activity, R.id.repair);
        ListView list = list(activity);
        int insurance = position(list, "Insurance");
        // Kind 2 parts show the reminder text instead of the replacement text.
        assertEquals(activity.getString(R.string.service_reminder), rowText(list, insurance, R.id.information));

        tapRow(list, insurance);
        ActivityService form = openService(shadowOf(activity).getNextStartedActivityForResult().intent);
        EditText date = form.findViewById(R.id.edtCurrent);
        // For a reminder, the current field holds a date in dd.MM.yyyy form rather than an
        // odometer reading.
        assertTrue(date.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4}"));
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 2 is March, which shows as 05.03.2026.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05.03.2026", date.getText().toString());

        ((EditText) form.findViewById(R.id.edtService)).setText("0");
        form.findViewById(R.id.button).performClick();
        assertEquals(form.getString(R.string.addunitdialog_err_limit), latestMessage());
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.edtService)).setText("30");
        form.findViewById(R.id.button).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
