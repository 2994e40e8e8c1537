package app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.CostsFragment;
import ru.lantavio.carservice.Activity.ActivityMain;

import static app.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CostsTest {
    ActivityController<ActivityMain> controller;
    ActivityMain activity;
    CostsFragment costs;

    @Before
    public void setUp() {
        reset();
        controller = launch();
        activity = controller.get();
        addCar(activity, "Volvo", "999999", "20000");
        drawer(activity, R.id.costs);
        costs = (CostsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void addCar(ActivityMain activity, String name, String max, String reading) {
        Dialog add = dialog(activity, "addCar");
        type(add, R.id.edtCarName, name);
        type(add, R.id.edtOdometerMax, max);
        click(add, R.id.btn0);
        Dialog distance = dialog(activity, "setupDistance");
        type(distance, R.id.edtDistance, reading);
        click(distance, R.id.btn0);
    }

    private View page(int index) {
        return costs.pagerAdapter.getFragment(index).getView();
    }

    private void tab(int index) {
        ((TabHost) costs.getView().findViewById(R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    private static String date(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(calendar.getTime());
    }

    /** Types price and volume as a user does, moving from field to field. */
    private Dialog fuel(String odometer, String date, String price, String volume) {
        fab(activity);
        Dialog add = dialog(activity, "dlgAddCostsFuel");
        type(add, R.id.odometer, odometer);
        type(add, R.id.date, date);
        add.findViewById(R.id.price).requestFocus();
        type(add, R.id.price, price);
        add.findViewById(R.id.volume).requestFocus();
        type(add, R.id.volume, volume);
        add.findViewById(R.id.comment).requestFocus();
        return add;
    }

    @Test
    public void fuelCostsAreAddedListedEditedAndDeleted() {
        Dialog add = fuel("20000", date(10), "50", "40");
        assertEquals("2000.0", ((EditText) add.findViewById(R.id.sum)).getText().toString());
        click(add, R.id.btn0);
        // A second new cost of the same fuel opens with its last price.
        fab(activity);
        add = dialog(activity, "dlgAddCostsFuel");
        assertEquals("50.0", ((EditText) add.findViewById(R.id.price)).getText().toString());
        add.dismiss();
        idle();
        add = fuel("20500", date(2), "52.5", "30");
        assertEquals("1575.0", ((EditText) add.findViewById(R.id.sum)).getText().toString());
        click(add, R.id.btn0);

        ListView list = page(0).findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(date(2), rowText(list, 0, R.id.date));
        assertEquals("Regular (20500)", rowText(list, 0, R.id.cname));
        assertEquals(activity.getString(R.string.addcosts_sum) + ": " + String.format("%.2f", 1575f), rowText(list, 0, R.id.sum));

        longPress(list, 1, R.id.action_edit);
        Dialog edit = dialog(activity, "addCostsFuel");
        assertEquals("20000", ((EditText) edit.findViewById(R.id.odometer)).getText().toString());
        type(edit, R.id.odometer, "20100");
        click(edit, R.id.btn0);
        assertEquals("Regular (20100)", rowText(list, 1, R.id.cname));

        longPress(list, 0, R.id.action_delete);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Regular (20100)", rowText(list, 0, R.id.cname));
    }

    @Test
    public void fuelCostWithBadInputShowsItsToast() {
        Dialog add = fuel("1000000", date(0), "50", "40");
        click(add, R.id.btn0);
        assertEquals(activity.getString(R.string.addcosts_error_1), ShadowToast.getTextOfLatestToast());
        type(add, R.id.odometer, "20000");
        type(add, R.id.price, "");
        click(add, R.id.btn0);
        assertEquals(activity.getString(R.string.addcosts_error_2), ShadowToast.getTextOfLatestToast());
        // A lone decimal point, as typed on the way to a number, is no amount.
        add.findViewById(R.id.price).requestFocus();
        type(add, R.id.price, ".");
        click(add, R.id.btn0);
        assertEquals(activity.getString(R.string.addcosts_error_2), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) page(0).findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void typedPricesSurviveRotation() {
        click(fuel("20000", date(1), "50", "40"), R.id.btn0);
        fuel("20100", date(0), "61.3", "10");
        controller.recreate();
        idle();
        activity = controller.get();
        Dialog fuel = dialog(activity, "dlgAddCostsFuel");
        assertEquals("61.3", ((EditText) fuel.findViewById(R.id.price)).getText().toString());
        assertEquals("613.0", ((EditText) fuel.findViewById(R.id.sum)).getText().toString());
        fuel.dismiss();

        costs = (CostsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        tab(1);
        fab(activity);
        type(dialog(activity, "addCostsOthers"), R.id.price, "7.5");
        controller.recreate();
        idle();
        activity = controller.get();
        Dialog other = dialog(activity, "addCostsOthers");
        assertEquals("7.5", ((EditText) other.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void otherCostsAndStatistics() {
        click(fuel("20000", date(20), "50", "40"), R.id.btn0);
        click(fuel("20500", date(10), "50", "30"), R.id.btn0);

        tab(1);
        fab(activity);
        Dialog other = dialog(activity, "addCostsOthers");
        type(other, R.id.price, ".");
        click(other, R.id.btn0);
        assertEquals(activity.getString(R.string.addcosts_error_3), ShadowToast.getTextOfLatestToast());
        type(other, R.id.price, "120.5");
        type(other, R.id.comment, "Parking");
        click(other, R.id.btn0);
        ListView list = page(1).findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Fines (20000)", rowText(list, 0, R.id.cname));
        assertEquals("Parking", rowText(list, 0, R.id.comment));

        longPress(list, 0, R.id.action_edit);
        Dialog edit = dialog(activity, "addCostsOthers");
        type(edit, R.id.price, "100");
        click(edit, R.id.btn0);
        assertEquals(activity.getString(R.string.addcosts_price) + ": " + String.format("%.2f", 100f), rowText(list, 0, R.id.price));

        // Statistics for the last month, on the costs screen opened again: 500 km on 40 l, 3500
        // for fuel and 100 for the rest.
        drawer(activity, R.id.costs);
        costs = (CostsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        tab(2);
        View stat = page(2);
        assertEquals(String.format("%.2f", 8.0) + " ¤", text(stat, R.id.consumption));
        assertEquals("3500.0 \u00A4", text(stat, R.id.costsFuel));
        assertEquals("100.0 \u00A4", text(stat, R.id.costsOther));
        assertEquals("3600.0 \u00A4", text(stat, R.id.costsSum));

        // A period that starts on the day of the second refuelling takes that day's cost and leaves
        // one row: no consumption.
        stat.findViewById(R.id.firstDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -10);
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(date(10), text(stat, R.id.firstDate));
        assertEquals(String.format("%.2f", 0.0) + " ¤", text(stat, R.id.consumption));
        assertEquals("1500.0 \u00A4", text(stat, R.id.costsFuel));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
