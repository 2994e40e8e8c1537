package app;

import android.app.Dialog;
import android.widget.ListView;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.CostsFragment;
import ru.lantavio.carservice.Activity.ActivityMain;

import static app.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    ActivityMain activity;
    ListView list;

    @Before
    public void setUp() {
        reset();
        activity = launch().get();
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
        drawer(activity, R.id.coststypes);
        list = list(activity);
    }

    private String name(int position) {
        return rowText(list, position, R.id.name);
    }

    private void nameIt(String name) {
        Dialog dialog = dialog(activity, "addCategory");
        type(dialog, R.id.edtCatName, name);
        click(dialog, R.id.btn0);
    }

    @Test
    public void categoriesAreSeededAddedRenamedAndDeleted() {
        String[] seeded = {"Fuel", "Regular", "Premium", "Diesel fuel", "Autogas", "Fines", "Service",
                "Loan", "Accessories", "Washing"};
        assertEquals(seeded.length, list.getAdapter().getCount());
        // The "no categories" message stays hidden under a filled list.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.container).findViewById(R.id.message).getVisibility());
        for (int i = 0; i < seeded.length; i++) {
            assertEquals(seeded[i], name(i));
        }

        fab(activity);
        nameIt("Parking");
        assertEquals("Parking", name(10));
        longPress(list, 10, R.id.action_sadd);
        nameIt("Airport");
        assertEquals("Airport", name(11));
        longPress(list, 11, R.id.action_edit);
        nameIt("Station");
        assertEquals("Station", name(11));

        // Deleting the parent takes its subcategory with it.
        longPress(list, 10, R.id.action_delete);
        assertEquals(seeded.length, list.getAdapter().getCount());
    }

    @Test
    public void emptyOrExistingNamesAreRefused() {
        fab(activity);
        nameIt("");
        assertEquals(activity.getString(R.string.addunitdialog_bad_name), latestMessage());
        nameIt("Fines");
        assertEquals(activity.getString(R.string.addunitdialog_unit_exists), latestMessage());
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void withoutOtherCategoriesOtherCostsShowANotice() {
        for (int i = 0; i < 5; i++) {
            longPress(list, 5, R.id.action_delete);
        }
        assertEquals(5, list.getAdapter().getCount());
        drawer(activity, R.id.costs);
        CostsFragment costs = (CostsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ((android.widget.TabHost) costs.getView().findViewById(R.id.tabhost)).setCurrentTab(1);
        idle();
        fab(activity);
        assertEquals(activity.getString(R.string.addcosts_no_others), latestMessage());
        assertNull(dialog(activity, "addCostsOthers"));
    }
}
