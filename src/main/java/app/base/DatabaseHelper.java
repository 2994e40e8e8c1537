/*
 * Creates the app's SQLite schema at version 1 and seeds it with default service items and cost
 * categories. onCreate builds six tables, stores the database handle in a field, then calls the
 * private insert helpers, which read that field and the saved context for localized names.
 * onUpgrade is empty, so changes to onCreate reach only databases created fresh.
 */
package app.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.replacement.free.R;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Set only inside onCreate. The insert helpers depend on it, so they work only during and
     * after that call.
     */
    private SQLiteDatabase db;
    private Context context;

    public DatabaseHelper(Context context, String name){
        super(context, name, null, 1);
        this.context = context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table cars_list ("
                + "_id INTEGER primary key autoincrement,"
                + "name TEXT,"
                + "engine INTEGER,"
                + "max INTEGER)");

        db.execSQL("create table distance_list ("
                + "_id INTEGER primary key autoincrement,"
                + "car_id TEXT,"
                + "current INTEGER,"
                + "date INTEGER)");

        db.execSQL("create table details_list ("
                + "_id INTEGER primary key autoincrement,"
                + "name TEXT,"
                + "image TEXT,"
                + "type INTEGER,"
                + "engine INTEGER,"
                + "service INTEGER)");

        db.execSQL("create table tracking_list ("
                + "_id INTEGER primary key autoincrement,"
                + "car_id INTEGER,"
                + "comment TEXT,"
                + "detail_id INTEGER,"
                + "add_km INTEGER,"
                + "res_km INTEGER,"
                + "later INTEGER,"
                + "date INTEGER)");

        db.execSQL("create table categories ("
                + "_id INTEGER primary key autoincrement,"
                + "name INTEGER,"
                + "parent INTEGER,"
                + "sort INTEGER,"
                + "last_price REAL )");

        db.execSQL("create table costs ("
                + "_id INTEGER primary key autoincrement,"
                + "category INTEGER,"
                + "pcategory INTEGER,"
                + "volume REAL,"
                + "price REAL,"
                + "odometer INTEGER,"
                + "comment TEXT,"
                + "car_id INTEGER,"
                + "date INTEGER)");

        // Must come before the inserts below, which write through this field rather than the db
        // parameter.
        this.db = db;

        // Each line inserts three details_list rows, with engine values 0, 2 and 3, sharing one
        // service distance.
        addDetailItemAllTypes(R.string.db_gear_oil, 0,80000);
        addDetailItemAllTypes(R.string.db_engine_oil, 0,16000);
        addDetailItemAllTypes(R.string.db_power_steering_fluid, 0,120000);
        addDetailItemAllTypes(R.string.db_gearbox_oil, 0,75000);
        addDetailItemAllTypes(R.string.db_oil_filter, 0,16000);
        addDetailItemAllTypes(R.string.db_fuel_filter, 0,25000);
        addDetailItemAllTypes(R.string.db_air_filter, 0,20000);
        addDetailItemAllTypes(R.string.db_timing_belt, 0,100000);
        addDetailItemAllTypes(R.string.db_antifreeze, 0,60000);
        addDetailItemAllTypes(R.string.db_coolant, 0,60000);
        addDetailItemAllTypes(R.string.db_brake_fluid, 0,57000);
        addDetailItemAllTypes(R.string.db_candles, 0,18000);
        addDetailItemAllTypes(R.string.db_brake_pads, 0,15000);
        addDetailItemAllTypes(R.string.db_brakes, 0,30000);
        addDetailItemAllTypes(R.string.db_brake_drums, 0,15000);

        // Each line inserts one row with engine 1. Several distances differ from the group above,
        // e.g. engine oil is 8000 here against 16000 there.
        addDetailItem(R.string.db_gear_oil, 0, 80000);
        addDetailItem(R.string.db_engine_oil, 0, 8000);
        addDetailItem(R.string.db_power_steering_fluid, 0, 120000);
        addDetailItem(R.string.db_gearbox_oil, 0, 70000);
        addDetailItem(R.string.db_oil_filter, 0, 8000);
        addDetailItem(R.string.db_fuel_filter, 0, 25000);
        addDetailItem(R.string.db_air_filter, 0, 20000);
        addDetailItem(R.string.db_timing_belt, 0, 100000);
        addDetailItem(R.string.db_antifreeze, 0, 60000);
        addDetailItem(R.string.db_coolant, 0, 60000);
        addDetailItem(R.string.db_brake_fluid, 0, 57000);
        addDetailItem(R.string.db_candles, 0, 100000);
        addDetailItem(R.string.db_brake_pads, 0, 5000);
        addDetailItem(R.string.db_brakes, 0, 5000);
        addDetailItem(R.string.db_brake_drums, 0, 5000);

        // Explicit ids let parents refer to them: rows 2 to 5 have parent 1, the fuel category,
        // while parent 0 marks top-level entries. sort and last_price start at 0.
        addCategory(1, R.string.db_fuel, 0);
        addCategory(2, R.string.db_p1, 1);
        addCategory(3, R.string.db_p2, 1);
        addCategory(4, R.string.db_p3, 1);
        addCategory(5, R.string.db_p4, 1);
        addCategory(6, R.string.db_fines, 0);
        addCategory(7, R.string.db_service, 0);
        addCategory(8, R.string.db_credit, 0);
        addCategory(9, R.string.db_accessories, 0);
        addCategory(10, R.string.db_washing, 0);
    }

    private void addCategory(int _id, int stringId, int parent){
        db.execSQL("INSERT INTO categories (_id, name, parent, sort, last_price) VALUES  (?, ?, ?, 0, 0)",
                new Object[]{_id, context.getString(stringId), parent});
    }

    /**
     * The helpers below pass a fixed value as engine and their own engine argument as type. Every
     * call in onCreate passes 0, so every seeded row gets type 0.
     */
    private void addDetail(int stringId, int engine, int distance, int type){
        // distances are stored in miles for the English locale
        if(context.getString(R.string.language).equals("en"))
            distance *= 0.621;
        // service receives the distance after the mile conversion above, which multiplies as
        // double and truncates back to int: 80000 becomes 49680 and 15000 becomes 9315.
        db.execSQL("INSERT INTO details_list (name, type, engine, service) VALUES  (?, ?, ?, ?)",
                new Object[]{context.getString(stringId), type, engine, distance});
    }

    private void addDetailItem(int stringId, int engine, int distance){
        addDetail(stringId, 1, distance, engine);
    }

    /**
     * Inserts rows in the order engine 0, 2, 3, so their autoincrement ids follow that order.
     */
    private void addDetailItemAllTypes(int stringId, int engine, int distance){
        addDetail(stringId, 0, distance, engine);
        addDetail(stringId, 2, distance, engine);
        addDetail(stringId, 3, distance, engine);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

}
