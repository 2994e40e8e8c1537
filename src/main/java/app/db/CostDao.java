package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.entity.Cost;
import app.entity.Cost.CostType;

/**
 * Управляет записями расходов на ТС
 * 
 */
public class CostDao extends DatabaseAccess  {

	public CostDao(Context context) {
		super(context);
	}

	/**
	 * Builds the column set shared by add and update. car_id always comes from the current cached
	 * car, never from the instance, so update also assigns the record to that car.
	 */
	private ContentValues toValues(Cost instance) {

		ContentValues values = new ContentValues();
		values.put("category", instance.getCategory());
		values.put("pcategory", instance.getPcategory());
		values.put("volume", instance.getVolume());
		values.put("price", instance.getPrice());
		values.put("odometer", instance.getOdometer());
		values.put("comment", instance.getComment());
		values.put("car_id", AppUtils.cache.getId());
		values.put("date", instance.getDate());
		return values;
	}

	/**
	 * Записывает новый расход в хранилище
	 * <p>
	 * 
	 * Увеличивает к-во использований связанной категории расходов и запоминает в ней
	 * последнюю цену, при наличии родительской категории делает то же самое и для неё
	 * 
	 * @param instance объект, соответствующий одному расходу в БД
	 */
	public void add(Cost instance) {

		ContentValues values = toValues(instance);

		database.insert("costs", null, values);

		// Each use raises the category's sort counter by one and overwrites last_price with this
		// cost's price.
		database.execSQL("UPDATE categories " + " SET sort=sort+1, last_price="
				+ instance.getPrice() + " WHERE _id=" + instance.getCategory());

		// A pcategory of 0 means there is no parent category. A null pcategory would throw here.
		if (!instance.getPcategory().equals(0L)) {

			database.execSQL("UPDATE categories " + " SET sort=sort+1, last_price="
					+ instance.getPrice() + " WHERE _id=" + instance.getPcategory());

		}
		AppUtils.logDebug(getClass().getSimpleName() + ".create(" + instance.getId() + ")");
	}

	/**
	 * Удаляет расход из хранилища
	 * <p>
	 * 
	 * Предварительно уменьшает счетчики связанной и родительской категорий.
	 * 
	 * @param instance
	 */
	public void remove(Cost instance) {

		Long[] values = { instance.getId() };
		// Both counters must be decremented before the DELETE. The subqueries look up the cost
		// row, and once it is gone they match nothing, so no counter would change. Unlike add, the
		// parent update runs whatever pcategory holds.
		database.execSQL("UPDATE categories SET sort=sort-1 WHERE _id = "
				+ "(SELECT category FROM costs WHERE _id=?)", values);

		database.execSQL("UPDATE categories SET sort=sort-1 WHERE _id = "
				+ "(SELECT pcategory FROM costs WHERE _id=?)", values);

		database.execSQL("DELETE FROM costs WHERE _id=?", values);
		AppUtils.logDebug(getClass().getSimpleName() + ".delete(" + instance.getId() + ")");
	}

	/**
	 * Выбирает запись с заданным идентификатором
	 * 
	 * @param id
	 * 
	 * @return загруженную запись или null, если она не найдена
	 */
	public Cost findById(Long id) {

		Cost cost = null;

		Cursor c = database.query("costs", null, "_id = ?", new String[] { id.toString() }, null,
				null, null);

		// Returns null when no row has this id.
		if (c != null) {
			if (c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				int categoryIndex = c.getColumnIndex("category");
				int pcategoryIndex = c.getColumnIndex("pcategory");
				int volumeIndex = c.getColumnIndex("volume");
				int priceIndex = c.getColumnIndex("price");
				int odometerIndex = c.getColumnIndex("odometer");
				int commentIndex = c.getColumnIndex("comment");
				int dateIndex = c.getColumnIndex("date");

				cost = new Cost(c.getLong(idIndex), c.getLong(categoryIndex),
						c.getLong(pcategoryIndex), c.getFloat(volumeIndex), c.getFloat(priceIndex),
						c.getInt(odometerIndex), c.getString(commentIndex), c.getInt(dateIndex));

			}
			c.close();
		}
		return cost;
	}

	/**
	 * Формирует список записей о расходах текущего ТС
	 * <p>
	 * 
	 * Сортирует записи по убыванию даты, для расходов на топливо также по убыванию показаний
	 * одометра.
	 * 
	 * @param type тип расходов
	 * 
	 * @return сформированный список записей
	 */
	public List<Cost> listByType(CostType type) {

		List<Cost> list = new LinkedList<Cost>();

		Cursor c = null;

		// FUEL selects rows whose category or parent category is 1. Every other type gets the
		// complementary set, so types other than FUEL are not told apart.
		if (type == CostType.FUEL)
			c = queryFuelCosts();
		else 
			c = queryOtherCosts();


		if (c != null) {
			if (c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				int dateIndex = c.getColumnIndex("date");
				int categoryNameIndex = c.getColumnIndex("cname");
				int volumeIndex = c.getColumnIndex("volume");
				int priceIndex = c.getColumnIndex("price");
				// sum is computed by the query as volume*price, e.g. 40 and 1.5 give 60.
				int sumIndex = c.getColumnIndex("sum");
				int odometerIndex = c.getColumnIndex("odometer");
				int commentIndex = c.getColumnIndex("comment"); // описание для не-бензиновых

				do {

					Cost instance = new Cost(c.getLong(idIndex), c.getInt(dateIndex),
							c.getString(categoryNameIndex), c.getFloat(volumeIndex),
							c.getFloat(priceIndex), c.getFloat(sumIndex), c.getInt(odometerIndex),
							c.getString(commentIndex));

					list.add(instance);

				} while (c.moveToNext());

			}
			c.close();
		}

		return list;
	}

	/**
	 * Подготавливает запрос для расходов на бензин
	 * 
	 * @return курсор результата запроса
	 */
	private Cursor queryFuelCosts() {

		String[] params = { AppUtils.cache.getId().toString() };

		// _id DESC breaks ties on equal date and odometer, so the order stays fixed. cname is NULL
		// when the category row is missing.
		return database
				.rawQuery(
						"SELECT volume*price sum, *, (SELECT name FROM categories c WHERE c._id==category) cname FROM costs"
								+ " WHERE (category==1 OR pcategory==1)" // категория или родительская категория == 1
								+ " AND car_id==?" 												
								+ " ORDER BY date DESC, odometer DESC, _id DESC", params);
		
	}

	/**
	 * Подготавливает запрос для расходов на что-то другое
	 * 
	 * @return курсор результата запроса
	 */
	private Cursor queryOtherCosts() {

		String[] params = { AppUtils.cache.getId().toString() };

		// A row whose category or pcategory is NULL fails this comparison and never appears in
		// this list.
		return database
				.rawQuery(
						"SELECT volume*price sum, *, (SELECT name FROM categories c WHERE c._id==category) cname FROM costs"
								+ " WHERE category<>1 AND pcategory<>1" // категория и родительская категория != 1
								+ " AND car_id==?" 												
								+ " ORDER BY date DESC, _id DESC", params);
		
	}
	

	/**
	 * Обновляет запись в хранилище
	 * 
	 */
	public void update(Cost instance) {

		String[] params = { instance.getId().toString() };

		ContentValues values = toValues(instance);

		// Every column from toValues is rewritten, car_id included.
		database.update("costs", values, "_id = ?", params);
		
		AppUtils.logDebug(getClass().getSimpleName() + ".update(" + instance.getId() + ")");
	}

}
