/*
 * Edits the name and maximum odometer of one car. newInstance stores only the car id, and
 * onCreateDialog reloads the car from CarDao or restores typed text after recreation. onClick
 * builds a Car from the id and the raw inputs, saves it with updateCar, notifies the container
 * fragment and dismisses. A StatusException from that block opens an alert with its message
 * resource and keeps the dialog open.
 */
package app.costs.fuel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.replacement.free.R;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.base.StatusException;
import app.db.CarDao;
import app.entity.Car;

public class EditCarDialog extends BaseDialog {
  EditText maxInput;
  EditText nameInput;
  CarDao carRepo;
  /**
   * Read from the arguments on every build, so onClick always updates the same car.
   */
  Long carId;

  public static EditCarDialog newInstance(Car car) {
    EditCarDialog dialog = new EditCarDialog();
    Bundle args = new Bundle();
    args.putLong("car_id", car.getId());
    dialog.setArguments(args);
    return dialog;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }
  @Override
  public void onDestroyView() {
    // keep a retained dialog from being dismissed together with its view
    Dialog dialog = getDialog();
    if (dialog != null && getRetainInstance())
      dialog.setOnDismissListener(null);
    super.onDestroyView();
  }
  @Override
  public void onSaveInstanceState(Bundle state) {
    state.putString("car_name", nameInput.getText().toString());
    state.putString("car_max", maxInput.getText().toString());
    super.onSaveInstanceState(state);
  }
  @Override
  public void onClick (View view) {
    String name = nameInput.getText().toString().trim();
    // The maximum is passed on as text without trimming. Any StatusException from here on is
    // reported below instead of saving.
    String max = maxInput.getText().toString();
    try {
      Car car = new Car(carId, name, max);
      AppUtils.logDebug("Данные из диалога: " + car.toString() );
      carRepo.updateCar(car);
      OnToggleListener frg = (OnToggleListener)getFragmentManager().findFragmentById(R.id.container);
      // The fragment in R.id.container is cast to OnToggleListener. Passing true tells it that the
      // car data changed.
      frg.onToggled(true);
      dismiss();
    } catch (StatusException e) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
      alertDialog.setTitle(getString(R.string.input_err))
          .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
            }
          });
      alertDialog.setMessage( getString( e.getCode() ) );
      AlertDialog alert = alertDialog.create();
      alert.show();
    }
  }
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View carDialog = getActivity().getLayoutInflater().inflate(R.layout.dlg_edit_car, null);

    carRepo = new CarDao(getActivity());
    Bundle args = getArguments();
    carId = args.getLong("car_id");

    nameInput = (EditText)carDialog.findViewById(R.id.edtCarName);
    maxInput = (EditText)carDialog.findViewById(R.id.edtCarOdometerMax);
    if (savedInstanceState != null) {
      nameInput.setText(savedInstanceState.getString("car_name"));
      maxInput.setText(savedInstanceState.getString("car_max"));
    } else {
      // If the car is not found, both fields stay empty.
      Car car = carRepo.getCar( carId );
      if (car != null) {
        nameInput.setText(car.getName());
        maxInput.setText(car.getMax().toString());
      }
    }
    setTitle(getString(R.string.editcardialog_title));
    setPositiveText(getString(R.string.btn_ok));
    setIconRes(R.drawable.dlg_car);

    return buildDialog(carDialog);
  }
}
