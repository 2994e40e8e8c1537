package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

import app.db.TrackingDao;
import app.entity.Track;

/**
 * Shows the history for one record id taken from the arguments. The last entry from listByDetail
 * is never shown as a row.
 */
public class HistoryFragment extends Fragment {

    HistoryAdapter adapter;

    List<Track> entries = new LinkedList<>();
    TrackingDao database;

    Long detailId;
    Boolean isFragment;

    /**
     * Обрабатывает выбор пунктов контекстного меню истории обслуживания.
     *
     * @param item объект выбранного меню
     * @return результат обработчика родительского класса
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only items in the history group are handled. Every item still reaches the superclass
        // call.
        if (item.getGroupId() == R.id.history) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            switch (item.getItemId()) {
                case R.id.action_delete:
                    // info.position indexes entries. It matches the clicked row because the
                    // adapter's list holds the same entries in the same order, also after reload.
                    confirmDelete(entries.get(info.position));
                    break;
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Отображает диалог с запросом подтверждения на удаление записи обслуживания автомобиля
     *
     * @param track объект записи, которую требуется удалить
     */
    private void confirmDelete(final Track track) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this.getActivity());
        dlgAlert.setTitle(this.getString(R.string.msg_confirm));
        dlgAlert.setMessage(R.string.are_you_sure);
        dlgAlert
                .setNegativeButton(R.string.btn_no, null)
                .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion runs only on the positive button. reload(true) then refreshes
                        // these rows and, in container mode, the list in the container.
                        database.remove(track);
                        reload(true);
                    }
                });
        dlgAlert.create().show();
    }

    /**
     * Создает и возвращает объект фрагмента истории обслуживания
     *
     * @param id ID карточки автомобиля
     * @param isFragment определяет режим отображения
     *                   (внутри контейнера или со стандартной на весь экран)
     *
     * @return объект фрагмента
     */
    public static HistoryFragment newInstance(long id, boolean isFragment) {
        HistoryFragment f = new HistoryFragment();
        Bundle args = new Bundle();
        // These keys must match the reads in getDetailId and onCreateView.
        args.putLong("id", id);
        args.putBoolean("is_fragment", isFragment);
        f.setArguments(args);
        return f;
    }

    /**
     * Создает объект доступа к базе данных
     *
     * @param savedInstanceState  the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView and reload both read database, so it has to be set here first.
        database = new TrackingDao(this.getActivity());
    }

    /**
     * Создает и заполняет объект вида страницы истории обслуживания автомобиля.
     * Для заполнения формы страницы используются данные, полученные из базы.
     *
     * @param inflater  объект "расширителя" вью
     * @param container объект контейнера, в который будет размещена страница
     * @param savedInstanceState объект обработки сохраненного состояния
     * @return объект вью
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.page_history, container, false);

        isFragment = getArguments().getBoolean("is_fragment");

        detailId = getDetailId();

        entries = database.listByDetail(detailId);

        // With no entries there is no title, nothing is removed, and the empty view shows.
        if (entries.size() > 0) {

            TextView detailName = v.findViewById(R.id.history_name);
            String result = "";

            // в зависимости от типа записи выбираем в результаты соответствующие формулировки
            switch (entries.get(0).getType()) {
                case 0:
                    result = getString(R.string.replacement);
                    break;
                case 1:
                    result = getString(R.string.inspection);
                    break;
                case 2:
                    result = getString(R.string.remind);
                    break;
            }

            detailName.setText(result + " `" + entries.get(0).getName() + "`");

            // последняя запись в список не выводится
            entries.remove(entries.size() - 1);
        }

        adapter = new HistoryAdapter(this.getActivity(), entries);
        ListView lvHistory = v.findViewById(R.id.listView);
        lvHistory.setAdapter(adapter);
        // The message view is shown whenever the adapter has no rows.
        lvHistory.setEmptyView(v.findViewById(R.id.message));
        this.registerForContextMenu(lvHistory);
        return v;
    }

    /**
     * Заполняет список активности данными записей истории обслуживания
     *
     * @param notify определяет, нужно ли обновлять список карточек автомобилей
     *               на главной странице при изменении данных истории
     */
    public void reload(boolean notify) {
        entries = database.listByDetail(detailId);
        // This repeats the trimming done in onCreateView, so rows and positions stay the same as
        // on first display. A part no longer tracked has no entries left.
        if (entries.size() > 0) entries.remove(entries.size() - 1);
        adapter.updateItems(entries);
        // The cast expects the TrackedFragment beside this pane. It is passed false, and only a
        // true notify in container mode reaches this call.
        if (notify && isFragment) ((TrackedFragment)this.getActivity().getSupportFragmentManager().findFragmentById(R.id.container)).onToggled(false);
    }

    /**
     * Возвращает ID текущего автомобиля
     *
     * @return id автомобиля
     */
    public long getDetailId() {
        // Returns 0 when the arguments hold no id.
        return this.getArguments().getLong("id", 0);
    }

    /**
     * Создает и инициализирует контекстное меню
     *
     * @param menu меню, для которого вызван метод
     * @param v вью, для которого вызван метод
     * @param menuInfo информация о выбранном элементе
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The history group check handles the delete item from this menu.
        this.getActivity().getMenuInflater().inflate(R.menu.history_context, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }
}
