/*
 * Shows the tracked parts as a list and routes the user to each part's history, either in a side
 * pane or in a separate screen. The layout chosen at view creation decides twoPane: extra-large
 * screens in landscape get the split layout, with the first row opened at once. Deleting a row,
 * returning from the service screen, or any other onToggled call reloads the list from TrackingDao
 * and, with reload set in two-pane mode, the history pane. The host must be ActivityMain, whose
 * floating button opens the add dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.replacement.free.R;

import java.util.List;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.costs.fuel.AddSparesDialog;
import app.db.DetailDao;
import app.db.TrackingDao;
import app.entity.Track;
import ru.lantavio.carservice.Activity.ActivityHistory;
import ru.lantavio.carservice.Activity.ActivityMain;
import ru.lantavio.carservice.Activity.ActivityService;

public class TrackedFragment extends Fragment implements OnToggleListener {

    /**
     * Created once in onCreate; because the instance is retained, it survives configuration
     * changes together with the fragment.
     */
    TrackingDao store;
    DetailDao addSource;
    List<Track> items;
    TrackedAdapter adapter;
    /**
     * Starts true and is cleared only by the single-pane branch of onCreateView; openItem and
     * onToggled read it to decide whether a side pane exists.
     */
    boolean twoPane = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its code, triggers a full refresh, so changes made on the service
        // screen appear in the list and in the side pane.
        onToggled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be ActivityMain; any other host throws ClassCastException
        // here.
        FloatingActionButton fab = ((ActivityMain) context).getFab();
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddDialog();
                }
            });
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only items from the tracked menu group are handled; positions index the fragment's items
        // list, which holds the same rows in the same order as the adapter.
        if (item.getGroupId() == R.id.tracked) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)
                    item.getMenuInfo();
            switch (item.getItemId()) {
                case R.id.action_delete:
                    confirmDelete(items.get(info.position));
                    break;
                case R.id.action_service: {
                    Intent intent = new Intent(getActivity(), ActivityService.class);
                    // info.id is the row id reported by the adapter, the track's detail id, and
                    // request code 1 makes onActivityResult refresh on return.
                    intent.putExtra("id", info.id);
                    startActivityForResult(intent, 1);
                    break;
                }
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the store and the twoPane flag, across activity
        // recreation such as rotation.
        setRetainInstance(true);

        store = new TrackingDao(getActivity());
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        // Для больших устройств при горизонтальной ориентации выбираем два экрана
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            v = inflater.inflate(R.layout.list_spares, container, false);
        } else {
            v = inflater.inflate(R.layout.list_block, container, false);
            twoPane = false;
        }

        items = store.listLatestStatus();
        TextView message = ((TextView) v.findViewById(R.id.message));
        message.setText(getString(R.string.spares_dexists));

        ListView listView = ((ListView) v.findViewById(R.id.listView));
        // The message view doubles as the list's empty view, so the spares_dexists text shows only
        // while the list has no rows.
        listView.setEmptyView(v.findViewById(R.id.message));
        adapter = new TrackedAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // l is the row id the adapter reports, the detail id, not the row position.
                openItem((int) l, false);
            }
        });

        // force is true so the first row's history loads even if the pane already reports that id;
        // with an empty list the pane is left untouched.
        if (twoPane)
            if (adapter.getCount() > 0)
                openItem((int) adapter.getItemId(0), true);

        return v;
    }

    @Override
    public void onToggled(boolean reload) {
        // Обновляем список запчастей
        List<Track> replace = store.listLatestStatus();
        // Pointing items at the fresh list keeps context-menu positions in step with what the
        // adapter now shows.
        items = replace;
        adapter.replaceItems(replace);

        // Обновляем список сервиса
        if (reload && twoPane) {
            // The side pane exists only in two-pane layouts, so it is reloaded only then. It is
            // still blank when the list was empty at creation.
            HistoryFragment frg = (HistoryFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.frg_yet);
            if (frg != null) frg.reload(false);
        }
    }

    public void showAddDialog() {

        addSource = new DetailDao(getActivity());
        // The add dialog opens only when DetailDao reports at least one untracked part; otherwise
        // a short toast says there is nothing to add.
        List ds = addSource.listUntracked();
        if(ds.size()>0) {
            AddSparesDialog dlg = new AddSparesDialog();
            dlg.show(getFragmentManager(), "addSpares");
        } else {
            Toast.makeText(getActivity(),getActivity().getString(R.string.addsparesdialog_nodata), Toast.LENGTH_SHORT).show();
        }
        AppUtils.logDebug("Добавление отслеживания запчасти");

    }

    public void confirmDelete(final Track track) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
        dlg.setTitle(getString(R.string.msg_confirm))
                .setMessage(R.string.are_you_sure)
                .setNegativeButton(R.string.btn_no, null)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The removal runs first so the reload that follows reads a list without
                        // this part; reload true also refreshes the side pane.
                        store.removeByDetail(track);
                        onToggled(true);
                    }
                });
        dlg.create().show();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.tracked_context, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    void openItem(long id, boolean force) {
        if (twoPane) {
            // Открываем историю в соседнем блоке
            HistoryFragment fragment = (HistoryFragment)
                    getActivity().getSupportFragmentManager().findFragmentById(R.id.frg_yet);
            if (fragment != null) {
                // Skips the transaction when the pane already shows this id, unless force asks for
                // a fresh fragment; e.g. clicking the open row a second time does nothing.
                if (fragment.getDetailId() == id && !force) {
                    return;
                }
            }
            fragment = HistoryFragment.newInstance(id, true);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frg_yet, fragment);
            ft.commit();
        } else {
            // Открываем активити с историей
            Intent intent = new Intent(getActivity(), ActivityHistory.class);
            // In single-pane mode the id goes to ActivityHistory under the "id" extra as a long.
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

}
