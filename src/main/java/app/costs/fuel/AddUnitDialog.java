/*
 * Creates or edits a detail with a name, a service value and an action type chosen from a fixed
 * resource list. newInstance stores the mode and the edited Detail as serializable arguments, and
 * onCreateDialog restores typed text or fills the fields from that Detail. onClick builds a new
 * Detail for the cached engine, gives it the edited id in edit mode, adds or updates it through
 * DetailDao, then notifies the container fragment and dismisses. A StatusException raised inside
 * that block is shown in an alert built from its string resource code, and the dialog stays open
 * for correction.
 */
package app.costs.fuel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.replacement.free.R;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.base.StatusException;
import app.db.DetailDao;
import app.entity.Detail;

public class AddUnitDialog extends BaseDialog {
  EditText nameInput;
  EditText serviceInput;
  Spinner actionSpinner;
  DetailDao unitRepo;
  Boolean editMode;
  /**
   * The detail passed in the arguments. On save in edit mode only its id is reused; everything
   * else comes from the inputs.
   */
  Detail detail;

  public static AddUnitDialog newInstance(boolean editDialog, Detail detail) {
    AddUnitDialog dialog = new AddUnitDialog();
    Bundle args = new Bundle();
    args.putBoolean("edit_dialog", editDialog);
    args.putSerializable("detail", detail);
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
    state.putString("el_name", nameInput.getText().toString());
    state.putString("el_service", serviceInput.getText().toString());
    state.putInt("action_type", actionSpinner.getSelectedItemPosition());
    super.onSaveInstanceState(state);
  }
  @Override
  public void onClick (View view) {
    String name = nameInput.getText().toString().trim();
    String service = serviceInput.getText().toString().trim();
    // Service text of 1 to 7 characters is parsed. Empty or longer text gives 0.
    Integer val = 0;
    if ((service.length() > 0) && (service.length() < 8))
      val = Integer.parseInt(service);
    // The action type is stored as the spinner position within action_type_array.
    Integer type = actionSpinner.getSelectedItemPosition();
    try {
      String msg;
      // Always built fresh from the form. In edit mode only the id is copied over, so the stored
      // record takes the form values.
      Detail unit = new Detail(name, AppUtils.cache.getEngine(), val, type);
      if (editMode) {
        unit.setId(detail.getId());
        unitRepo.update(unit);
        msg = "Элемент обновлен";
      } else {
        unitRepo.add(unit);
        msg = "Элемент добавлен";
      }
      AppUtils.logDebug(msg);
      OnToggleListener frg = (OnToggleListener) getFragmentManager().findFragmentById(R.id.container);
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
      // The exception carries a string resource id that names the input error.
      alertDialog.setMessage( getString( e.getCode() ) );
      AlertDialog alert = alertDialog.create();
      alert.show();
    }
  }
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View unitDialog = getActivity().getLayoutInflater().inflate(R.layout.dlg_add_detail, null);

    unitRepo = new DetailDao(getActivity());
    Bundle args = getArguments();
    editMode = args.getBoolean("edit_dialog");
    this.detail = (Detail) args.getSerializable("detail");
    actionSpinner = (Spinner) unitDialog.findViewById(R.id.spnActionType);
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
        R.array.action_type_array, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    actionSpinner.setAdapter(adapter);
    nameInput = (EditText)unitDialog.findViewById(R.id.edtUnitName);
    serviceInput = (EditText)unitDialog.findViewById(R.id.edtService);
    if (savedInstanceState != null) {
      actionSpinner.setSelection(savedInstanceState.getInt("action_type"));
      nameInput.setText(savedInstanceState.getString("el_name"));
      serviceInput.setText(savedInstanceState.getString("el_service"));
    } else if (editMode) {
      if (detail != null) {
        // The stored type is used directly as a position in action_type_array.
        actionSpinner.setSelection(detail.getType());
        nameInput.setText(detail.getName());
        serviceInput.setText(detail.getService().toString());
      }
    }
    setTitle(editMode ? getString(R.string.addunitdialog_edtitle) : getString(R.string.addunitdialog_title));
    setPositiveText(getString(R.string.btn_ok));
    setIconRes(R.drawable.dlg_engine);

    return buildDialog(unitDialog);
  }
}
