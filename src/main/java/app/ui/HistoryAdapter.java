/*
 * Feeds a ListView with Track records, one row each, showing the record's comment, its last update
 * time, and either a mileage or a date depending on its type. The list given to the constructor is
 * held by reference and refilled in place by updateItems, and getCount and getItemId read that
 * same list, so rows always follow its current order.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.replacement.free.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.entity.Track;

public class HistoryAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<Track> entries;

    public HistoryAdapter(Activity a, List<Track> entries) {
        activity = a;
        this.entries = entries;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The held list is cleared before copying, so tracks must be a different list object; passing
     * the held list itself would leave the adapter empty.
     */
    public void updateItems(List<Track> tracks) {
        this.entries.clear();
        this.entries.addAll(tracks);
        notifyDataSetChanged();
    }

    public int getCount() {
        return entries.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return entries.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.item_history, null);

        Track track = entries.get(position);

        TextView comment = (TextView) vi.findViewById(R.id.comment);
        // An empty comment is replaced by the nocomment string, so the row never shows a blank
        // comment line.
        comment.setText(track.getComment().equals("") ? activity.getString(R.string.nocomment) : track.getComment());

        TextView date = vi.findViewById(R.id.date);

        final String DATE_FORMAT = "dd.MM.yyyy HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // getUpdatedAt is read as seconds; multiplying by 1000L gives milliseconds in long
        // arithmetic, so 90 becomes 90000 and large values cannot overflow int.
        Date updated = new Date(track.getUpdatedAt() * 1000L);

        date.setText(sdf.format(updated));

        TextView odometer = vi.findViewById(R.id.odometer);
        String mileage = "";

        // For types 0 and 1 getDate holds an odometer reading shown with the km unit, for type 2
        // it holds seconds shown as a day, and any other type leaves the field blank.
        switch (track.getType()) {
            case 0:
                mileage = track.getDate()+ " " + activity.getString(R.string.km);
                break;
            case 1:
                mileage = track.getDate()+ " " + activity.getString(R.string.km);
                break;
            case 2:
                mileage = DateFormat.format("dd.MM.yyyy", track.getDate() * 1000L).toString();
                break;
        }

        odometer.setText(mileage);

        return vi;
    }
}
