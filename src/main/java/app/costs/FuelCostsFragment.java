/*
 * Shows the fuel costs from the database in a list and lets the user add, edit or delete them.
 * onCreate opens the CostDao, onCreateView loads the FUEL costs and hands that list to a
 * FuelCostAdapter, and a long press opens the fuel context menu whose chosen item is handled by
 * onItemSelected with the FragmentManager the caller supplies. Adding and editing go through an
 * AddFuelCostsDialog. Deleting removes the cost and calls reload, which queries again and pushes
 * the result into the adapter.
 */
package app.costs;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.db.CostDao;
import app.costs.fuel.AddFuelCostsDialog;
import app.entity.Cost;

/**
 * Fragment for fuel costs
 *
 */
public class FuelCostsFragment extends Fragment implements CostListActions {

    /** List of costs  */
    List<Cost> costs = new LinkedList<>();

    /** Cost adapter for ListView */
    FuelCostAdapter adapter;

    /** Database connector */
    CostDao database;


    /**
     * Factory method for creating Fragment
     *
     * @return fragment
     */
    static public Fragment newInstance() {
        return new FuelCostsFragment();
    }

    /**
     * Creates fragment shell and the database connector
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The DAO has to exist before onCreateView, which reads from it at once.
        database = new CostDao(getActivity());
    }

    /**
     * Reload data and assign fragment into the view
     *
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is loaded each time the view is created, so a recreated view shows current
        // data.
        costs = database.listByType(Cost.CostType.FUEL);


        View rootView = inflater.inflate(R.layout.list_block, container, false);

        ((TextView) rootView.findViewById(R.id.message)).setText(getString(R.string.fuel_dexists));

        ListView costList = (ListView) rootView.findViewById(R.id.listView);
        // The message view takes the place of the list while the adapter has no rows.
        costList.setEmptyView(rootView.findViewById(R.id.message));

        adapter = new FuelCostAdapter(getActivity(), costs);

        costList.setAdapter(adapter);
        // Registering makes a long press on a row call onCreateContextMenu below.
        registerForContextMenu(costList);

        return rootView;
    }

    @Override
    public void onItemSelected(MenuItem item, FragmentManager fragmentManager) {
        int itemId = item.getItemId();

        // info.position is the row index, and it is also the index into costs because the adapter
        // shows the same entries in the same order.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (itemId == R.id.action_edit) {
            showEditDialog(info.position, fragmentManager);
        } else if (itemId == R.id.action_delete) {
            deleteCost(info.position);
        }
    }

    @Override
    public void onAddCost(FragmentManager fragmentManager) {
        showAddDialog(fragmentManager);
    }

    public void showAddDialog(FragmentManager fragmentManager) {
        // false with id 0 are the add-mode arguments, as opposed to true with a real cost id in
        // showEditDialog.
        DialogFragment dlgAdd = AddFuelCostsDialog.newInstance(false, 0L);
        dlgAdd.show(fragmentManager, "dlgAddCostsFuel");
        AppUtils.logDebug("Добавление расхода на топливо");
    }

    public void deleteCost(Integer id) {
        // id is a list position, not a database id; the Cost at that index is removed, and the
        // reload keeps positions in step with the new rows.
        database.remove(costs.get(id));
        reload();
    }

    public void showEditDialog(Integer id, FragmentManager fragmentManager) {
        // The dialog receives the database id of the cost at the given position.
        DialogFragment dlgEdit = AddFuelCostsDialog.newInstance(true, costs.get(id).getId());
        dlgEdit.show(fragmentManager, "addCostsFuel");
        AppUtils.logDebug("Редактирование расхода на топливо");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.fuel_context, menu);

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void reload() {
        // Needs adapter, so reload works only after onCreateView. The field now points to the new
        // list, while the adapter copies its contents into the list it already holds.
        costs = database.listByType(Cost.CostType.FUEL);
        adapter.setCosts(costs);
    }
}
