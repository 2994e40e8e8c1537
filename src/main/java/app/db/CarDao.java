/*
 * Stores and reads car rows in the cars_list table through the static SQLiteDatabase that the
 * DatabaseAccess constructor opens, so creating a CarDao also picks which database every DAO uses.
 * addCar and updateCar first run checkNameExists, which throws StatusException when another row
 * already has the name. deleteCar removes the car's rows from three dependent tables before the
 * car itself. getAllCars joins each car to its most recent distance record so the list carries a
 * current reading.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.base.StatusException;
import app.entity.Car;

public class CarDao extends DatabaseAccess {

	public CarDao(Context context) {
		super(context);
	}

	/**
	 * Counts rows that already use the car's name. On update, the car's own _id is excluded so
	 * that saving an unchanged name is not a clash. Example: renaming car 5 to "Lada" while car 7
	 * is "Lada" matches one row, so count is 1 and the exception is thrown.
	 */
	private void checkNameExists(Car car, boolean isUpdate) throws StatusException {
		String sql;
		String[] args;

		if (isUpdate) {
			sql = "name = ? AND _id != ?";
			args = new String[] {car.getName(), car.getId().toString()};
		} else {
			sql = "name = ?";
			args = new String[] {car.getName()};
		}

		Cursor cursor = DatabaseAccess.database.query(
				"cars_list",
				null,
				sql,
				args,
				null,
				null,
				null);
		int count = cursor.getCount();

		cursor.close();

		if (count > 0) {
			throw new StatusException(R.string.addcardialog_car_exists);
		}
	}

	public void addCar(Car car) throws StatusException {
		checkNameExists(car, false);

		ContentValues values = new ContentValues();
		values.put("name", car.getName());
		values.put("max", car.getMax());
		values.put("engine", car.getEngine());
		database.insert("cars_list", null, values);

		AppUtils.logDebug("Машина добавлена " + car.toString());
	}

	public void deleteCar(Car car) {
		// The single id fills the one placeholder in each of the four statements below.
		final Long [] params = new Long [] {car.getId()};

		// Rows that reference the car through car_id go first, and the cars_list row is deleted
		// last.
		database.execSQL("DELETE FROM tracking_list WHERE car_id=?", params);
		database.execSQL("DELETE FROM distance_list WHERE car_id=?", params);
		database.execSQL("DELETE FROM costs WHERE car_id=?", params);
		database.execSQL("DELETE FROM cars_list WHERE _id=?", params);

		AppUtils.logDebug(getClass().getSimpleName() + ".delete(" + car.getId() + ")");
	}

	/**
	 * Returns null when no row has this id. Only name and max are read, so the other fields are
	 * whatever the two-argument Car constructor sets.
	 */
	public Car getCar(Long id) {
		Car car = null;

		Cursor cursor = database.query(
				"cars_list",
				null,
				"_id = ?",
				new String[] {id.toString()},
				null,
				null,
				null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				final int columnName = cursor.getColumnIndex("name");
				final int columnMax = cursor.getColumnIndex("max");
				car = new Car(cursor.getString(columnName),
						cursor.getInt(columnMax));
			}

			cursor.close();
		}

		return car;
	}

	public List<Car> getAllCars() {
		List<Car> carList = new LinkedList<Car>();

		// The correlated subquery picks the _id of the car's distance_list row with the latest
		// date, and the LEFT JOIN keeps cars that have no such row. IFNULL then gives them current
		// 0. Results are sorted by name.
		final Cursor cursor = database.rawQuery(
				"SELECT c.*, IFNULL(d0.current, 0) current FROM " +
						"cars_list c LEFT JOIN distance_list d0 ON d0._id = " +
						"( " +
						"SELECT d1._id FROM distance_list d1 WHERE " +
						"d1.car_id = c._id ORDER BY date DESC LIMIT 1 " +
						") " +
						"ORDER BY c.name ASC", null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				final int columnId = cursor.getColumnIndex("_id");
				final int columnName = cursor.getColumnIndex("name");
				final int columnEngine = cursor.getColumnIndex("engine");
				final int columnMax = cursor.getColumnIndex("max");
				final int columnCurrent = cursor.getColumnIndex("current");

				do {
					Car car = new Car((cursor.getLong(columnId)),
							cursor.getString(columnName),
							cursor.getInt(columnEngine),
							cursor.getInt(columnMax),
							cursor.getInt(columnCurrent));
					carList.add(car);
				} while (cursor.moveToNext());
			}

			cursor.close();
		}

		AppUtils.logDebug(carList.toString());

		return carList;
	}

	/**
	 * Only name and max are written; engine is left unchanged.
	 */
	public void updateCar(Car car) throws StatusException {
		checkNameExists(car, true);

		ContentValues values = new ContentValues();
		values.put("name", car.getName());
		values.put("max", car.getMax());
		database.update(
				"cars_list",
				values, "_id = ?",
				new String[] {car.getId().toString()});

		AppUtils.logDebug("Имя машины обновлено");
	}
}
