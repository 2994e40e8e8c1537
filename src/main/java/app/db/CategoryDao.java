/*
 * Manages the categories table as a two-level tree in which parent 0 marks a top-level row and any
 * other parent value is the _id of its parent. Reads group rows by parent and flatten them so each
 * top-level category is followed by its children. The filters split the tree around category _id 1
 * and its children. Names are checked for duplicates before insert and update, and StatusException
 * is thrown on a clash.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.replacement.free.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.base.AppUtils;
import app.base.StatusException;
import app.entity.Category;

public class CategoryDao extends DatabaseAccess {

	/**
	 * ALL selects every row, FUEL selects row 1 plus rows whose parent is 1, and OTHERS selects
	 * everything except those.
	 */
	public enum CategoryFilter
	{
		ALL(),
		FUEL(),
		OTHERS();
	}

	public CategoryDao(Context context) {
		super(context);
	}

	/**
	 * Same rule as the car check: an update ignores the category's own _id when looking for the
	 * name.
	 */
	private void checkNameExists(Category category, boolean isUpdate) throws StatusException {
		String sql;
		String[] args;

		if (isUpdate) {
			sql = "name = ? AND _id != ?";
			args = new String[] {category.getName(), category.getId().toString()};
		} else {
			sql = "name = ?";
			args = new String[] {category.getName()};
		}

		Cursor cursor = database.query(
				"categories",
				null,
				sql,
				args,
				null,
				null,
				null);
		int count = cursor.getCount();

		cursor.close();

		if (count > 0) {
			throw new StatusException(R.string.addunitdialog_unit_exists);
		}
	}

	public void addCategory(Category category) throws StatusException {
		checkNameExists(category, false);

		ContentValues values = new ContentValues();
		values.put("name", category.getName());
		// The value from getId() is stored in the new row's parent column. sort and last_price
		// start at 0.
		values.put("parent", category.getId());
		values.put("sort", 0);
		values.put("last_price", 0);

		database.insert("categories", null, values);

		AppUtils.logDebug(getClass().getSimpleName() + ".create(" + category.getId() + ")");
	}

	public void deleteCategory(Category category) {
		// The id is given twice to fill both placeholders. The statement deletes the row and its
		// direct children only; rows nested deeper are not reached.
		final Long [] params = new Long [] {category.getId(), category.getId()};

		database.execSQL("DELETE FROM categories WHERE _id=? OR parent=?", params);

		AppUtils.logDebug(getClass().getSimpleName() + ".delete(" + category.getId() + ")");
	}

	public List<Category> getAllCategories() {
		return getCategories(CategoryFilter.ALL);
	}

	public List<Category> getCategories(CategoryFilter filter) {
		List<Category> categoryList = new LinkedList<Category>();

		// Rows are bucketed by parent id. Each bucket keeps the query's sort DESC order within
		// that parent.
		final Map<Long, List<Category>> categoryMap = new HashMap<>();
		Cursor cursor = null;

		// A null filter makes this switch throw NullPointerException.
		switch (filter) {
			case ALL:
				cursor = database.rawQuery("SELECT * FROM categories ORDER BY parent ASC, sort DESC", null);
				break;
			case FUEL:
				cursor = database.rawQuery("SELECT * FROM categories WHERE parent = 1 OR _id = 1 ORDER BY parent ASC , sort DESC", null);
				break;
			case OTHERS:
				cursor = database.rawQuery("SELECT * FROM categories WHERE parent <> 1 AND _id <> 1 ORDER BY parent ASC , sort DESC", null);
				break;

		}

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				final int columnId = cursor.getColumnIndex("_id");
				final int columnName = cursor.getColumnIndex("name");
				final int columnParent = cursor.getColumnIndex("parent");
				final int columnSort = cursor.getColumnIndex("sort");
				final int columnLastPrice = cursor.getColumnIndex("last_price");

				do {
					final long parentId = cursor.getLong(columnParent);
					Category category = new Category((cursor.getLong(columnId)),
							cursor.getString(columnName),
							parentId,
							cursor.getInt(columnSort),
							cursor.getFloat(columnLastPrice));

					if (categoryMap.containsKey(parentId)) {
						categoryMap.get(parentId).add(category);
					} else {
						List<Category> list = new LinkedList<Category>();

						list.add(category);
						categoryMap.put(parentId, list);
					}
				} while (cursor.moveToNext());
			}

			cursor.close();

			categoryList = new LinkedList<>();

			// Top-level categories (parent 0), each followed by its children
			if (categoryMap.containsKey(0L)) {
				// Only buckets under parent 0 and under a top-level id are emitted, so rows whose
				// parent is absent from the results are dropped. Example for ALL: rows (1, parent
				// 0, sort 5), (2, parent 0, sort 9), (3, parent 1) and (4, parent 2) come out as
				// 2, 4, 1, 3.
				for(Category parent : categoryMap.get(0L)) {
					categoryList.add(parent);

					if (categoryMap.containsKey(parent.getId())) {
						for (Category child : categoryMap.get(parent.getId())) {
							categoryList.add(child);
						}
					}
				}
			}

			AppUtils.logDebug(categoryList.toString());
		}

		return categoryList;
	}

	/**
	 * Only the name column is updated; parent, sort and last_price stay as they are.
	 */
	public void updateCategory(Category category) throws StatusException {
		checkNameExists(category, true);

		ContentValues values = new ContentValues();
		values.put("name", category.getName());
		database.update(
				"categories",
				values,
				"_id = ?",
				new String[] {category.getId().toString()});

		AppUtils.logDebug(getClass().getSimpleName() + ".update(" + category.getId() + ")");
	}
}
