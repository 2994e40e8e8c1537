/*
 * Collects a car's name, odometer value and engine type, validates them by constructing a Car, and
 * stores it through CarDao. onCreateDialog builds the view and reads the arguments.
 * onSaveInstanceState and the restore branch keep typed input across recreation, and onClick saves
 * the car and refreshes the car list in the container. The "first_car" argument works inverted:
 * when it is false, the dialog cannot be cancelled. In that case a successful save also caches the
 * first car and runs the distance setup check.
 */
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

public class AddCarDialog extends BaseDialog {

    EditText nameEdit, odometerEdit;
    Spinner engineSpinner;
    CarDao carRepository;
    Boolean firstCar;

    /**
     * The flag is stored under "first_car" but is read back as the cancelable setting, so passing
     * false makes firstCar true in onCreateDialog.
     */
    public static AddCarDialog newInstance(boolean cancelable) {
        AddCarDialog dialog = new AddCarDialog();

        Bundle params = new Bundle();
        params.putBoolean("first_car", cancelable);
        dialog.setArguments(params);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, the dialog's dismiss listener is cleared before the view is
        // destroyed, so tearing down the view on a configuration change does not dismiss the
        // fragment itself.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onCreateDialog when savedInstanceState is not null, and the
        // engine type is saved by spinner position rather than by label.
        outState.putString("car_name", nameEdit.getText().toString());
        outState.putString("odometer_max", odometerEdit.getText().toString());
        outState.putInt("engine_type", engineSpinner.getSelectedItemPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString().trim();
        String odometer = odometerEdit.getText().toString().trim();
        Integer engineType = engineSpinner.getSelectedItemPosition();

        try {
            // The Car constructor throws StatusException on invalid values, so nothing is stored,
            // dismiss is skipped, and the dialog stays open behind an error alert.
            Car car = new Car(name, engineType, odometer);
            AppUtils.logDebug("Данные из диалога: " + car.toString());
            carRepository.addCar(car);

            // The fragment in R.id.container must be a CarListFragment, or the cast throws
            // ClassCastException.
            CarListFragment listFragment = (CarListFragment) getFragmentManager().findFragmentById(R.id.container);
            listFragment.onToggled(true);

            // This runs only in the non-cancelable flow: the list's first car is cached and the
            // distance setup check is started on the same fragment manager.
            if (firstCar) {
                AppUtils.setCache(listFragment.getFirstCar());
                SetupDistanceDialog lastSetup = new SetupDistanceDialog();
                lastSetup.checkLastSetup(getFragmentManager());
            }

            dismiss();

        } catch (StatusException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.input_err))
                    .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // The exception's code is a string resource id, resolved here to the message text.
            builder.setMessage(getString(e.getCode()));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dlg_add_car, null);
        carRepository = new CarDao(getActivity());

        firstCar = getArguments().getBoolean("first_car");
        // The argument is applied as the cancelable setting and then inverted, so firstCar is true
        // exactly when the user cannot cancel the dialog.
        setCancelable(firstCar);
        firstCar = !firstCar;

        TextView textLimit = view.findViewById(R.id.textLimit);
        textLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebViewPage.class);
                intent.putExtra("page", "instruction");
                getActivity().startActivity(intent);
            }
        });

        engineSpinner = view.findViewById(R.id.spnEngineType);
        ArrayAdapter<CharSequence> clsAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.engine_type_array, android.R.layout.simple_spinner_item);
        clsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        engineSpinner.setAdapter(clsAdapter);

        nameEdit = view.findViewById(R.id.edtCarName);
        odometerEdit = view.findViewById(R.id.edtOdometerMax);

        // Restores input saved by onSaveInstanceState; on a fresh dialog the fields keep their
        // layout defaults.
        if (savedInstanceState != null) {
            engineSpinner.setSelection(savedInstanceState.getInt("engine_type"));
            nameEdit.setText(savedInstanceState.getString("car_name"));
            odometerEdit.setText(savedInstanceState.getString("odometer_max"));
        }

        setTitle(getString(R.string.addcardialog_title));
        setPositiveText(getString(R.string.btn_ok));
        setIconRes(R.drawable.dlg_car);

        Dialog dialog = buildDialog(view);

        // A non-cancelable dialog would otherwise swallow Back. Only a completed, uncancelled key
        // release is forwarded, and returning true consumes that event.
        if (firstCar) {
            // Back key is passed on to the host activity
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP
                            && !event.isCanceled()) {
                        getActivity().onBackPressed();
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }
}
