package app;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.lantavio.carservice.Activity.ActivityMain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void firstStartOpensAddCarDialog() {
        ActivityMain activity = TestApp.launch().get();
        DialogFragment add = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addCar");
        assertNotNull(add);
        Dialog dialog = add.getDialog();
        assertTrue(dialog.isShowing());
    }
}
