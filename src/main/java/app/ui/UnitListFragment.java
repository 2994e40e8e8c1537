/*
 * Lists service units and handles adding, editing, tracking and deleting them through the shared
 * FAB and a per-row context menu. Units come from DetailDao.listWithTracking into a list given to
 * a ReminderAdapter. Each change writes to the store and then reloads through onToggled.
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

import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.costs.fuel.AddUnitDialog;
import app.db.DetailDao;
import app.entity.Detail;
import ru.lantavio.carservice.Activity.ActivityMain;

public class UnitListFragment extends Fragment implements OnToggleListener {

	DetailDao unitStore;
	ReminderAdapter adapter;
	/**
	 * Starts as an empty list, so the field is not null before onCreateView loads the real list.
	 */
	List<Detail> units = new LinkedList<Detail>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an ActivityMain. The shared FAB is repointed to add a unit.
        FloatingActionButton fab = ((ActivityMain) context).getFab();
        if(fab != null){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddUnit();
                }
            });
        }
    }

    @Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position indexes units, the list last loaded, which lines up with the adapter's
		// rows.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		
		switch (item.getItemId()) {
			case R.id.action_edit:
				editUnit (units.get(info.position));
				break;
			case R.id.action_tracking:
				trackUnit(units.get(info.position));
				break;
			case R.id.action_delete:
                deleteUnit(units.get(info.position));
				break;
			default:
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		unitStore = new DetailDao(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Loaded before the adapter is built, so the adapter starts with the current units.
		units = unitStore.listWithTracking();
		View root = inflater.inflate(R.layout.list_block, container, false);
		TextView tv = (TextView) root.findViewById(R.id.message);
		tv.setText( getString(R.string.units_dexists));
		
		ListView list = (ListView) root.findViewById(R.id.listView);
		// The message view, set to units_dexists above, shows only while the list is empty.
		list.setEmptyView(root.findViewById(R.id.message));
		adapter = new ReminderAdapter(getActivity(), units);
		list.setAdapter(adapter);
		registerForContextMenu(list);
		return root;
	}

	@Override
	public void onToggled(boolean on) {
		// Reassigns units to the fresh list and hands it to the adapter; the flag is ignored.
		units = unitStore.listWithTracking();
		adapter.updateItems(units);
	}

    /**
     * Add a service to the list.
     */
	public void showAddUnit() {
        // Opens AddUnitDialog in non-edit mode with no unit; editUnit passes true and the selected
        // unit instead.
        AddUnitDialog.newInstance(false, null).show(getFragmentManager(), "addUnit");
		AppUtils.logDebug("Добавление элемента");
    }

	public void trackUnit(Detail unit) {
        // Adds the unit to tracking in the store, then reloads, so the row's track id and its
        // context menu reflect the change.
        unitStore.addToTracking(unit);
		onToggled(true);
	}
	
	public void deleteUnit(Detail unit) {
		// Removes the unit right away, with no confirmation, then reloads the list.
		unitStore.remove(unit);
		onToggled (true);
	}
	
	public void editUnit(Detail unit) {
        AddUnitDialog.newInstance(true, unit).show(getFragmentManager(), "addUnit");
		AppUtils.logDebug("Редактирование элемента");
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		MenuInflater inflater = getActivity().getMenuInflater();
		int menuResId = R.menu.units_context2;
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Untracked units (track id 0) get units_context1; all others get units_context2.
		// getTrackId() must not be null.
		if (units.get(info.position).getTrackId().equals(0L)) {
			menuResId = R.menu.units_context1;
		}
		inflater.inflate(menuResId, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
}
