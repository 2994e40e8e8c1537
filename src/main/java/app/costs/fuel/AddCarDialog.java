package app.costs.fuel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.AppUtils;
import app.base.StatusException;
import com.replacement.free.R;
import app.db.CarDao;
import app.entity.Car;
import ru.lantavio.carservice.System.WebViewPage;
import app.ui.CarListFragment;

/**
 * Dialog for adding a car. Its entries survive recreation, and it can refresh the CarListFragment
 * in R.id.container.
 */
public class AddCarDialog extends BaseDialog {

    EditText nameEdit, odometerEdit;
    Spinner engineSpinner;
    CarDao carRepository;
    Boolean firstCar;

    public static AddCarDialog newInstance(boolean firstCar) {
        AddCarDialog dialog = new AddCarDialog();

        Bundle params = new Bundle();
        // The "first_car" key must match the one read back when the dialog view is built.
        params.putBoolean("first_car", firstCar);
        dialog.S1(params);

        return dialog;
    }

    @Override
    public void J0(Bundle savedInstanceState) {

        super.J0(savedInstanceState);
        b2(true);
    }

    @Override
    public void Q0() {
        if (o2() != null && c0()) {
            o2().setOnDismissListener(null);
        }
        super.Q0();
    }

    @Override
    public void f1(Bundle outState) {
        // These keys must match the ones read back when the dialog view is rebuilt.
        outState.putString("car_name", nameEdit.getText().toString());
        outState.putString("odometer_max", odometerEdit.getText().toString());
        outState.putInt("engine_type", engineSpinner.getSelectedItemPosition());
        super.f1(outState);
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        String odometer = odometerEdit.getText().toString().trim();
        // The stored engine type is the spinner position, so reordering engine_type_array changes
        // what saved values mean.
        Integer engineType = engineSpinner.getSelectedItemPosition();

        // A StatusException from building or storing the car skips the rest of this block and
        // shows the exception's code as the alert message.
        try {
            Car car = new Car(name, engineType, odometer);
            AppUtils.logDebug("Данные из диалога: " + car.toString());
            carRepository.addCar(car);

            // This assumes the container holds a CarListFragment; anything else there throws
            // ClassCastException, and an empty container fails on the next line.
            CarListFragment listFragment = (CarListFragment) O().i0(R.id.container);
            listFragment.onToggled(true);

            if (firstCar) {
                AppUtils.setCache(listFragment.getFirstCar());
                SetupDistanceDialog lastSetup = new SetupDistanceDialog();
                lastSetup.checkLastSetup(O());
            }

            m2();

        } catch (StatusException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(z());
            builder.m(i0(R.string.input_err))
                    .i(i0(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.g(i0(e.getCode()));
            AlertDialog dialog = builder.a();
            dialog.show();
        }
    }

    @Override
    public Dialog q2(Bundle savedInstanceState) {
        View view = z().getLayoutInflater().inflate(R.layout.dlg_add_car, null);
        carRepository = new CarDao(z());

        firstCar = E().getBoolean("first_car");
        v2(firstCar);
        // From here on, firstCar holds the inverse of the "first_car" argument, and both later
        // checks of firstCar test that inverted value.
        firstCar = !firstCar;

        TextView textLimit = view.findViewById(R.id.textLimit);
        textLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(z(), WebViewPage.class);
                intent.putExtra("page", "instruction");
                z().startActivity(intent);
            }
        });

        engineSpinner = view.findViewById(R.id.spnEngineType);
        ArrayAdapter<CharSequence> clsAdapter = ArrayAdapter.createFromResource(z(),
                R.array.engine_type_array, android.R.layout.simple_spinner_item);
        clsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        engineSpinner.setAdapter(clsAdapter);

        nameEdit = view.findViewById(R.id.edtCarName);
        odometerEdit = view.findViewById(R.id.edtOdometerMax);

        // The selection is restored after the adapter is set, so the saved position refers to the
        // same item list.
        if (savedInstanceState != null) {
            engineSpinner.setSelection(savedInstanceState.getInt("engine_type"));
            nameEdit.setText(savedInstanceState.getString("car_name"));
            odometerEdit.setText(savedInstanceState.getString("odometer_max"));
        }

        setTitle2(i0(R.string.addcardialog_title));
        setPositiveText(i0(R.string.btn_ok));
        setIconRes(R.drawable.dlg_car);

        Dialog dialog = buildDialog(view);

        if (firstCar) {
            // Back key is passed on to the host activity
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Acting only on an uncancelled key-up consumes that event, so one press
                    // reaches the activity once and the dialog's own back handling does not run on
                    // release.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP
                            && !event.isCanceled()) {
                        z().onBackPressed();
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }
}
