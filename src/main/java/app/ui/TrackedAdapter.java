/*
 * Binds a list of Track rows to list items built from the item_tracked layout, filling a name, an
 * engine label, a usage line and a summary line for each row. The adapter keeps the list it was
 * given and changes it in place through replaceItems, which then asks the attached list view to
 * redraw. Row ids come from each track's detail id, so a click or context-menu id carries that
 * value rather than the row position.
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
import app.entity.Track;

public class TrackedAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater = null;
    /**
     * Held by reference: replaceItems clears and refills this same list object, so a caller
     * holding it sees the new contents too.
     */
    private List<Track> items;

    public TrackedAdapter(Activity a, List<Track> d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the new rows into the held list instead of swapping the reference, then notifies
     * observers so every visible row is rebound.
     */
    public void replaceItems(List<Track> items) {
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
        // The row id is the part id. The fragment uses it to open history and the service screen.
        return items.get(position).getDetailId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as is; the name, engine, distance and information texts are all
        // set again below for each position, so no value carries over from the previous row.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.item_tracked, null);
        }
        Track item = items.get(position);

        ((TextView) vi.findViewById(R.id.name)).setText(item.getName());
        // These parts are joined at the end into the information line as strrepl, strinspection,
        // strrem and strdistance; e.g. type 0 with serv 5000 gives the replacement text, the each
        // text, then "5000 " and the km text.
        String strinspection = null;
        String strrepl = null;
        String strrem;
        String strdistance = null;

        Integer serv = item.getService();
        // The trailing space keeps the count apart from the unit once the summary is joined, e.g.
        // serv 5000 gives "5000 " followed directly by the km text.
        strrem = serv + " ";
        Integer type = item.getType();
        switch (type) {
            case 0: // замена
                strrepl = activity.getString(R.string.replacement);
                strinspection = activity.getString(R.string.txt_each);
                strdistance = activity.getString(R.string.km);
                break;
            case 1: // осмотр
                strrepl = activity.getString(R.string.inspection);
                strinspection = activity.getString(R.string.txt_each);
                strdistance = activity.getString(R.string.km);
                break;
            case 2: // напоминание
                strrepl = activity.getString(R.string.remind);
                // For a reminder with serv 1 the count is dropped, so the summary shows only the
                // forms that AppUtils.pluralize picks for 1; for serv 3 it keeps "3 " before the
                // chosen day form.
                if(serv==1) strrem = "";
                String arr_each[] = activity.getResources().getStringArray(R.array.arr_each);
                strinspection = AppUtils.pluralize(serv,arr_each);
                String days[] = activity.getResources().getStringArray(R.array.days);
                strdistance = AppUtils.pluralize(serv,days);
                break;
        }

        ((TextView) vi.findViewById(R.id.engine)).setText(AppUtils.getFuelTypeName(activity, item.getEngine()));

        String strinsp = "";
        // A comment equal to "f_sys" replaces the usage line with the no_replace text; otherwise
        // reminders show operated days with a pluralized day word and the other types show used
        // kilometres.
        if (item.getComment().equals("f_sys")) {
            strinsp = activity.getString(R.string.no_replace);
        } else {
            if(type == 2) {
                Integer days = item.getOperated();
                String datesarr[] = activity.getResources().getStringArray(R.array.days);
                strinsp = activity.getString(R.string.operated) + " " + days + " " + AppUtils.pluralize(days,datesarr);
            } else {
                strinsp = activity.getString(R.string.operated) + " " + item.getUsesKm() + " " + activity.getString(R.string.km);
            }
        }
        ((TextView) vi.findViewById(R.id.distance)).setText(strinsp);

        ((TextView) vi.findViewById(R.id.information)).setText(strrepl + " " + strinspection + " " + strrem + strdistance);

        return vi;
    }
}
