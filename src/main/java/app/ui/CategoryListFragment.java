/*
 * Lists expense categories and handles adding, editing and deleting them through the shared FAB
 * and a per-row context menu. Categories load from CategoryDao into a list shared with a
 * CategoryAdapter, and every change reloads through onToggled. The menu offered depends on the
 * row: child categories, the top-level category with id 1, and other top-level categories each get
 * their own menu resource.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.replacement.free.R;

import java.util.List;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.costs.fuel.AddCategoryDialog;
import app.db.CategoryDao;
import app.entity.Category;
import ru.lantavio.carservice.Activity.ActivityMain;

public class CategoryListFragment extends Fragment implements OnToggleListener {
	
	CategoryDao categoryStore;
	CategoryAdapter adapter;
	List<Category> categories;
	
	/**
	 * Opens AddCategoryDialog in non-edit mode. category is null for a plain add, or the selected
	 * row when adding from the context menu.
	 */
	private void launchCategoryDialog(Category category) {
		AddCategoryDialog.newInstance(false, category).show(getFragmentManager(), "addCategory");
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an ActivityMain. The shared FAB is repointed to start a plain
        // add.
        FloatingActionButton fab = ((ActivityMain) context).getFab();
        if(fab != null){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddCategory();
                }
            });
        }
    }

    @Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		switch (item.getItemId()) {
			// action_sadd opens the add dialog with the selected row passed in, while action_edit
			// opens the same dialog in edit mode.
			case R.id.action_sadd:
				addCategory(categories.get(info.position));
				break;
			case R.id.action_edit:
				editCategory (categories.get(info.position));
				break;
			case R.id.action_delete:
				deleteCategory (categories.get(info.position));
				break;
			default:
				break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		categoryStore = new CategoryDao(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.list_block, container, false);
		TextView tv = (TextView) root.findViewById(R.id.message);
		tv.setText(getString(R.string.categories_dexists));
		// The loaded list becomes the adapter's backing list, and info.position in the menu
		// handlers indexes it directly.
		categories = categoryStore.getAllCategories();
		adapter = new CategoryAdapter(getActivity(), categories);
		ListView list = (ListView) root.findViewById(R.id.listView);
		list.setAdapter(adapter);
		// The message view shows categories_dexists only while the list is empty.
		list.setEmptyView(tv);
		registerForContextMenu(list);
		return root;
	}
	
	@Override
	public void onToggled(boolean on) {
		categories = categoryStore.getAllCategories();
		adapter.replaceCategories(categories);
	}

    /**
     * Add a expense category.
     */
    public void showAddCategory() {
		AppUtils.logDebug("Добавление вида расхода");
		launchCategoryDialog(null);
    }

    public void addCategory(Category category) {
		AppUtils.logDebug("Добавление вида расхода");
    	launchCategoryDialog(category);
    }

	public void deleteCategory(Category category) {
        // Deletes right away, with no confirmation dialog, then reloads so positions match the
        // store again.
        categoryStore.deleteCategory(category);
		onToggled(true);
	}

    public void editCategory(Category category) {

		AppUtils.logDebug("Редактирование вида расхода");
        AddCategoryDialog.newInstance(true, category).show(getFragmentManager(), "addCategory");
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getActivity().getMenuInflater();
		// This default is for child categories (parent not 0). For example, a top-level row with
		// id 1 gets category_context3, a top-level row with id 5 gets category_context1, and any
		// child row keeps category_context2.
		int menuResId = R.menu.category_context2;
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		if (categories.get(info.position).getParent().equals(0L)) {
            menuResId = categories.get(info.position).getId().equals(1L)
                    ? R.menu.category_context3 : R.menu.category_context1;
		}
		inflater.inflate(menuResId, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}

}
