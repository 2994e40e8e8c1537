/*
 * Binds a list of fuel Cost entries to list rows, each showing the date, the label with the
 * odometer reading, volume, price, sum and comment. The adapter keeps the list object passed to
 * its constructor and refills that same object in setCosts, so a caller that passed its own list
 * sees the new contents there as well.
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
 * Adapter for fuel costs list
 *
 */
public class FuelCostAdapter extends BaseAdapter {
    /** Inflater for binding views */
    private LayoutInflater inflater = null;

    /** Current activity */
    private Activity activity;

    /** List of the costs */
    private List<Cost> costs;

    /**
     * Creates the adapter over the given costs list
     */
    public FuelCostAdapter(Activity activity, List<Cost> costs) {
        this.activity = activity;
        this.costs = costs;

        // The inflater is looked up once here and reused by getView for every row that has to be
        // created.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private String formatAmount(Float amount) {
        // Formats with the default locale and two decimals, so 12.5 becomes "12.50" or "12,50"
        // depending on that locale's decimal separator.
        return String.format("%.2f", amount);
    }

    /**
     * Set costs list
     */
    public void setCosts(List<Cost> costs) {
        // Clearing first means the argument must be a different list object; passing the held list
        // would empty it before addAll copies anything.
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
        // Row ids are the database ids of the costs, not their positions.
        return costs.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is refilled as it is; only a missing one is inflated, with no parent.
        if (vi == null) {
            vi = inflater.inflate(R.layout.item_fuel, null);
        }

        // Dates are stored in seconds, and the 1000L factor turns them into milliseconds in long
        // arithmetic before formatting; an empty comment is shown as the nocomment text.
        Cost data = costs.get(position);
        ((TextView) vi.findViewById(R.id.date)).setText((String) DateFormat.format("dd.MM.yyyy", data.getDate() * 1000L));
        ((TextView) vi.findViewById(R.id.cname)).setText(data.getLabel() + " (" + data.getOdometer() + ")");
        ((TextView) vi.findViewById(R.id.volume)).setText(activity.getString(R.string.addcosts_volume) + ": " + this.formatAmount(data.getVolume()));
        ((TextView) vi.findViewById(R.id.price)).setText(activity.getString(R.string.addcosts_price) + ": " + this.formatAmount(data.getPrice()));
        ((TextView) vi.findViewById(R.id.sum)).setText(activity.getString(R.string.addcosts_sum) + ": " + this.formatAmount(data.getSum()));
        ((TextView) vi.findViewById(R.id.comment)).setText(data.getComment().equals("") ? activity.getString(R.string.nocomment) : data.getComment());

        return vi;
    }
}
