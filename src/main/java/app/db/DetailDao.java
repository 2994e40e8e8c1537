package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.base.StatusException;
import app.entity.Detail;

/**
 * Управляет записями деталей/расходников на ТС
 * 
 *
 */
public class DetailDao extends DatabaseAccess  {
	
	public DetailDao(Context context) {
		super(context);
	}

	
	/**
	 * Подготавливает пару ключ-значение для БД
	 * 
	 * @param instance - объект, представляющий запись о детали в БД
	 * @return сформированная пара ключ-значения
	 */
	private ContentValues toValues(Detail instance) {	
		ContentValues values = new ContentValues();
		values.put("name", instance.getName());    
		values.put("engine", instance.getEngine());    
		values.put("service", instance.getService());    
		values.put("type", instance.getType());  
		return values;
	}
	
	/**
	 * Проверяет, существует ли уже в БД такая запись с одинаковыми названием и типом двигателя
	 * <p>
	 * При совпадении генерируется исключение
	 * 
	 * @param instance проверяемая запись
	 * @param isForEdit исключать ли из проверки саму редактируемую запись
	 * @throws StatusException
	 */
	private void checkNotDuplicate(Detail instance, boolean isForEdit) throws StatusException {	
		
		Cursor c;
		String[] params;
		String query; // строка запроса
		if (isForEdit) { 
			params = new String[] {instance.getName(), instance.getEngine().toString(), instance.getId().toString()};
			query = "name = ? AND engine = ? AND _id != ?";
		} else {
			params = new String[] {instance.getName(), instance.getEngine().toString()};
			query = "name = ? AND engine = ?";				
		}
		c = database.query("details_list", null, query, params, null, null, null);
		int count = c.getCount();		
		c.close();
		// Only the row count matters. One matching row is enough to reject.
		if (count > 0)
			throw new StatusException(R.string.addunitdialog_unit_exists);
	}

	/**
	 * Добавляет запись о новой детали в общий список деталей
	 * <p>
	 * Предварительно проверяет, что такой детали для этого типа двигателя еще нет.
	 *  
	 * @param instance
	 * @throws StatusException 
	 */
	public void add(Detail instance) throws StatusException {
		// The check runs before the insert, so a duplicate throws StatusException and nothing is
		// written.
		checkNotDuplicate(instance, false);	
		database.insert("details_list", null, toValues(instance));
		AppUtils.logDebug("Деталь добавлена " + instance.toString());	
	}

	/**
	 * Удаляет запись в БД существующей детали
	 * <p>
	 * Удаление записи УДАЛЯЕТ запись из общего списка деталей, а также удаляет все записи
	 * о ней из списка отслеживания.
	 * 
	 * @param instance
	 */
	public void remove(Detail instance) {
		
		// Tracking rows for this detail are removed for every car, not only the current one,
		// before the detail row itself goes.
		Long[] params = { instance.getId() };
		
		// удаляем детали из списка отслеживания
		database.
		execSQL("DELETE FROM tracking_list WHERE detail_id=?", params);
		
		// удаляем из списка деталей
		database.
		execSQL("DELETE FROM details_list WHERE _id=?", params);
		
		AppUtils.logDebug(getClass().getSimpleName() + ".delete(" + instance.getId() + ")");
	}

	

	/**
	 * Формирует список всех деталей/расходников для двигателя текущего ТС вместе с
	 * идентификатором системной записи о детали в списке отслеживания, если она есть
	 */
	public List<Detail> listWithTracking() {
		
		List<Detail> list = new LinkedList<Detail>();

		// Only the current car's rows tagged "f_sys" are joined, and tid is NULL for details
		// without one. addToTracking inserts at most one such row per car and detail, so each
		// detail appears once.
		String[] params = { AppUtils.cache.getId().toString(),  
							"f_sys", 
							AppUtils.cache.getEngine().toString()};
		
		Cursor c = database
				.rawQuery(
						"SELECT d.*, t._id tid "
								+ "FROM details_list d " 
								+ "LEFT JOIN "
								+ "(SELECT * " 
								+ "FROM tracking_list " 							
								+ "WHERE car_id=? AND comment=?) t "				
								+ "ON d._id=t.detail_id " 							
								+ "WHERE d.engine=? " 
								+ "ORDER BY name ASC", params);
		if (c != null) {
			if (c.moveToFirst()) {
				// _id here is the detail's id, because the tracking id comes back under the alias
				// tid.
				int idIndex = c.getColumnIndex("_id");
				int nameIndex = c.getColumnIndex("name");
				int typeIndex = c.getColumnIndex("type");
				int engineIndex = c.getColumnIndex("engine");
				int serviceIndex = c.getColumnIndex("service");
				int trackIdIndex = c.getColumnIndex("tid");

				do {
					Detail instance = new Detail(c.getLong(idIndex),
							c.getString(nameIndex), c.getInt(typeIndex),
							c.getInt(engineIndex), c.getInt(serviceIndex),
							c.getLong(trackIdIndex)); 

					list.add(instance);		

				} while (c.moveToNext());

			}
			c.close();
		}
		return list;
	}


	/**
	 * Формирует список всех записей о деталях/расходниках, которые еще не добавлены
	 * в список отслеживания
	 */
	public List<Detail> listUntracked() {

		List<Detail> list = new LinkedList<Detail>();

		// Complement of listWithTracking: details for the current engine that have no "f_sys" row
		// for the current car.
		String[] params = { AppUtils.cache.getId().toString(), "f_sys",
				AppUtils.cache.getEngine().toString(), };

		Cursor c = database
				.rawQuery(
						"SELECT * "
								+ "FROM `details_list` "
								+ "WHERE "
								+ "_id NOT IN (SELECT detail_id FROM `tracking_list` WHERE car_id=? AND comment=?) "
								+ "AND engine=? " + "ORDER BY name ASC", params);

		if (c != null) {
			if (c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				int nameIndex = c.getColumnIndex("name");
				do {
					Detail instance = new Detail(c.getLong(idIndex), c.getString(nameIndex));
					list.add(instance);
				} while (c.moveToNext());
			}
			c.close();
		}

		return list;
	}

	
	/**
	 * Добавляет деталь в список отслеживания текущего ТС
	 * <p>
	 * Новая запись в списке отслеживания получает нулевой пробег и интервал
	 * обслуживания, заданный для детали.
	 * 
	 * @param instance
	 */
	public void addToTracking(Detail instance) {

		// Seconds since the epoch, stored in the date column.
		Long datetime = System.currentTimeMillis() / 1000;
		Long detail_id = instance.getId();
		// Stays 0 if the detail row is missing, which gives the tracking row a zero interval.
		Integer service = 0;

		// чтение параметра интервала замены детали
		Cursor c = database.rawQuery("SELECT service FROM details_list WHERE _id = ?",
				new String[] { detail_id.toString() });

		if (c != null) {
			if (c.moveToFirst()) {
				int serviceIndex = c.getColumnIndex("service");
				service = c.getInt(serviceIndex);
			}
			c.close();
		}

		// если инфы еще нет в списке, то добавить
		c = database.rawQuery(
				"SELECT _id FROM tracking_list " + "WHERE detail_id = ? AND comment = ? "
						+ "AND car_id = ?",
				new String[] { detail_id.toString(), "f_sys",
									AppUtils.cache.getId().toString() });

		// If the query yields no cursor, nothing is inserted. A row is added only when this car
		// has no "f_sys" row for the detail, so repeated calls still leave one.
		if (c != null) {
			boolean tracked = c.moveToFirst();
			c.close();

			if (!tracked) {
				ContentValues values = new ContentValues();
				values.put("car_id", AppUtils.cache.getId());
				values.put("comment", "f_sys");
				values.put("detail_id", detail_id);
				// add_km 0 is the starting point, and res_km is the interval copied from the
				// detail.
				values.put("add_km", 0);
				values.put("res_km", service);
				values.put("later", 0);
				values.put("date", datetime);

				database.insert("tracking_list", null, values);
			}
		}

		AppUtils.logDebug("Добавлен к отслеживанию " + datetime);
	}


	
	/**
	 * Обновляет запись в хранилище
	 * @throws StatusException 
	 * 
	 */
	public void update(Detail instance) throws StatusException {
		// The record itself is excluded from the duplicate check.
		checkNotDuplicate(instance, true);
		String[] params = { instance.getId().toString() };
		ContentValues values = toValues(instance);
		database.update("details_list", values, "_id = ?", params);
	}
}
