/*
 * Lists the user's cars and handles choosing, adding, editing and deleting them. The car list is
 * loaded from CarDao when the view is built and shared with a CarAdapter. Every change goes
 * through onToggled, which reloads from the store and refreshes the adapter. The current car lives
 * in AppUtils.cache: a row tap sets it, and chooseCar picks one itself when there is a single car,
 * asks through a dialog when there are several, and opens the add dialog when there are none.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.replacement.free.R;

import java.util.List;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.costs.fuel.AddCarDialog;
import app.costs.fuel.EditCarDialog;
import app.costs.fuel.SelectCarDialog;
import app.costs.fuel.SetupDistanceDialog;
import app.db.CarDao;
import app.db.DistanceDao;
import app.entity.Car;
import ru.lantavio.carservice.Activity.ActivityMain;

public class CarListFragment extends Fragment 
		implements OnToggleListener, AdapterView.OnItemClickListener {

	/**
	 * Created once in onCreate; the instance is retained, so the store survives configuration
	 * changes while the view and adapter are rebuilt.
	 */
	CarDao carStore;
	List<Car> cars;
	CarAdapter carAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an ActivityMain, or the cast fails. The shared FAB is
        // repointed to open the add-car dialog in active mode.
        FloatingActionButton fab = ((ActivityMain) context).getFab();
        if(fab != null){
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddCarDialog(true);
                }
            });
        }
    }

    @Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		// info.position indexes cars, which holds the same cars in the same order as the adapter,
		// so the chosen row maps to the right car.
		switch (item.getItemId()) {
			case R.id.action_edit:
				showEditCarDialog (cars.get(info.position));
				break;
			case R.id.action_dold:
				deleteLastReading(cars.get(info.position));
				break;
			case R.id.action_delete:
				confirmDeleteCar (cars.get(info.position));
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
		
		carStore = new CarDao(getActivity());
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.list_block, container, false);
		// This list becomes the adapter's backing list.
		cars = carStore.getAllCars();
		carAdapter = new CarAdapter(getActivity(), cars);
		ListView list = (ListView) root.findViewById(R.id.listView);
		list.setAdapter(carAdapter);
		registerForContextMenu(list);
		list.setOnItemClickListener(this);
		AppUtils.logDebug("onCreateView " + AppUtils.reloadLocale);
		// A car is chosen here only when there is no current car (id 0) and AppUtils.reloadLocale
		// is not set.
		if (!AppUtils.reloadLocale && AppUtils.cache.getId() == 0) {
			chooseCar(getActivity(), getFragmentManager());
		}
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onToggled(boolean on) {
		// After this, cars refers to the fresh list while the adapter keeps its original list, now
		// filled with the same cars, so positions in both still line up. The flag is ignored.
		cars = carStore.getAllCars();
		carAdapter.replaceCars(cars);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

    /**
     * Add a car to the list.
     */
    public void showAddCarDialog(boolean active) {
		AppUtils.logDebug("Добавление машины");
    	// active is passed through to AddCarDialog; the FAB passes true, and chooseCar passes
    	// false when there are no cars.
    	AddCarDialog.newInstance(active).show(getFragmentManager(), "addCar");
    }

	public void confirmDeleteCar(final Car car) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.msg_confirm))
				.setMessage(R.string.are_you_sure)
				.setNegativeButton(R.string.btn_no, null)
				.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						carStore.deleteCar(car);
						// If the deleted car was the cached one, set the cache to no car (id 0)
						// before the list is reloaded and a car is chosen again.
						if (car.getId().equals(AppUtils.cache.getId())) {
							AppUtils.setCache(new Car());
						}
						onToggled(true);
						// This runs after onToggled, so chooseCar sees the list without the
						// deleted car. A car is asked for only when none is current.
						if (AppUtils.cache.getId() == 0) chooseCar(getActivity(), getFragmentManager());
					}
				});
		builder.create().show();
	}

	public void deleteLastReading(Car car) {
        // Removes the car's newest distance reading and reloads the list. Only for the current car
        // does it then recheck the last distance setup through SetupDistanceDialog.
        new DistanceDao(getActivity()).deleteLast(car);
		onToggled(true);
		if (AppUtils.cache.getId().equals(car.getId())) {
			new SetupDistanceDialog().checkLastSetup(getFragmentManager());
		}
	}

    public void showEditCarDialog(Car car) {
		AppUtils.logDebug("Редактирование имени машины");
    	EditCarDialog.newInstance(car).show(getFragmentManager(), "editCar");
    }

    public Car getFirstCar() {
    	// Throws IndexOutOfBoundsException when no cars are loaded, so callers must check first.
    	return cars.get(0);
    }

	/**
	 * Branches on the car count from the last load. With 0 cars it opens the add dialog with
	 * active false. With 1 car it makes that car current and rechecks its distance setup. With 2
	 * or more it shows SelectCarDialog. The context's fragment manager is used only in the
	 * single-car case.
	 */
	public void chooseCar(FragmentActivity context, FragmentManager fm) {
		if (cars.size() > 0) {
			if (cars.size() > 1) {
				AppUtils.logDebug("Выбор машины");
				SelectCarDialog selectDialog = new SelectCarDialog();
				selectDialog.show(fm, "selectCar");
			} else {
				AppUtils.logDebug("Автовыбор машины: " + cars.get(0).toString());
				AppUtils.setCache(cars.get(0));
				new SetupDistanceDialog().checkLastSetup(context.getSupportFragmentManager());
			}
		} else {
			showAddCarDialog(false);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Every row gets the same cars_context menu.
		MenuInflater inflater = getActivity().getMenuInflater();
		inflater.inflate(R.menu.cars_context, menu);
		super.onCreateContextMenu(menu, v, menuInfo);
	}


    @Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		// The cache is set before checkLastSetup and before the reload, so both the distance check
		// and the selected mark in the redrawn rows use the tapped car.
		AppUtils.setCache(cars.get(position));
		new SetupDistanceDialog().checkLastSetup(getFragmentManager());
		onToggled (true);
	}

}
