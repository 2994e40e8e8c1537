/*
 * Binds Cost entries to list rows showing the date, the label with the odometer reading, the price
 * and the comment, without the volume and sum that fuel rows have. It keeps the list passed to its
 * constructor and refills that same object in setCosts.
 */
package app.costs;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.replacement.free.R;

import java.util.List;

import app.entity.Cost;

/**
 * Adapter for other costs list
 *
 */
public class OtherCostAdapter extends BaseAdapter {
    /** Inflater for binding views */
    private LayoutInflater inflater = null;

    /** Current activity */
    private Activity activity;

    /** List of the costs */
    private List<Cost> costs;

    /**
     * Creates the adapter over the given costs list
     */
    public OtherCostAdapter(Activity activty, List<Cost> costs) {
        this.activity = activty;
        this.costs = costs;

        // Looked up once and reused for every row that has to be created.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private String formatAmount(Float amount) {
        // Default locale, two decimals: 3 becomes "3.00".
        return String.format("%.2f", amount);
    }

    /**
     * Set costs list
     */
    public void setCosts(List<Cost> costs) {
        // The argument must be a different list object, because this clear would otherwise empty
        // it before the copy.
        this.costs.clear();
        this.costs.addAll(costs);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return costs.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Returns the cost's database id, not the position.
        return costs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Only a missing row is inflated; a recycled one is refilled.
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_others, null);
        }

        // The date in seconds is scaled by 1000L to milliseconds; an empty comment shows the
        // nocomment text.
        Cost data = costs.get(position);
        ((TextView) vi.findViewById(R.id.date)).setText((String) DateFormat.format("dd.MM.yyyy", data.getDate() * 1000L));
        ((TextView) vi.findViewById(R.id.cname)).setText(data.getLabel() + " (" + data.getOdometer() + ")");
        ((TextView) vi.findViewById(R.id.price)).setText(activity.getString(R.string.addcosts_price) + ": " + this.formatAmount(data.getPrice()));
        ((TextView) vi.findViewById(R.id.comment)).setText(data.getComment().equals("") ? activity.getString(R.string.nocomment) : data.getComment());
        return vi;
    }
}
