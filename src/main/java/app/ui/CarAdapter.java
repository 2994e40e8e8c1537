/*
 * Feeds a ListView with one row per car, filling each row from the car list it shares with its
 * caller. The owning fragment reloads the cars and hands them to replaceCars, which refreshes the
 * rows in place. Each row marks the car whose id matches the cached current car. On extra-large
 * landscape screens, each row also puts a label before every value.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.replacement.free.R;

import java.util.List;

import app.base.AppUtils;
import app.entity.Car;

public class CarAdapter extends BaseAdapter {

	private List<Car> cars;
	private LayoutInflater inflater = null;
	private Activity context;
	/**
	 * Set to true in getView and never set back to false, so once a row is built on an extra-large
	 * landscape screen, all later rows use the labelled form.
	 */
	private boolean landscape = false;
	
	public CarAdapter(Activity context, List<Car> list) {
		this.context = context;
		cars = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	/**
	 * Clears the held list and then copies the new cars into it, so the argument must be a
	 * different list object. Passing the held list itself would leave it empty.
	 */
	public void replaceCars (List<Car> list) {
		cars.clear();
		cars.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Car; the fragments here index their own list instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return cars.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if(vi == null) {
			// Rows are inflated without a parent and reused through convertView when the list
			// recycles them.
			vi = inflater.inflate(R.layout.item_car, null);
		}
		
		// Both conditions must hold: the extra-large size bucket and landscape orientation.
		// Masking screenLayout isolates the size bits before the comparison.
		if (((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				&& (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			landscape = true;
		}

		// Resource 0 clears the check image, so only the row whose id equals the cached car's id
		// shows the selected mark, and a recycled row drops a stale mark.
		Car car = cars.get(position);

		((ImageView)vi.findViewById(R.id.img_selected))
				.setImageResource(car.getId().equals(AppUtils.cache.getId()) ? R.drawable.selected : 0);
		((TextView)vi.findViewById(R.id.name))
                .setText(landscape ? context.getString(R.string.addcardialog_name) + " " + car.getName()
						: car.getName());
		((TextView)vi.findViewById(R.id.engine))
				.setText(landscape ? context.getString(R.string.addcardialog_engine_type) + " "
						+ AppUtils.getFuelTypeName(context, car.getEngine())
						: AppUtils.getFuelTypeName(context, car.getEngine()));
		((TextView)vi.findViewById(R.id.odometer_limit))
				.setText(landscape ? context.getString(R.string.addcardialog_odometer) + " " + car.getMax()
						: car.getMax().toString());
		((TextView)vi.findViewById(R.id.odometer))
				.setText(landscape ? context.getString(R.string.setupdistancedialog_olddistance) + " " + car.getOdometer()
						: car.getOdometer().toString());
		return vi;
	}

}
