package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.entity.Track;

/**
 * Управляет списком отслеживаемых деталей/расходников
 * 
 */
public class TrackingDao extends DatabaseAccess  {

	public TrackingDao(Context context) {
		super(context);
	}

	/**
	 * Добавляет запись о новой операции в БД
	 * 
	 * @param instance
	 */
	public void add(Track instance) {

		ContentValues values = new ContentValues();
		values.put("car_id", instance.getCarId());
		values.put("comment", instance.getComment());
		values.put("detail_id", instance.getDetailId());
		values.put("add_km", instance.getDate());				
		values.put("res_km", instance.getCurrent());			
		values.put("later", instance.getInitial());		
		values.put("date", instance.getUpdatedAt());

		database.insert("tracking_list", null, values);

		AppUtils.logDebug(getClass().getSimpleName() + ".create(" + instance.getId() + ")");
	}

	/**
	 * Удаляет из хранилища историю проведенных операций по заданной детали
	 * @param instance
	 */
	public void removeByDetail(Track instance) {
		// Removes every operation for the detail, the "f_sys" marker included, but only for the
		// current car.
		String[] params_1 = { instance.getDetailId().toString(),  
							AppUtils.cache.getId().toString()};				
		database.execSQL("DELETE FROM tracking_list WHERE detail_id=? AND car_id = ?", params_1);
		AppUtils.logDebug(getClass().getSimpleName() + ".delete(" + instance.getDetailId() + ")");	
	}

	
	/**
	 * Удаляет отдельно взятую операцию с заданной деталью из хранилища
	 * @param instance
	 */
	public void remove(Track instance) {
		Long[] params = { instance.getId() };
		database.execSQL("DELETE FROM tracking_list WHERE _id=?", params);		
		AppUtils.logDebug(getClass().getSimpleName() + ".delete(" + instance.getDetailId() + ")");
	}
	
	
	/**
	 * Формирует список операций по заданной детали
	 * <p>Список сортируется по убыванию даты
	 * 
	 */
	public List<Track> listByDetail(Long detail_id) {

		List<Track> list = new LinkedList<Track>();

		String[] params_2 = { AppUtils.cache.getId().toString(), detail_id.toString() };		
		
		// The inner join drops operations whose detail is gone from details_list.
		Cursor c = database.rawQuery(
				"SELECT t.*, d.name, d.type " + 
					"FROM tracking_list t, details_list d " +			
					"WHERE d._id=t.detail_id " +
					"AND t.car_id=? " +
					"AND t.detail_id=? " +
					"ORDER BY t.date DESC", params_2);
		
		if (c != null) {
			if (c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				int commentIndex = c.getColumnIndex("comment");
				int datetimeIndex = c.getColumnIndex("date");
				int detailNameIndex = c.getColumnIndex("name");
				int instanceTypeIndex = c.getColumnIndex("type");
				// add_km is passed as the last constructor argument.
				int instanceDateIndex = c.getColumnIndex("add_km");

				do {
					Track instance = new Track(c.getLong(idIndex),
							c.getString(detailNameIndex), c.getString(commentIndex),
							c.getLong(datetimeIndex),
							c.getInt(instanceTypeIndex),
							c.getInt(instanceDateIndex));

					list.add(instance);		

				} while (c.moveToNext());

			}
			c.close();
		}

		return list;
	}
	
	

	/**
	 * Вычисляет кол-во отслеживаемых деталей, которые просрочены
	 * или имеют системную отметку
	 * 
	 * @return
	 */
	public int countOverdue() {
		int result = 0;

		int later = 0, instanceDate = 0, instanceRemain = 0;

		Cursor c = null;

		// With no cached car, the count is 0.
		if (AppUtils.cache != null) {
			// читает последнюю операцию по каждой детали текущего ТС
			c = database
					.rawQuery(
							"SELECT * FROM tracking_list t, details_list d "
									+ "WHERE t.car_id=? AND t._id IN (SELECT max( _id ) FROM tracking_list WHERE car_id=? GROUP BY detail_id) AND t.detail_id = d._id",
							new String[] { AppUtils.cache.getId().toString(), 
									AppUtils.cache.getId().toString() });
		
			
		}

		if (c != null) {
			if (c.moveToFirst()) {
				int instanceDateIndex = c.getColumnIndex("add_km"); // дата или пробег начала отсчета
				int instanceRemainIndex = c.getColumnIndex("res_km"); // допустимый интервал
				int instanceTypeIndex = c.getColumnIndex("type");
				int commentIndex = c.getColumnIndex("comment");
				int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000);

				do {

					instanceDate = c.getInt(instanceDateIndex);
					instanceRemain = c.getInt(instanceRemainIndex);

					// Type 2 counts whole days since add_km, plus one: 3 days and 100 seconds give
					// 4. Other types count distance with the same wrap as DistanceDao.addReading.
					// getMax() 999999, getOdometer() 200 and add_km 999800 give 200 + 199 = 399.
					if (c.getInt(instanceTypeIndex) == 2) { // интервал по времени
						// целиком кол-во дней с начала ее использования
						later = (now - instanceDate) / (3600 * 24) + 1;
					} else { // дистанция
						if (instanceDate <= AppUtils.cache.getOdometer()) {
							// меньше или равно общего пробега
							later = AppUtils.cache.getOdometer() - instanceDate;
						} else {
							later = AppUtils.cache.getOdometer()
										+ (AppUtils.cache.getMax() - instanceDate);
						}
					}

					// Only a value strictly above res_km counts as overdue. Rows tagged "f_sys"
					// count regardless.
					if (later > instanceRemain || c.getString(commentIndex).equals("f_sys")) {
						result++;
					}
				} while (c.moveToNext());
			}
			c.close();
		}

		return result;
	}

	/**
	 * Читает самую свежую операцию по заданной детали
	 * 
	 * @return найденная операция или null
	 */
	public Track getLatestByDetail(Long detail_id) {

		String[] params = { AppUtils.cache.getId().toString(), detail_id.toString() };

		// Unlike countOverdue and listDue, the latest operation here is chosen by date, not by the
		// highest _id.
		String query = "SELECT * FROM tracking_list t, details_list d "
				+ "WHERE t.detail_id=d._id AND t.car_id=? AND t.detail_id=? "
				+ "ORDER BY date DESC LIMIT 1";

		Cursor c = database.rawQuery(query, params);

		Track instance = null;

		if (c != null) {
			if (c.moveToFirst()) {
				int instanceTagIndex = c.getColumnIndex("comment");
				int detailNameIndex = c.getColumnIndex("name");
				int detailServiceIndex = c.getColumnIndex("service");
				int detailTypeIndex = c.getColumnIndex("type");

				// Only the tag, name, service and type are copied. The result is null when the
				// detail has no operation on this car.
				instance = new Track(c.getString(instanceTagIndex), c
						.getString(detailNameIndex), c.getInt(detailServiceIndex),
						c.getInt(detailTypeIndex));
			}
			c.close();
		}

		return instance;
	}

	/**
	 * Выбирает записи последнего обслуживания по всем уже
	 * обслуживавшимся деталям текущего ТС.
	 * <p>
	 * Для деталей с интервалом по времени вычисляет кол-во прошедших дней,
	 * для остальных — пройденное расстояние.
	 * 
	 */
	public List<Track> listLatestStatus() {

		List<Track> list = new LinkedList<Track>();

		String[] params = { AppUtils.cache.getId().toString() };

		// detail_id is renamed _id inside the subquery so that it joins on d._id. Only details
		// already serviced on this car appear.
		String query = "SELECT d.*, t.add_km km, t.comment cmt, t.res_km service "
				+ "FROM details_list d, "
				+ "(SELECT add_km, comment, res_km, detail_id _id FROM tracking_list WHERE _id IN (SELECT max(_id) FROM tracking_list WHERE car_id = ? GROUP BY detail_id)) t "
				+ "WHERE d._id = t._id " + "ORDER BY name ASC";

		Cursor c = database.rawQuery(query, params);

		if (c != null) {
			if (c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				int nameIndex = c.getColumnIndex("name");
				int typeIndex = c.getColumnIndex("type");
				int engineIndex = c.getColumnIndex("engine");
				int serviceIndex = c.getColumnIndex("service");
				int kmIndex = c.getColumnIndex("km");
				int commentIndex = c.getColumnIndex("cmt");

				int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000);

				do {
					Integer km = c.getInt(kmIndex);
					Integer later = 0, date = 0;

					// Time-interval details fill date with whole days and leave later at 0. There
					// is no +1 here, unlike countOverdue and listDue. Other details fill later
					// with distance and leave date at 0.
					if (c.getInt(typeIndex) == 2) { // интервал по времени
						// целиком кол-во дней с начала ее использования
						date = (now - km) / (3600 * 24);
					} else {
						// меньше или равно общего пробега
						if (km <= AppUtils.cache.getOdometer()) {
							later = AppUtils.cache.getOdometer() - km;
						} else {
							later = AppUtils.cache.getOdometer()
										+ (AppUtils.cache.getMax() - km);
						}
					}

					Track instance = new Track(c.getLong(idIndex),
							c.getString(nameIndex), c.getInt(typeIndex),
							c.getInt(engineIndex), c.getInt(serviceIndex), later,
							c.getString(commentIndex), date);

					list.add(instance);

				} while (c.moveToNext());

			}
			c.close();
		}
		return list;
	}

	
	/**
	 * Формирует список отслеживаемых деталей текущего ТС, которые просрочены
	 * или имеют системную отметку
	 * <p>
	 * Для каждой детали учитывается только последняя операция
	 * 
	 */
	public List<Track> listDue() {

		List<Track> list = new LinkedList<Track>();

		String[] params = { AppUtils.cache.getId().toString(), AppUtils.cache.getId().toString() };

		// ORDER BY later sorts on the stored column, not on the value computed below.
		Cursor c = database
				.rawQuery(
						"SELECT * FROM tracking_list t, details_list d "
								+ "WHERE t.car_id=? AND t._id IN (SELECT max( _id ) FROM tracking_list WHERE car_id=? GROUP BY detail_id) "
								+ "AND t.detail_id = d._id " + "ORDER BY later ASC", params);

		if (c != null) {
			if (c.moveToFirst()) {
				int detailIdIndex = c.getColumnIndex("detail_id");
				int instanceDateIndex = c.getColumnIndex("add_km");
				int instanceRemainIndex = c.getColumnIndex("res_km");
				int commentIndex = c.getColumnIndex("comment");
				int nameIndex = c.getColumnIndex("name");
				int typeIndex = c.getColumnIndex("type");

				int instanceDate = 0, instanceRemain = 0, later = 0, elapsed = 0;
				int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000);

				do {

					instanceDate = c.getInt(instanceDateIndex);
					instanceRemain = c.getInt(instanceRemainIndex);

					if (c.getInt(typeIndex) == 2) { // интервал по времени
						// целиком кол-во дней с начала ее использования
						elapsed = (now - instanceDate) / (3600 * 24);
						// The +1 makes a time detail due once its whole days reach res_km: 30 days
						// elapsed against 30 gives later 31.
						later = elapsed + 1;
					} else { // дистанция
						if (instanceDate <= AppUtils.cache.getOdometer()) {
							// меньше или равно общего пробега
							elapsed = AppUtils.cache.getOdometer() - instanceDate;
						} else {
							elapsed = AppUtils.cache.getOdometer()
										+ (AppUtils.cache.getMax() - instanceDate);
						}
						later = elapsed;
					}

					// The overrun passed on is elapsed - res_km, e.g. 15200 - 15000 = 200. For
					// "f_sys" rows not yet due it is negative.
					if (later > instanceRemain
							|| c.getString(commentIndex).equals("f_sys")) {

						// This Track carries detail_id, not the tracking row's _id.
						Track instance = new Track(c.getLong(detailIdIndex), c
								.getString(nameIndex), c.getInt(typeIndex),
								AppUtils.cache.getEngine(), elapsed - instanceRemain, c
										.getString(commentIndex));
						list.add(instance);
					}
				} while (c.moveToNext());
			}
			c.close();
		}

		return list;
	}
	

}
