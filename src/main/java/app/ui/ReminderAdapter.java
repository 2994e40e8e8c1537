/*
 * Builds the rows of a list of Detail entries, each showing the name, the fuel type, a tracking
 * label and a sentence about the service interval. getView assembles that sentence from four parts
 * chosen by the entry's type, while updateItems refills the held list in place before asking the
 * list to redraw.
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

import app.base.AppUtils;
import app.entity.Detail;

public class ReminderAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Detail> items;

    public ReminderAdapter(Activity a, List<Detail> items) {
        activity = a;
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateItems(List<Detail> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return items.get(position).getId();
    }

    /**
     * Формирует одну строку в списке
     *
     * @param position позиция в списке ListView
     * @param convertView объект представления строки
     * @param parent интерфейс родительского контейнера
     * @return объект представления строки
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // The four parts are the action, the word before the number, the number with a trailing
        // space, and the unit, joined at the end.
        String com[] = new String[4];
        // A new row is inflated on every call and convertView is never reused, so each row starts
        // from the layout defaults, including a visible tracking label.
        View v = inflater.inflate(R.layout.item_details, null);
        Detail d = items.get(position);

        TextView name = v.findViewById(R.id.name);
        name.setText(d.getName());

        Integer delta = d.getService();

        com[2] = delta + " ";

        // маленькая логика на комбинации выводов услуг
        switch (d.getType()) {
            case 0:
                // Для замены
                com[0] = activity.getString(R.string.replacement);
                com[1] = activity.getString(R.string.txt_each);
                com[3] = activity.getString(R.string.km);

                break;

            case 1:
                // Для осмотра
                com[0] = activity.getString(R.string.inspection);
                com[1] = activity.getString(R.string.txt_each);
                com[3] = activity.getString(R.string.km);
                break;

            case 2:
                // Для напоминания
                com[0] = activity.getString(R.string.remind);

                // For a delta of 1 the number is dropped, so a reminder reads as action, word and
                // unit only.
                if (delta == 1) com[2] = ""; // при единице число не выводится

                com[1] = AppUtils.pluralize(delta, activity.getResources().getStringArray(R.array.arr_each));
                com[3] = AppUtils.pluralize(delta, activity.getResources().getStringArray(R.array.days));
                break;
        }

        TextView engine = v.findViewById(R.id.engine);
        engine.setText(AppUtils.getFuelTypeName(activity, d.getEngine()));

        TextView tv_use = v.findViewById(R.id.tv_use);
        // The label is hidden with INVISIBLE only when the track id is 0, so it still keeps its
        // space in the row.
        if(d.getTrackId().equals(0L)) {
            tv_use.setVisibility(View.INVISIBLE);
        } else {
            tv_use.setText(activity.getString(R.string.tracking));
        }

        TextView info = v.findViewById(R.id.information);
        // Because com[2] ends in a space, a type 0 entry with a delta of 5000 gives the two words
        // followed by "5000 km", and an emptied com[2] still leaves single spaces.
        info.setText(com[0] + " " + com[1] + " " + com[2] + com[3]);

        return v;
    }
}
