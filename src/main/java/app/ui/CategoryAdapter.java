/*
 * Feeds a ListView with categories and chooses each row's layout by whether the category is
 * top-level. Each row shows the name, last price and sort value. replaceCategories copies a new
 * list into the held one and redraws.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.replacement.free.R;

import java.util.List;

import app.entity.Category;

public class CategoryAdapter extends BaseAdapter {

	private List<Category> categories;
	private LayoutInflater inflater = null;
	
	public CategoryAdapter(Activity context, List<Category> list) {
		categories = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void replaceCategories (List<Category> list) {
		categories.clear();
		categories.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Category.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return categories.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category = categories.get(position);

		// Top-level categories have parent 0 and get item_category; children get
		// item_category_tab. convertView is not reused, so each row always gets the layout that
		// matches its own category.
		View vi = category.getParent().equals(0L)
				? inflater.inflate(R.layout.item_category, null)
				: inflater.inflate(R.layout.item_category_tab, null);

		((TextView) vi.findViewById(R.id.name)).setText(category.getName());
		((TextView) vi.findViewById(R.id.last_price)).setText(category.getLastPrice() + " ¤");
		((TextView) vi.findViewById(R.id.sort)).setText(category.getSort().toString());

		return vi;
	}

}
