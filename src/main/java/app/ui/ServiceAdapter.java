/*
 * Adapts a list of Track items to rows of item_need_service, each showing the name, a text chosen
 * by type, a fuel type name from getEngine, and how far the item is overdue. getItemId returns the
 * Track's id, which ServiceListFragment forwards when a row is tapped. updateItems swaps the
 * contents in place and asks the ListView to redraw.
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

import app.base.AppUtils;
import app.entity.Track;

import java.util.List;

public class ServiceAdapter extends BaseAdapter {

    private List<Track> services;
    private LayoutInflater inflater;
    private Activity activity;

    public ServiceAdapter(Activity activity, List<Track> services) {
        this.activity = activity;
        this.services = services;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears and refills the adapter's own list, so the argument must be a different list object;
     * passing that same list would empty it before the copy.
     */
    public void updateItems(List<Track> services) {
        this.services.clear();
        this.services.addAll(services);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The Track id becomes the row id that the list's click listener receives.
        return services.get(position).getId();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        View vi = v;
        // Reuses a recycled row when one is given, otherwise inflates a new one without attaching
        // it to the parent.
        if (vi == null) vi = inflater.inflate(R.layout.item_need_service, null);

        Track service = services.get(position);

        ((TextView) vi.findViewById(R.id.name)).setText(service.getName());
        TextView information  = vi.findViewById(R.id.information);

        Integer type = service.getType();
        // type values 0, 1 and 2 select the replacement, inspection and reminder texts.
        switch (type) {
            case 0:
                information.setText(activity.getString(R.string.service_replacement));
                break;

            case 1:
                information.setText(activity.getString(R.string.service_inspection)); //информация
                break;

            case 2:
                information.setText(activity.getString(R.string.service_reminder)); //информация
                break;
        }

        String engineName = AppUtils.getFuelTypeName(activity, service.getEngine());
        ((TextView) vi.findViewById(R.id.engine)).setText(engineName);

        TextView fs = vi.findViewById(R.id.over);
        String sOver;
        // getComment() must not return null here, since equals is called on it.
        if (service.getComment().equals("f_sys")) { // если ещё не устанавливалась
            sOver = activity.getString(R.string.no_replace);
        } else {
            // For reminders (type 2), getUsesKm holds a day count and is followed by the
            // pluralized day word; otherwise it is shown as kilometres.
            if(type == 2) {
                Integer day = service.getUsesKm();
                String[] dates = activity.getResources().getStringArray(R.array.days);
                sOver = activity.getString(R.string.excess_day) + " " + day + " " + AppUtils.pluralize(day, dates);
            } else {
                // E.g. getUsesKm 1500 joins the excess text, 1500 and the km text with spaces.
                sOver = activity.getString(R.string.excess) + " " + service.getUsesKm() + " " + activity.getString(R.string.km);
            }
        }
        fs.setText(sOver);
        return vi;

    }

}
