/*
 * Lists the due tracking items from TrackingDao.listDue in a ListView and shows a message while
 * the list is empty. Tapping a row opens ActivityService with that item's id, and when that
 * activity returns the list is reloaded from the database.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.TrackingDao;
import app.entity.Track;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

import ru.lantavio.carservice.Activity.ActivityService;

public class ServiceListFragment extends Fragment {

    ServiceAdapter adapter;
    List<Track> services = new LinkedList<>();
    TrackingDao trackingDao;

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // The retained instance keeps the fragment and trackingDao across configuration changes,
        // but onCreateView still reruns and reloads the list.
        setRetainInstance(true);
        trackingDao = new TrackingDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.list_block, container, false);

        TextView message = layout.findViewById(R.id.message);
        message.setText(getString(R.string.rep_dexists));


        // Получаем список работ из базы
        services = trackingDao.listDue();

        // создаем адаптер
        adapter = new ServiceAdapter(getActivity(), services);

        // находим список
        ListView lvMain = layout.findViewById(R.id.listView);
        // The message view is shown only while the adapter's count is zero.
        lvMain.setEmptyView(layout.findViewById(R.id.message));
        lvMain.setAdapter(adapter);    // назначаем адаптер

        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override     // обработчик нажатий на строки списка
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), ActivityService.class);
                // l is the adapter's getItemId value, the Track id, passed as a long extra.
                intent.putExtra("id", l);    // добавляем в интент код нажатого пункта
                startActivityForResult(intent, 1);
            }
        });

        return layout;
    }

    // Reload the list when the started activity returns
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every return, whatever the request or result code.
        refreshList();
    }

    public void refreshList() {
        // The adapter keeps the list it was built with; updateItems copies the new results into
        // it.
        services = trackingDao.listDue();
        adapter.updateItems(services);
    }
}
