package app;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.ui.BackupFragment;
import ru.lantavio.carservice.Activity.ActivityMain;

import static app.TestApp.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    ActivityController<ActivityMain> controller;
    ActivityMain activity;

    @Before
    public void setUp() {
        reset();
        // The device's storage is mounted, as on a phone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = launch();
        activity = controller.get();
        CostsTest.addCar(activity, "Volvo", "999999", "20000");
    }

    /** Export and import run on threads of their own: the test waits for what they post. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForLog(int message, Object... args) {
        String expected = activity.getString(message, args);
        waitFor(() -> expected.equals(text(R.id.log)));
    }

    private File backupFile() {
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Car Service/backup.xml");
    }

    private void export() {
        activity.findViewById(R.id.b_exp).performClick();
        waitForLog(R.string.exp_success);
    }

    private void startImport() {
        activity.findViewById(R.id.b_imp).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void exportThenImportRestoresEveryTable() throws Exception {
        drawer(activity, R.id.coststypes);
        fab(activity);
        type(dialog(activity, "addCategory"), R.id.edtCatName, "Tom's \"best\" <shop> & co");
        click(dialog(activity, "addCategory"), R.id.btn0);

        drawer(activity, R.id.backup);
        export();
        assertEquals(activity.getString(R.string.save_path, backupFile().getPath()), text(R.id.file_log));
        String xml = new String(Files.readAllBytes(backupFile().toPath()), StandardCharsets.UTF_8);
        for (String table : new String[] {"cars_list", "distance_list", "details_list", "tracking_list", "categories", "costs"}) {
            assertTrue(table, xml.contains("<tb_" + table + ">"));
        }

        // The car and the category are deleted, then the backup brings them back.
        drawer(activity, R.id.mycars);
        longPress(list(activity), 0, R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        dialog(activity, "addCar").dismiss();
        drawer(activity, R.id.coststypes);
        longPress(list(activity), 10, R.id.action_delete);

        drawer(activity, R.id.backup);
        startImport();
        waitForLog(R.string.imp_success);
        assertEquals("Volvo", app.base.AppUtils.cache.getName());
        drawer(activity, R.id.mycars);
        ListView cars = list(activity);
        assertEquals(1, cars.getAdapter().getCount());
        assertEquals("20000", rowText(cars, 0, R.id.odometer));
        drawer(activity, R.id.coststypes);
        ListView categories = list(activity);
        assertEquals(11, categories.getAdapter().getCount());
        assertEquals("Tom's \"best\" <shop> & co", rowText(categories, 10, R.id.name));
    }

    @Test
    public void importReportsAMissingFileBadXmlAndNoStorage() throws Exception {
        drawer(activity, R.id.backup);
        startImport();
        waitForLog(R.string.imp_file_nfound);

        backupFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(backupFile())) {
            out.write("<backup car_id=\"1\"><tb_cars_list><cars_list".getBytes(StandardCharsets.UTF_8));
        }
        startImport();
        waitForLog(R.string.imp_bad_xml);
        assertEquals(1, new app.db.CarDao(activity).getAllCars().size());
        // A row that the tables can't take leaves every table as it was.
        try (FileOutputStream out = new FileOutputStream(backupFile())) {
            out.write("<backup car_id=\"1\"><tb_cars_list><cars_list colour=\"red\"/></tb_cars_list></backup>"
                    .getBytes(StandardCharsets.UTF_8));
        }
        startImport();
        waitForLog(R.string.imp_bad_xml);
        assertEquals(1, new app.db.CarDao(activity).getAllCars().size());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        startImport();
        waitForLog(R.string.both_sd_error, Environment.MEDIA_UNMOUNTED);
        activity.findViewById(R.id.b_exp).performClick();
        waitForLog(R.string.both_sd_error, Environment.MEDIA_UNMOUNTED);
    }

    @Test
    public void dropboxLinksUploadsDownloadsAndUnlinks() throws Exception {
        File dropbox = Files.createTempDirectory("dropbox").toFile();
        System.setProperty("dropbox.standin.dir", dropbox.getPath());
        System.setProperty("dropbox.standin.account", "driver@example.org");
        drawer(activity, R.id.backup);
        assertEquals(activity.getString(R.string.dropbox_status), text(R.id.txt_dropbox));
        assertFalse(activity.findViewById(R.id.db_exp).isEnabled());

        // Sign-in happens in another screen; the backup screen resumes when it is done.
        activity.findViewById(R.id.login).performClick();
        controller.pause().resume();
        String signedIn = activity.getString(R.string.dropbox_as, "driver@example.org");
        waitFor(() -> signedIn.equals(text(R.id.txt_dropbox)));
        assertEquals(activity.getString(R.string.dropbox_exit), text(R.id.login));
        assertTrue(activity.findViewById(R.id.db_exp).isEnabled());

        activity.findViewById(R.id.db_exp).performClick();
        waitForLog(R.string.exp_success);
        assertTrue(new String(Files.readAllBytes(new File(dropbox, "backup.xml").toPath()), StandardCharsets.UTF_8)
                .contains("name=\"Volvo\""));

        drawer(activity, R.id.mycars);
        longPress(list(activity), 0, R.id.action_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        dialog(activity, "addCar").dismiss();
        drawer(activity, R.id.backup);
        waitFor(() -> activity.findViewById(R.id.db_imp).isEnabled());
        activity.findViewById(R.id.db_imp).performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitForLog(R.string.imp_success);
        assertEquals(1, new app.db.CarDao(activity).getAllCars().size());

        activity.findViewById(R.id.login).performClick();
        idle();
        assertEquals(activity.getString(R.string.dropbox_status), text(R.id.txt_dropbox));
        assertEquals(activity.getString(R.string.dropbox_auth), text(R.id.login));
        assertFalse(activity.findViewById(R.id.db_imp).isEnabled());
    }

    @Test
    public void grantedStoragePermissionReopensTheBackupScreen() {
        activity.onRequestPermissionsResult(1, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BackupFragment);
    }
}
