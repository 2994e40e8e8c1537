/*
 * Lists the OTHERS costs from the database and lets the user add, edit or delete them. onCreate
 * opens the CostDao, and onCreateView loads the costs and gives that list to an OtherCostAdapter
 * with a message shown when it is empty. A long press opens the others context menu, and the
 * chosen item is handled by onItemSelected with the caller's FragmentManager. Adding and editing
 * open an AddCostsDialog. Deleting removes the cost and reloads, and reload queries again and
 * copies the result into the adapter.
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
import app.costs.fuel.AddCostsDialog;
import app.entity.Cost;

/**
 * Other Costs list fragment
 *
 */
public class OtherCostsFragment extends Fragment implements CostListActions {

    /** List of costs  */
    List<Cost> costs = new LinkedList<Cost>();

    /** Cost adapter for ListView */
    OtherCostAdapter adapter;

    /** Database connector */
    CostDao database;


    /**
     * Factory method for creating Fragment
     *
     * @return fragment
     */
    static public Fragment newInstance() {
        return new OtherCostsFragment();
    }

    /**
     * Creates fragment shell and the database connector
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreateView reads from this DAO, so it has to be created here first.
        database = new CostDao(getActivity());

    }

    /**
     * Reload data and assign fragment into the view
     *
     * @return inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded again on every view creation, so returning to the fragment shows current rows.
        costs = database.listByType(Cost.CostType.OTHERS);


        View rootView = inflater.inflate(R.layout.list_block, container, false);

        ((TextView) rootView.findViewById(R.id.message)).setText(getString(R.string.others_dexists));

        ListView costList = (ListView) rootView.findViewById(R.id.listView);
        // When the adapter is empty, the list is hidden and the others_dexists message is shown.
        costList.setEmptyView(rootView.findViewById(R.id.message));

        adapter = new OtherCostAdapter(getActivity(), costs);

        costList.setAdapter(adapter);
        // Makes a long press on a row reach onCreateContextMenu.
        registerForContextMenu(costList);

        return rootView;
    }

    @Override
    public void onItemSelected(MenuItem item, FragmentManager fragmentManager) {
        int itemId = item.getItemId();
        // The menu info carries the row position, which indexes costs because the adapter holds
        // the same entries in the same order.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (itemId == R.id.action_edit) {
            this.showEditDialog(info.position, fragmentManager);
        } else if (itemId == R.id.action_delete) {
            this.deleteCost(info.position);
        }
    }

    @Override
    public void onAddCost(FragmentManager fragmentManager) {
        showAddDialog(fragmentManager);
    }

    public void showAddDialog(FragmentManager fragmentManager) {
        // false with id 0 are the add-mode arguments; showEditDialog passes true and a real id.
        DialogFragment dlgAdd = AddCostsDialog.newInstance(false, 0L);
        dlgAdd.show(fragmentManager, "addCostsOthers");
        AppUtils.logDebug("Добавление других расходов");
    }

    public void deleteCost(Integer id) {
        // id here is a row position; the cost at that index is removed and reload refreshes both
        // lists.
        database.remove(costs.get(id));
        reload();
    }

    public void showEditDialog(Integer id, FragmentManager fragmentManager) {
        // The edit dialog gets the database id of the cost at that position and uses the same tag
        // as the add dialog.
        DialogFragment dlgAdd = AddCostsDialog.newInstance(true, costs.get(id).getId());
        dlgAdd.show(fragmentManager, "addCostsOthers");
        AppUtils.logDebug("Редактирование других расходов");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.others_context, menu);

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void reload() {
        // adapter must already exist, so this runs only after onCreateView; the adapter copies the
        // new rows into its own list.
        this.costs = database.listByType(Cost.CostType.OTHERS);
        adapter.setCosts(costs);
    }
}
