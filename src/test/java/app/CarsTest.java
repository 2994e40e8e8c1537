package app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.base.AppUtils;
import ru.lantavio.carservice.Activity.ActivityMain;

import static app.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CarsTest {
    ActivityMain activity;

    @Before
    public void setUp() {
        reset();
        activity = launch().get();
    }

    /** The first car is added from the dialog the first start opens, then its first reading. */
    private void addFirstCar(String name, String max, int engine, String reading) {
        Dialog add = dialog(activity, "addCar");
        type(add, R.id.edtCarName, name);
        ((Spinner) add.findViewById(R.id.spnEngineType)).setSelection(engine);
        type(add, R.id.edtOdometerMax, max);
        click(add, R.id.btn0);
        Dialog distance = dialog(activity, "setupDistance");
        type(distance, R.id.edtDistance, reading);
        click(distance, R.id.btn0);
    }

    @Test
    public void addCarsSelectEditAndDelete() {
        addFirstCar("Volvo", "999999", 1, "5000");
        ListView list = list(activity);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Volvo", rowText(list, 0, R.id.name));
        assertEquals("Diesel", rowText(list, 0, R.id.engine));
        assertEquals("5000", rowText(list, 0, R.id.odometer));
        assertEquals("Volvo", AppUtils.cache.getName());

        fab(activity);
        Dialog add = dialog(activity, "addCar");
        type(add, R.id.edtCarName, "Audi");
        type(add, R.id.edtOdometerMax, "99999");
        click(add, R.id.btn0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Audi", rowText(list, 0, R.id.name));

        // Tapping Audi makes it current: it has no reading, so the odometer is asked for.
        tapRow(list, 0);
        assertEquals("Audi", AppUtils.cache.getName());
        assertNotNull(dialog(activity, "setupDistance"));
        click(dialog(activity, "setupDistance"), R.id.btn1);
        assertNull(dialog(activity, "setupDistance"));

        longPress(list, 1, R.id.action_edit);
        Dialog edit = dialog(activity, "editCar");
        assertEquals("Volvo", ((android.widget.EditText) edit.findViewById(R.id.edtCarName)).getText().toString());
        type(edit, R.id.edtCarName, "Volvo XC");
        click(edit, R.id.btn0);
        assertEquals("Volvo XC", rowText(list, 1, R.id.name));

        longPress(list, 1, R.id.action_dold);
        assertEquals("0", rowText(list, 1, R.id.odometer));

        // Deleting the current car with two left lists them and asks which one.
        fab(activity);
        add = dialog(activity, "addCar");
        type(add, R.id.edtCarName, "Skoda");
        type(add, R.id.edtOdometerMax, "99999");
        click(add, R.id.btn0);
        longPress(list, 0, R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Skoda", rowText(list, 0, R.id.name));
        assertNotNull(dialog(activity, "selectCar"));
    }

    @Test
    public void severalCarsAskWhichOneOnStart() {
        addFirstCar("Volvo", "999999", 0, "5000");
        fab(activity);
        Dialog add = dialog(activity, "addCar");
        type(add, R.id.edtCarName, "Audi");
        type(add, R.id.edtOdometerMax, "99999");
        click(add, R.id.btn0);

        // A new process has no current car: with two cars stored the start asks which one.
        AppUtils.cache = null;
        activity = launch().get();
        Dialog select = dialog(activity, "selectCar");
        Spinner cars = select.findViewById(R.id.spinner);
        assertEquals(2, cars.getCount());
        cars.setSelection(1);
        click(select, R.id.btn0);
        assertEquals("Volvo", AppUtils.cache.getName());
        assertEquals(Integer.valueOf(5000), AppUtils.cache.getOdometer());
    }

    @Test
    public void badInputShowsItsError() {
        Dialog add = dialog(activity, "addCar");
        type(add, R.id.edtOdometerMax, "999999");
        click(add, R.id.btn0);
        assertEquals(activity.getString(R.string.addcardialog_bad_name), latestMessage());

        type(add, R.id.edtCarName, "Volvo");
        type(add, R.id.edtOdometerMax, "999");
        click(add, R.id.btn0);
        assertEquals(activity.getString(R.string.addcardialog_err_limit), latestMessage());
        assertEquals(0, list(activity).getAdapter().getCount());

        addFirstCar("Volvo", "999999", 0, "5000");
        fab(activity);
        add = dialog(activity, "addCar");
        type(add, R.id.edtCarName, "Volvo");
        type(add, R.id.edtOdometerMax, "999999");
        click(add, R.id.btn0);
        assertEquals(activity.getString(R.string.addcardialog_car_exists), latestMessage());
        assertEquals(1, list(activity).getAdapter().getCount());
    }

    @Test
    public void odometerReadingsAreChecked() {
        addFirstCar("Volvo", "999999", 0, "5000");
        ListView list = list(activity);
        // With its only reading dropped the current car is asked for its odometer again.
        longPress(list, 0, R.id.action_dold);
        Dialog distance = dialog(activity, "setupDistance");
        type(distance, R.id.edtDistance, "1000000");
        click(distance, R.id.btn0);
        assertEquals(activity.getString(R.string.setupdistancedialog_error_1), ShadowToast.getTextOfLatestToast());
        type(distance, R.id.edtDistance, "7000");
        click(distance, R.id.btn0);
        assertNull(dialog(activity, "setupDistance"));
        assertEquals("7000", rowText(list, 0, R.id.odometer));
    }
}
