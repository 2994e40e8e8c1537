/*
 * Robolectric checks of library code that works with the Android platform: binder wrapping,
 * package and permission lookups, telemetry logging and a themed view's button tint. The tests
 * share only the application context, and each builds what it needs. A permission granted through
 * the shadow holds for the rest of that test.
 */
package lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Binder;
import android.os.Process;
import android.util.AttributeSet;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.gms.common.internal.LocalService;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.color.MaterialColors;
import com.replacement.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.dynamic.ObjectWrapper;
import app.permission.InstantAppDetector;
import app.permission.PackageHelper;
import app.permission.PackageHelperHolder;
import app.telemetry.TelemetryClient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void objectWrapperGivesALocalObjectOrAProxy() {
        // asInterface hands back the Stub itself for its own binder, and wraps a foreign Binder in
        // a proxy that keeps that binder. It maps null to null.
        ObjectWrapper local = new ObjectWrapper.Stub() {
        };
        assertSame(local, ObjectWrapper.Stub.asInterface(local.asBinder()));
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertNotSame(local, proxy);
        assertSame(remote, proxy.asBinder());
        assertNull(ObjectWrapper.Stub.asInterface(null));
    }

    @Test
    public void packageHelperLooksUpPackagesAndPermissions() throws Exception {
        PackageHelper helper = PackageHelperHolder.getHelper(context);
        // The holder returns one shared helper, including for a different Context that wraps the
        // same application.
        assertSame(helper, PackageHelperHolder.getHelper(new android.content.ContextWrapper(context)));
        String self = context.getPackageName();
        ApplicationInfo info = helper.getApplicationInfo(self, 0);
        assertEquals(self, info.packageName);
        assertEquals(context.getString(R.string.app_name), helper.getApplicationLabel(self).toString());
        assertEquals(context.getString(R.string.app_name), helper.getApplicationLabelAndIcon(self).first.toString());
        assertEquals(self, helper.getPackageInfo(self, 0).packageName);
        try {
            // A package that is not installed raises NameNotFoundException.
            helper.getPackageInfo("org.example.missing", 0);
            fail();
        } catch (PackageManager.NameNotFoundException expected) {
        }

        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkCallingPermission(permission));
        // Granting the permission through the application's shadow turns the helper's answer from
        // denied to granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkCallingPermission(permission));

        assertFalse(helper.isCallingInstantApp());
        assertFalse(InstantAppDetector.isInstantApp(context));
        // The test process's own uid owns the app's package.
        assertTrue(helper.isPackageOwnedByUid(Process.myUid(), self));
    }

    @Test
    public void telemetryClientLogsThroughTheClientFramework() {
        TelemetryData data = new TelemetryData(3, List.of("backup", "restore"));
        // log completes at once here, and its payload lands in LocalService's received list; the
        // newest entry is read, so entries from earlier logging do not matter.
        Task<Void> task = new TelemetryClient(context, new TelemetryLoggingOptions("test")).log(data);
        assertTrue(task.isComplete());
        assertNull(task.getResult());
        List<TelemetryData> received = LocalService.getReceived();
        TelemetryData last = received.get(received.size() - 1);
        assertEquals(3, last.getVersion());
        assertEquals(List.of("backup", "restore"), last.getEvents());
    }

    @Test
    public void checkBoxTintsItselfWithTheThemeColours() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        // The theme is set before setup() so that the activity's views are built with AppTheme's
        // attributes.
        controller.get().setTheme(R.style.AppTheme);
        Activity activity = controller.setup().get();

        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        // The accent is colorControlActivated as resolved from the activity's theme; it must be
        // the tint for the checked state, while the unchecked state gets a different colour.
        int accent = MaterialColors.getColor(activity.getWindow().getDecorView(),
                androidx.appcompat.R.attr.colorControlActivated);
        // The theme's check box style asks for the theme's colours.
        q4.a_2 themed = new q4.a_2(activity, null);
        activity.setContentView(themed);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(themed);
        assertEquals(accent, tint.getColorForState(checked, 0));
        assertNotEquals(accent, tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0));
        // Turning the theme colours off removes the tint list entirely.
        themed.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(themed));

        // With useMaterialThemeColors set to false in the attributes, no tint is set at first;
        // turning it on afterwards brings in the accent.
        AttributeSet off = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.useMaterialThemeColors, "false").build();
        q4.a_2 plain = new q4.a_2(activity, off);
        activity.setContentView(plain);
        assertNull(CompoundButtonCompat.getButtonTintList(plain));
        plain.setUseMaterialThemeColors(true);
        assertEquals(accent, CompoundButtonCompat.getButtonTintList(plain).getColorForState(checked, 0));

        // An explicit buttonTint wins over the theme colours, even when useMaterialThemeColors is
        // true.
        AttributeSet tinted = Robolectric.buildAttributeSet()
                .addAttribute(com.google.android.material.R.attr.useMaterialThemeColors, "true")
                .addAttribute(com.google.android.material.R.attr.buttonTint, "#ff00ff00").build();
        q4.a_2 own = new q4.a_2(activity, tinted);
        activity.setContentView(own);
        assertEquals(Color.GREEN, CompoundButtonCompat.getButtonTintList(own).getDefaultColor());
    }
}
