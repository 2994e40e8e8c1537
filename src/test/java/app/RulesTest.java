/*
 * Checks the data-layer rules behind the screens directly through the DAO and entity classes,
 * without driving any activity. setUp resets storage, applies the locale, and adds one car on a
 * 999999 odometer. It places that car in AppUtils.cache, and tests move the current odometer by
 * setting it on that cached car. Rule failures surface as StatusException. code turns a call into
 * its status code, with 0 meaning success, so each range check is a single assertion.
 */
package app;

import android.app.NotificationManager;
import android.content.Context;

import com.replacement.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.base.AppUtils;
import app.base.StatusException;
import app.db.CarDao;
import app.db.CategoryDao;
import app.db.CostDao;
import app.db.DetailDao;
import app.db.DistanceDao;
import app.db.TrackingDao;
import app.entity.Car;
import app.entity.Category;
import app.entity.Cost;
import app.entity.Detail;
import app.entity.Distance;
import app.entity.Track;
import ru.lantavio.carservice.System.ServiceNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the screens rest on, through the app's data classes on an English database.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The Robolectric application serves as the context for every DAO here.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Throwable {
        TestApp.reset();
        AppUtils.applyLocale(context);
        new CarDao(context).addCar(new Car("Volvo", 0, "999999"));
        AppUtils.setCache(new CarDao(context).getAllCars().get(0));
    }

    /**
     * Returns 0 when the action completes and the exception's code otherwise; any other exception
     * type propagates and fails the test.
     */
    private static int code(ThrowingRunnable action) {
        try {
            action.run();
            return 0;
        } catch (StatusException e) {
            return e.getCode();
        }
    }

    /**
     * Needed because java.lang.Runnable cannot throw the checked StatusException.
     */
    interface ThrowingRunnable {
        void run() throws StatusException;
    }

    /**
     * Gives the date that many days before now, in the dd.MM.yyyy form that reminder records take
     * as their date.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(calendar.getTime());
    }

    @Test
    public void odometerReadingsRollOverAndRefuseJumps() {
        DistanceDao distances = new DistanceDao(context);
        AppUtils.cache.setOdometer(999000);
        // A date of 1 makes this a follow-up reading, which is subject to the jump limit tested
        // below.
        Distance reading = new Distance("1", 0, 1);
        reading.updateCurrent("500");
        // 999000 to 500 on a 999999 odometer is 1499 further on.
        assertEquals(0, code(() -> distances.addReading(reading)));
        // The stored reading keeps the wrapped value 500, not 999000 plus 1499.
        assertEquals(Integer.valueOf(500), distances.getLast(AppUtils.cache).getCurrent());

        // A jump of 10000 is allowed, one over it is not.
        reading.updateCurrent("10500");
        assertEquals(0, code(() -> distances.addReading(reading)));
        reading.updateCurrent("20501");
        // 20501 is 10001 past 10500, one over the allowed jump.
        assertEquals(R.string.setupdistancedialog_error_2, code(() -> distances.addReading(reading)));
        // A first reading (date 0) may jump.
        Distance first = new Distance("1", 0, 0);
        first.updateCurrent("20501");
        assertEquals(0, code(() -> distances.addReading(first)));
        first.updateCurrent("1000000");
        // 1000000 is past the 999999 odometer and is refused even as a first reading, as is an
        // empty value.
        assertEquals(R.string.setupdistancedialog_error_1, code(() -> distances.addReading(first)));
        first.updateCurrent("");
        assertEquals(R.string.setupdistancedialog_error_1, code(() -> distances.addReading(first)));
        // Only accepted readings move the cached odometer, so the two refused ones leave it at
        // 20501.
        assertEquals(Integer.valueOf(20501), AppUtils.cache.getOdometer());
    }

    @Test
    public void dueAndOverdueCountsForDistanceAndTimeParts() throws Throwable {
        DetailDao details = new DetailDao(context);
        TrackingDao tracking = new TrackingDao(context);
        // The last argument is the part's kind: the checks below compare kinds 0 and 1 by distance
        // and kind 2 by days.
        details.add(new Detail("Belt", 0, 5000, 0));
        details.add(new Detail("Permit", 0, 30, 2));
        details.add(new Detail("Lamp", 0, 1000, 1));
        // Ids are read back from the untracked list by name.
        long belt = 0, permit = 0, lamp = 0;
        for (Detail detail : details.listUntracked()) {
            if (detail.getName().equals("Belt")) belt = detail.getId();
            if (detail.getName().equals("Permit")) permit = detail.getId();
            if (detail.getName().equals("Lamp")) lamp = detail.getId();
        }
        // The odometer is raised to 999800 first, so that the Lamp record at that reading is not
        // refused as out of range.
        AppUtils.cache.setOdometer(999800);
        tracking.add(new Track(0, "", "5000", "10000", belt));
        tracking.add(new Track(1, "", "1000", "999800", lamp));
        tracking.add(new Track(2, "", "30", daysAgo(29), permit));

        // Belt: 15000 - 10000 is not over 5000. Lamp: read at 999800 before the rollover,
        // 15000 + 199 = 15199 is 14199 over 1000. Permit: 29 whole days plus one is 30, not over 30.
        AppUtils.cache.setOdometer(15000);
        assertEquals(1, tracking.countOverdue());
        List<Track> due = tracking.listDue();
        assertEquals(1, due.size());
        assertEquals("Lamp", due.get(0).getName());
        assertEquals(Integer.valueOf(14199), due.get(0).getUsesKm());
        // One more unit puts the belt 5001 past its last record, over its 5000 interval.
        AppUtils.cache.setOdometer(15001);
        assertEquals(2, tracking.countOverdue());

        tracking.add(new Track(2, "", "30", daysAgo(30), permit));
        // The newer, 30-day-old record becomes the permit's latest and makes it overdue; its
        // operated value reads 30.
        assertEquals(3, tracking.countOverdue());
        assertEquals(Integer.valueOf(30), tracking.listLatestStatus().stream()
                .filter(t -> t.getName().equals("Permit")).findFirst().get().getOperated());

        // A part only just tracked counts as due until its first service, whatever its interval.
        details.add(new Detail("Filter", 0, 200000, 0));
        details.addToTracking(details.listUntracked().stream().filter(d -> d.getName().equals("Filter")).findFirst().get());
        assertEquals(4, tracking.countOverdue());
        // listDue holds the same four parts that countOverdue counts.
        assertEquals(4, tracking.listDue().size());
    }

    @Test
    public void categoriesListParentsWithTheirChildrenAndCountUses() throws Throwable {
        CategoryDao categories = new CategoryDao(context);
        // Speeding is added as a child and must be listed right after its parent.
        categories.addCategory(new Category(6L) {{ setName("Speeding"); }});
        CostDao costs = new CostDao(context);
        // The fuel cost below has 40 and 1.5 as its third and fourth arguments; its sum of 60 is
        // their product.
        costs.add(new Cost(7L, 0L, 0f, 100f, 1000, "", 1));
        costs.add(new Cost(7L, 0L, 0f, 50f, 1000, "", 1));
        costs.add(new Cost(3L, 1L, 40f, 1.5f, 1000, "", 1));

        List<Category> all = categories.getAllCategories();
        String[] order = {"Service", "Fuel", "Premium", "Regular", "Diesel fuel", "Autogas", "Fines", "Speeding",
                "Loan", "Accessories", "Washing"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], all.get(i).getName());
        }
        Category fuel = all.get(1);
        // Fuel and Premium each get a sort of 1 from the one fuel cost. After the cost is removed,
        // Fuel drops to 0 and Regular takes Premium's place.
        assertEquals(Integer.valueOf(1), fuel.getSort());
        assertEquals(Float.valueOf(1.5f), fuel.getLastPrice());
        assertEquals(Integer.valueOf(1), all.get(2).getSort());
        // FUEL gives the parent and its four children, and OTHERS gives the remaining six entries.
        assertEquals(5, categories.getCategories(CategoryDao.CategoryFilter.FUEL).size());
        assertEquals(6, categories.getCategories(CategoryDao.CategoryFilter.OTHERS).size());

        Cost fuelCost = costs.listByType(Cost.CostType.FUEL).get(0);
        assertEquals(Float.valueOf(60f), fuelCost.getSum());
        costs.remove(fuelCost);
        all = categories.getAllCategories();
        assertEquals("Regular", all.get(2).getName());
        assertEquals(Integer.valueOf(0), all.get(1).getSort());
        assertTrue(costs.listByType(Cost.CostType.FUEL).isEmpty());
        // The two remaining costs are listed under OTHERS.
        assertEquals(2, costs.listByType(Cost.CostType.OTHERS).size());
    }

    @Test
    public void serviceRecordsAndPartsCheckTheirRanges() {
        AppUtils.cache.setOdometer(20000);
        // 99 is refused for kind 0 and 200001 for kind 1, while 200000 passes below.
        assertEquals(R.string.addunitdialog_err_limit, code(() -> new Track(0, "", "99", "100", 1L)));
        assertEquals(R.string.addunitdialog_err_limit, code(() -> new Track(1, "", "200001", "100", 1L)));
        // A reading of 20001 is above the cached odometer of 20000; 20000 itself is accepted.
        assertEquals(R.string.out_of_range, code(() -> new Track(0, "", "100", "20001", 1L)));
        assertEquals(0, code(() -> new Track(0, "", "200000", "20000", 1L)));
        // A reminder record refuses 0 days but accepts 1000, while a part of kind 2 refuses 366,
        // so the two classes keep different day limits.
        assertEquals(R.string.addunitdialog_err_limit, code(() -> new Track(2, "", "0", daysAgo(0), 1L)));
        assertEquals(0, code(() -> new Track(2, "", "1000", daysAgo(0), 1L)));

        // An interval of 5 is also too small here, so the bad-name code shows that the name is
        // checked first.
        assertEquals(R.string.addunitdialog_bad_name, code(() -> new Detail("", 0, 5, 0)));
        assertEquals(R.string.addunitdialog_err_limit, code(() -> new Detail("Oil", 0, 99, 0)));
        assertEquals(0, code(() -> new Detail("Oil", 0, 400, 1)));
        assertEquals(R.string.addunitdialog_err_limit, code(() -> new Detail("Oil", 0, 366, 2)));
        assertEquals(0, code(() -> new Detail("Oil", 0, 1, 2)));
        // A car's third argument of 3000001 is refused with the car limit error, while 1000
        // passes.
        assertEquals(R.string.addcardialog_err_limit, code(() -> new Car("A", 0, "3000001")));
        assertEquals(0, code(() -> new Car("A", 0, "1000")));
    }

    @Test
    public void pluralsFollowTheLastTwoDigits() {
        String[] days = {"day", "days", "many"};
        int[] numbers = {1, 21, 3, 22, 5, 11, 12, 112, 0, -2};
        // 11, 12 and 112 take the third form because their last two digits are 11 or 12. Otherwise
        // a last digit of 1 gives the first form and 2 or 3 the second, and 0 and 5 give the
        // third; -2 takes the second form.
        String[] forms = {"day", "day", "days", "days", "many", "many", "many", "many", "many", "days"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(String.valueOf(numbers[i]), forms[i], AppUtils.pluralize(numbers[i], days));
        }
    }

    @Test
    public void reminderCountsWholeDaysPlusOne() throws Throwable {
        DetailDao details = new DetailDao(context);
        details.add(new Detail("Permit", 0, 30, 2));
        long permit = details.listUntracked().stream().filter(d -> d.getName().equals("Permit")).findFirst().get().getId();
        ServiceNotification service = Robolectric.buildService(ServiceNotification.class).create().get();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        new TrackingDao(context).add(new Track(2, "", "30", daysAgo(29), permit));
        // checkTask is run directly, so the check happens once and synchronously, without
        // advancing the looper.
        service.checkTask.run();
        // 29 days against a 30-day interval posts nothing.
        assertEquals(0, shadowOf(notifications).size());

        // The pause keeps the second record's stored time later than the first, so that it is
        // taken as the permit's newest.
        Thread.sleep(1100);
        new TrackingDao(context).add(new Track(2, "", "30", daysAgo(30), permit));
        service.checkTask.run();
        // At 30 days the same check posts one notification.
        assertEquals(1, shadowOf(notifications).size());
    }
}
