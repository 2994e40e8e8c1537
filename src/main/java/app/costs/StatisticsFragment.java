/*
 * Computes the average fuel consumption and the fuel, other and total costs for the current car
 * over a chosen period, then shows them. The period bounds firstDate and lastDate are kept in
 * seconds; onCreate sets them to the last month, and two EditText fields show them as dd.MM.yyyy
 * and open a DatePickerDialog when clicked. Picking a date rewrites the field and the bound and
 * calls calculate, which runs two queries on the costs table and stores the results in fields;
 * updateViews then writes them out once the views exist.
 */
package app.costs;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.replacement.free.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.base.AppUtils;
import app.db.DatabaseAccess;

/**
 * Fragment for show average driving information
 *
 */
public class StatisticsFragment extends Fragment {

    /**
     * These fields show the bounds and are read back when a picker opens, to set its starting day.
     */
    EditText firstDateInput, lastDateInput;

    /**
     * Start of the period, in seconds
     **/
    public int firstDate = 0;

    /** End of the period, in seconds */
    public int lastDate = 0;

    /** Consumption */
    double consumption;

    /**
     * Costs for fuel
     */
    double fuelCosts;
    /**
     * All other costs
     */
    double otherCosts;
    /**
     * Sum of other and fuel costs
     */
    double totalCosts;


    /* View components */

    /**
     * View for output consumption
     */
    TextView consumptionView;
    /**
     * View for output fuel costs
     */
    TextView costsFuelView;
    /**
     * View for output other costs
     */
    TextView costsOtherView;
    /**
     * View for output costs sum
     */
    TextView costsSumView;

    /**
     * Database connector DAO
     */
    DatabaseAccess database;

    /**
     * Creates fragment
     *
     * @return Fragment
     */
    static public Fragment newInstance() {
        return new StatisticsFragment();
    }

    /**
     * Update views
     */
    private void updateViews() {
        // A value of 100 or more, which includes the Infinity or NaN produced when the distance is
        // zero, shows the not-enough message instead of a number.
        String consumptionResult = consumption < 100 ? String.format("%.2f", consumption) + " ¤" : getString(R.string.stat_fuel_not_enough);
        consumptionView.setText(consumptionResult);

        // String.valueOf prints the rounded double as it is, so 12.5 appears as "12.5", not
        // "12.50".
        costsFuelView.setText(String.valueOf(fuelCosts) + " \u00A4");
        costsOtherView.setText(String.valueOf(otherCosts) + " \u00A4");
        costsSumView.setText(String.valueOf(totalCosts) + " \u00A4");
    }

    /**
     * Creates the database connector; the default period is the last month
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new DatabaseAccess(getActivity());

        // A bound of 0 means no period has been set yet; lastDate then becomes now and firstDate
        // the same moment one month earlier, both cut to whole seconds in an int.
        if (firstDate == 0) {
            Calendar cal = Calendar.getInstance();
            this.lastDate = (int) (cal.getTimeInMillis() / 1000);
            cal.add(Calendar.MONTH, -1);
            this.firstDate = (int) (cal.getTimeInMillis() / 1000);
        }
    }

    /**
     * Make some calculation, updating views and controls
     *
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.page_stat, container, false);

        this.firstDateInput = (EditText) rootView.findViewById(R.id.firstDate);
        this.lastDateInput = (EditText) rootView.findViewById(R.id.lastDate);

        // Multiplying by 1000L makes the seconds-to-milliseconds product a long, so it cannot
        // overflow int.
        String dateString = (String) android.text.format.DateFormat.format("dd.MM.yyyy", (firstDate * 1000L));
        this.firstDateInput.setText(dateString);

        dateString = (String) android.text.format.DateFormat.format("dd.MM.yyyy", (lastDate * 1000L));
        this.lastDateInput.setText(dateString);

        this.firstDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();

                // Non-lenient parsing rejects impossible days; on any parse failure today keeps
                // the current date, so the picker opens on today.
                DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
                formatter.setLenient(false);
                try {
                    today.setTime(formatter.parse(firstDateInput.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int mYear = today.get(Calendar.YEAR);
                int mMonth = today.get(Calendar.MONTH);
                // Calendar months are zero-based, and DatePickerDialog takes them the same way.
                int mDay = today.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int sYear, int sMonth,
                                                  int sDay) {
                                String sYearString = String.valueOf(sYear);
                                // The picker gives a zero-based month, so 1 is added for display;
                                // day 5 with month index 2 becomes "05" and "03".
                                String sMonthString = String.valueOf(sMonth + 1);
                                String sDayString = String.valueOf(sDay);
                                if (sDay < 10) {
                                    sDayString = "0" + sDayString;
                                }

                                if (sMonth + 1 < 10) {
                                    sMonthString = "0" + sMonthString;
                                }

                                firstDateInput.setText(sDayString + "." + sMonthString + "." + sYearString);

                                Calendar clndr = Calendar.getInstance();
                                // The bound starts at 00:00:00 of the chosen day, where that
                                // day's costs are stored.
                                clndr.set(sYear, sMonth, sDay, 0, 0, 0);
                                firstDate = (int) (clndr.getTimeInMillis() / 1000);
                                AppUtils.logDebug("calculate from firstDate");
                                calculate();
                            }
                        }, mYear, mMonth, mDay);

                dpd.show();
            }
        });

        this.lastDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar today = Calendar.getInstance();

                DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                formatter.setLenient(false);
                try {
                    today.setTime(formatter.parse(lastDateInput.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                int mYear = today.get(Calendar.YEAR);
                int mMonth = today.get(Calendar.MONTH);
                int mDay = today.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int sYear, int sMonth,
                                                  int sDay) {
                                String sYearString = String.valueOf(sYear);
                                String sMonthString = String.valueOf(sMonth + 1);
                                String sDayString = String.valueOf(sDay);
                                if (sDay < 10) {
                                    sDayString = "0" + sDayString;
                                }

                                if (sMonth + 1 < 10) {
                                    sMonthString = "0" + sMonthString;
                                }

                                lastDateInput.setText(sDayString + "." + sMonthString + "." + sYearString);

                                Calendar clndr = Calendar.getInstance();
                                // Setting only three fields keeps the hour, minute and second from
                                // getInstance, so lastDate falls at the current clock time of the
                                // chosen day.
                                clndr.set(sYear, sMonth, sDay);
                                lastDate = (int) (clndr.getTimeInMillis() / 1000);
                                AppUtils.logDebug("calculate from lastDate");
                                calculate();
                            }
                        }, mYear, mMonth, mDay);

                dpd.show();
            }
        });

        consumptionView = (TextView) rootView.findViewById(R.id.consumption);
        costsFuelView = (TextView) rootView.findViewById(R.id.costsFuel);
        costsOtherView = (TextView) rootView.findViewById(R.id.costsOther);
        costsSumView = (TextView) rootView.findViewById(R.id.costsSum);


        calculate();
        AppUtils.logDebug("calculate from onCreateView");
        return rootView;
    }

    /**
     * Calculate average fuel consumption and costs statistics (fuel and other), then update views
     */
    public void calculate() {
        double result = 0;
        // The car id comes from AppUtils.cache and is bound as a query argument, while the period
        // bounds go into the SQL text as integers.
        String car_id = AppUtils.cache.getId().toString();
        // avg cons
        Cursor cr = this.database.queryWithArgs(
                "SELECT odometer, volume FROM `costs` WHERE (date >=" + firstDate + ") AND (date <=" + lastDate + ") AND car_id = ? AND (category=1 OR pcategory=1) ORDER BY odometer ASC",
                new String[]{car_id}
        );

        if (cr != null) {
            int dist = 0;

            // With no rows the loop is skipped and result stays 0.
            if (cr.moveToFirst()) {
                double volume = 0;

                int volumeIndex = cr.getColumnIndex("volume");
                int odometerIndex = cr.getColumnIndex("odometer");

                int odometerPrev = 0;
                int count = cr.getCount();
                boolean isFirst = true;


                int i = 0;
            /*
             * Цикл обработки расходов топлива.
             * Важно именно простое вычитание величин одометра.
             * Если исключаем последнюю запись - то не суммируем объем
             * */
                do {
                    // i counts the rows read so far, so that the last row can be recognized by
                    // comparing it with count.
                    i++;

                    int currentOdometer = cr.getInt(odometerIndex);

                    // The first row only sets odometerPrev; dist is the sum of the differences
                    // between consecutive odometer readings in ascending order.
                    if (! isFirst) {
                        int diff = currentOdometer - odometerPrev;
                        if (diff < 0) {
                            // odometer rolled over its maximum
                            diff = currentOdometer + (AppUtils.cache.getMax() - odometerPrev);
                        }
                        dist += diff;
                    }


                    odometerPrev = currentOdometer;

                    // The volume of the last row is not added.
                    if (count != i) {
                        volume += cr.getFloat(volumeIndex);
                    }

                    isFirst = false;
                } while (cr.moveToNext());

                // With one row there is no distance and result stays 0. Odometers 1000, 1500 and
                // 2000 with volumes 40, 35 and 30 give dist 1000 and volume 75, so result is 7.5;
                // if several rows share one reading, dist is 0 and the division gives Infinity or
                // NaN.
                if (count > 1) {
                    result = volume / dist * 100;
                }
            }
            cr.close();
        }
        // consumption is 0 when the period holds no fuel rows or only one.
        consumption = result;

        double fcosts = 0;
        double ocosts = 0;

        // This query takes every row of the car in the period, fuel or not.
        cr = this.database.queryWithArgs(
                "SELECT price, category, pcategory, volume  FROM `costs` WHERE (date >=" + firstDate + ") AND (date <=" + lastDate + ") AND car_id = ?",
                new String[]{car_id}
        );

        if (cr != null) {

            if (cr.moveToFirst()) {
                final int priceCol = cr.getColumnIndex("price");
                final int catCol = cr.getColumnIndex("category");
                final int pCatCol = cr.getColumnIndex("pcategory");
                final int volCol = cr.getColumnIndex("volume");

                final int catFuel = 1;

                do {
                    // A row counts as fuel when category or pcategory is 1, as in the first query,
                    // and costs price times volume, so price 50 and volume 40 add 2000; any other
                    // row adds its price alone.
                    if (catFuel == cr.getInt(catCol) || catFuel == cr.getInt(pCatCol)) {
                        fcosts += cr.getFloat(priceCol) * cr.getFloat(volCol);
                    } else {
                        ocosts += cr.getFloat(priceCol);
                    }
                } while (cr.moveToNext());
            }

            cr.close();
        }

        // Rounds to cents: 12.346 becomes 1234.6, then 1235, then 12.35. The total is rounded from
        // the unrounded sum, so it can differ by a cent from fuelCosts plus otherCosts.
        totalCosts = Math.round((fcosts + ocosts) * 100.0) / 100.0;

        fuelCosts = Math.round(fcosts * 100.0) / 100.0;
        otherCosts = Math.round(ocosts * 100.0) / 100.0;

        // calculate is public and can run before onCreateView assigns the views; the check then
        // skips output and leaves the results in the fields.
        if (consumptionView != null) {
            updateViews();
        }
    }
}
