/*
 * Lets the user pick one detail that is not yet tracked and adds it to tracking. onCreateDialog
 * loads the untracked details from DetailDao and mirrors them into UnitItem entries for the
 * spinner. onClick reads the spinner position back against the same units list, calls
 * addToTracking, tells the container fragment through OnToggleListener and dismisses.
 */
package app.costs.fuel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.replacement.free.R;

import java.util.LinkedList;
import java.util.List;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.db.DetailDao;
import app.entity.Detail;

public class AddSparesDialog extends BaseDialog {
  Spinner unitSpinner;
  List<UnitItem> unitItems;
  /**
   * Holds the loaded details in the same order as unitItems, so one spinner position indexes both
   * lists.
   */
  List<Detail> units;
  DetailDao unitRepo;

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
    // Only the selected position is saved. On restore it is applied to a freshly loaded list.
    state.putInt("units", unitSpinner.getSelectedItemPosition());
    super.onSaveInstanceState(state);
  }
  @Override
  public void onClick (View view) {
    Integer id = unitSpinner.getSelectedItemPosition();
    Detail unit = units.get(id);
    unitRepo.addToTracking(unit);
    AppUtils.logDebug("Данные из диалога: " + unit.toString());
    OnToggleListener frg = (OnToggleListener)getFragmentManager().findFragmentById(R.id.container);
    // The fragment in R.id.container is cast to OnToggleListener. Passing true tells it that the
    // tracked set changed.
    frg.onToggled(true);
    dismiss();
  }

  /**
   * Wraps a detail so the spinner shows only its name.
   */
  class UnitItem extends Detail {

    public UnitItem (Long id, String name) {
      super(id, name);
    }
    @Override public String toString() {
      return getName();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View unitsDialog = getActivity().getLayoutInflater().inflate(R.layout.dlg_add_tracked, null);
    unitRepo = new DetailDao(getActivity());
    units = unitRepo.listUntracked();
    unitItems = new LinkedList<>();
    for (Detail unit: units) {
      unitItems.add(new UnitItem(unit.getId(), unit.getName()));
    }
    ArrayAdapter<UnitItem> adapter = new ArrayAdapter<UnitItem>(getActivity(),
        android.R.layout.simple_spinner_item, unitItems);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    unitSpinner = (Spinner)unitsDialog.findViewById(R.id.spnUnits);
    unitSpinner.setAdapter(adapter);
    unitSpinner.setPrompt(getString(R.string.addsparesdialog_select));
    if (savedInstanceState != null) {
      unitSpinner.setSelection(savedInstanceState.getInt("units"));
    }
    setTitle(getString(R.string.addsparesdialog_title));
    setPositiveText(getString(R.string.btn_ok));
    setIconRes(R.drawable.dlg_repair);

    return buildDialog(unitsDialog);
  }
}
