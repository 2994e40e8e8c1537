package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.replacement.free.R;

import app.base.AppUtils;
import app.base.StatusException;
import app.entity.Car;
import app.entity.Distance;

/**
 * Управляет записями показаний одометра ТС
 * 
 */
public class DistanceDao extends DatabaseAccess  {

	public DistanceDao(Context context) {
		super(context);
	}

	/**
	 * Добавляет запись очередного показания одометра в БД
	 * 
	 * @throws StatusException
	 */
	public void addReading(Distance instance) throws StatusException {
		// разница пробега от последней добавленной дистанции вперед
		// во избежание записи ошибочных показаний одометра с опечатками
		int delta = 0;
		
		// delta is the distance from the cached getOdometer() value to the new reading. A reading
		// not above it is treated as passing getMax(). With getMax() 999999, getOdometer() 999000
		// and reading 500, delta is 500 + 999 = 1499. An equal reading yields delta = getMax().
		if (AppUtils.cache.getOdometer() < instance.getCurrent()) {
			delta = instance.getCurrent() - AppUtils.cache.getOdometer();
		} else {
			delta = instance.getCurrent()
						+ (AppUtils.cache.getMax() - AppUtils.cache.getOdometer());
		}
		
		// The range check wins over the jump check: a reading outside 0..getMax() gives error_1. A
		// jump over 10000 gives error_2 unless the instance date equals 0.
		if (instance.getCurrent() < 0 || instance.getCurrent() > AppUtils.cache.getMax()) {
			throw new StatusException(R.string.setupdistancedialog_error_1);
		} else if (delta > 10000 && !instance.getDate().equals(0)) {
			throw new StatusException(R.string.setupdistancedialog_error_2);
		} else {
			Long datetime = System.currentTimeMillis() / 1000;
			ContentValues values = new ContentValues();
			values.put("car_id", AppUtils.cache.getId());
			values.put("current", instance.getCurrent());
			// The stored date is the current time, not the instance's date.
			values.put("date", datetime);
			database.insert("distance_list", null, values);
			// The cache changes only after the insert, so the next delta is measured from this
			// reading.
			AppUtils.cache.setOdometer(instance.getCurrent());
			AppUtils.logDebug("Километраж обновлен");
		}

	}

	/**
	 * Удаляет последнюю внесенную запись о показании одометра для заданного
	 * ТС
	 * 
	 */
	public void deleteLast(Car car) {
		// если записей для данного ТС нет, ничего не удаляется
		Cursor c = database.rawQuery(
				"SELECT _id FROM distance_list WHERE car_id=?" + " ORDER BY date DESC LIMIT 1",
				new String[] { car.getId().toString() });

		// If the car has no readings, only a log line is written.
		if (c != null) {
			if (c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				database.delete("distance_list", "_id=?", new String[] { Integer.valueOf(
						c.getInt(idIndex)).toString() });
				AppUtils.logDebug("Последнее показание удалено");
			} else {
				AppUtils.logDebug("Отсутствует последнее показание");
			}
			c.close();
		}

	}

	/**
	 * Выбирает последнее пройденное расстояние
	 * @return запись с пробегом, если есть записи пробега, или запись с пробегом = 0
	 * или null, если запрос не вернул курсор
	 */
	public Distance getLast(Car car) {
		Distance instance = null;

		Cursor c = database.rawQuery("SELECT current, date "
				+ "FROM distance_list " + "WHERE car_id=? " + "ORDER BY date DESC LIMIT 1",
				new String[] { car.getId().toString() });

		if (c != null) {
			// читаем индексы столбцов
			int currentIndex = c.getColumnIndex("current");
			int dateIndex = c.getColumnIndex("date");

			// A car with no readings gets a Distance with reading 0 and date 0. null is returned
			// only when there is no cursor.
			if (c.moveToFirst()) {
				// заносим в объект последнее показание
				instance = new Distance(car.getId().toString(), c.getInt(currentIndex), c.getInt(dateIndex));
			} else {
				// создаем объект с 0-ым показанием для первоначальной записи
				instance = new Distance(car.getId().toString(), 0, 0);
			}
			c.close();
		}

		return instance;
	}


}
