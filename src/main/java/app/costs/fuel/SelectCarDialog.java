/*
 * Shows a dialog that cannot be cancelled, with the stored cars in a spinner. On OK, the chosen
 * car goes into AppUtils cache and the fragment in R.id.container is notified with
 * onToggled(true). A SetupDistanceDialog then decides whether to ask for a new distance reading,
 * and this dialog closes. onCreateDialog loads the cars through CarDao and keeps the selected
 * position across recreation. The back key is passed to the activity.
 */
package app.costs.fuel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.db.CarDao;
import app.entity.Car;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

public class SelectCarDialog extends BaseDialog {
    CarDao carDb;

    Spinner carSpinner;

    List<Car> carRows;

    List<CarItem> cars;

    /**
     * Copies each Car's fields only so that toString returns the name, which ArrayAdapter uses as
     * the text of each spinner row.
     */
    class CarItem extends Car {
        public CarItem(Long id, String name, Integer engine, Integer max, Integer odometer) {
            super(id, name, engine, max, odometer);
        }

        @Override
        public String toString() {
            return this.getName();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);

        /**
         * Модальный диалог. Нажатие вне диалога никуда не приведет
         */
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        // DialogFragment listens for its own dialog's dismissal, so clearing the listener stops a
        // retained instance from treating the view teardown during recreation as the dialog being
        // closed.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The "car_name" key holds the spinner position, not a name, and onCreateDialog reads it
        // back with the same key.
        outState.putInt("car_name", carSpinner.getSelectedItemPosition());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View arg0) {
        /**
         * Метод запускается когда мы нажимаем кнопку OK
         */
        CarItem car = (CarItem)carSpinner.getItemAtPosition(carSpinner.getSelectedItemPosition());
        // This must run before checkLastSetup, which looks up the last reading for AppUtils.cache.
        AppUtils.setCache(car);
        ((OnToggleListener) getFragmentManager().findFragmentById(R.id.container)).onToggled(true);

        //Вывод данных в логи
        AppUtils.logDebug("Данные из диалога: " + car.toString());
        // The new dialog shows itself only when a last reading exists and at least an hour has
        // passed since it.
        new SetupDistanceDialog().checkLastSetup(getFragmentManager());

        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dlg_select_car, null);

        carDb = new CarDao(getActivity());
        carRows = carDb.getAllCars();

        // Cars are added in the order the DAO returned them, so spinner positions follow that
        // order.
        cars = new LinkedList<>();
        for (Car row : carRows) {
            CarItem car = new CarItem(row.getId(), row.getName(), row.getEngine(), row.getMax(), row.getOdometer());
            cars.add(car);
        }
        ArrayAdapter<CarItem> adapter = new ArrayAdapter<CarItem>(
                getActivity(),
                android.R.layout.simple_spinner_item,
                cars
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        carSpinner = (Spinner) view.findViewById(R.id.spinner);
        carSpinner.setAdapter(adapter);
        carSpinner.setPrompt(getString(R.string.selectcardialog_title));

        // Runs after setAdapter because the saved index refers to adapter items.
        if (savedInstanceState != null)
            carSpinner.setSelection(savedInstanceState.getInt("car_name"));

        /**
         * Устанавливаем заголовок диалога, кнопку OK и значок
         */
        setTitle(getString(R.string.selectcardialog_title));
        setPositiveText(getString(R.string.btn_ok));

        setIconRes(R.drawable.dlg_car);

        Dialog dialog = buildDialog(view);

        /**
         * Активация кнопки Назад
         */
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                boolean bubble = false;

                // Acts only on the release of a back press that was not cancelled, so
                // onBackPressed fires once per press instead of on both down and up, and returning
                // true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()){
                    getActivity().onBackPressed();
                    bubble = true;
                }

                return bubble;
            }
        });

        return dialog;
    }
}
