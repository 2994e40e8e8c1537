/*
 * Helpers shared by the activity tests: they reset static state, launch ActivityMain with the
 * launcher intent, then drive the activity and read back what it shows. Every helper that acts on
 * a view drains the main looper through idle() afterwards. This lets posted fragment transactions,
 * dialogs and list updates run before the test asserts. Tests call reset() first, then launch(),
 * then any mix of the other helpers on the returned activity.
 */
package app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.navigation.NavigationView;
import com.replacement.free.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.base.AppUtils;
import app.db.DatabaseAccess;
import ru.lantavio.carservice.Activity.ActivityMain;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and acts as its user: drawer items, the FAB, list rows,
 * long-press menus and dialog buttons. The app keeps its database helpers, current car and
 * language in static fields, which outlive a test, so reset() clears them first.
 */
public final class TestApp {
    private TestApp() {
    }

    public static void reset() {
        // The helpers are closed before their fields are cleared; once a field is nulled its
        // helper can no longer be reached to close it, and its database would stay open into the
        // next test.
        for (android.database.sqlite.SQLiteOpenHelper helper : new android.database.sqlite.SQLiteOpenHelper[] {
                AppUtils.dbHelperRu, AppUtils.dbHelperEn}) {
            if (helper != null) {
                helper.close();
            }
        }
        AppUtils.dbHelper = null;
        AppUtils.dbHelperRu = null;
        AppUtils.dbHelperEn = null;
        AppUtils.cache = null;
        AppUtils.currentLanguage = "";
        AppUtils.reloadLocale = false;
        DatabaseAccess.database = null;
    }

    /**
     * The intent mirrors a launcher start: the MAIN action, the LAUNCHER category and an explicit
     * component naming ActivityMain.
     */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.replacement.free", ActivityMain.class.getName());
    }

    public static ActivityController<ActivityMain> launch() {
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // whatever work was posted during those steps.
        ActivityController<ActivityMain> controller =
                Robolectric.buildActivity(ActivityMain.class, launcherIntent()).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer item. */
    public static void drawer(ActivityMain activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu's own item handling, as a tap would, and does not
        // need the drawer to be open.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    public static void fab(ActivityMain activity) {
        activity.getFab().performClick();
        idle();
    }

    /**
     * Looks up the DialogFragment by its tag. Null means there is no such fragment, no dialog yet,
     * or a dialog that is hidden, so tests can assert on null directly.
     */
    public static Dialog dialog(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing()
                ? null : fragment.getDialog();
    }

    /**
     * There is no idle() here: setText applies at once, and a later click() drains the looper.
     */
    public static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The message of the newest dialog on the screen that has one, such as an error alert. */
    public static String latestMessage() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back to the oldest, skipping closed dialogs and those
        // without android.R.id.message, so a list or custom dialog opened later does not hide an
        // older alert.
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).isShowing() ? shown.get(i).findViewById(android.R.id.message) : null;
            if (message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** Taps a button of the newest dialog: DialogInterface.BUTTON_POSITIVE and so on. */
    public static void answer(int which) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The AppCompat and framework AlertDialog types are unrelated classes, so each needs its
        // own getButton; any other dialog type fails the cast.
        View button = latest instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) latest).getButton(which)
                : ((android.app.AlertDialog) latest).getButton(which);
        button.performClick();
        idle();
    }

    public static ListView list(FragmentActivity activity) {
        return activity.findViewById(R.id.container).findViewById(R.id.listView);
    }

    /** The text of a view in one row of the list, as the adapter shows it. */
    public static String rowText(ListView list, int position, int viewId) {
        // getView with a null convertView inflates a fresh row, so this works even for rows that
        // have not been laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    public static void tapRow(ListView list, int position) {
        // performItemClick is given the real child view; rowView lays out the list to obtain it.
        list.performItemClick(rowView(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Long-presses a row and picks an item of the context menu that opens. */
    public static void longPress(ListView list, int position, int menuItemId) {
        list.showContextMenuForChild(rowView(list, position));
        idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The context menu is a framework AlertDialog whose list adapter holds the MenuItems, so
        // the wanted item is found by id and clicked by its position.
        ListView items = ((android.app.AlertDialog) menu).getListView();
        ListAdapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((android.view.MenuItem) adapter.getItem(i)).getItemId() == menuItemId) {
                shadowOf((android.app.AlertDialog) menu).clickOnItem(i);
                idle();
                return;
            }
        }
        // Reached only when no entry carries menuItemId, which fails the test.
        throw new AssertionError("No such item in the context menu");
    }

    private static View rowView(ListView list, int position) {
        // Measures and lays out the list at 720 by 4000 pixels so the list creates its child
        // views; a row that falls below that height has no child, and the lookup yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Children are indexed from the first visible position, so subtracting it turns an adapter
        // position into a child index.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
