/*
 * Collects a non-fuel cost (category, odometer, date, price and comment) and either inserts a new
 * record or updates an existing one through CostDao. onCreateDialog loads the categories and fills
 * the inputs from saved state, from the edited record or with defaults, then hands the view to
 * BaseDialog.buildDialog. BaseDialog routes the OK button to onClick, which validates the input,
 * saves it, refreshes the CostsFragment in the container and dismisses. The spinner listener and
 * onCreateDialog share firstSelection and pricedPosition, so choosing a category fills in its last
 * price without overwriting a price loaded for editing. The instance is retained across
 * configuration changes, so its fields outlive the views.
 */
package app.costs.fuel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.replacement.free.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.base.AppUtils;
import app.db.CategoryDao;
import app.db.CostDao;
import app.entity.Category;
import app.entity.Cost;
import app.ui.CostsFragment;

public class AddCostsDialog extends BaseDialog {

  EditText odometerInput;
  EditText dateInput;
  EditText priceInput;
  EditText volumeInput;
  EditText sumInput;
  EditText commentInput;
  Spinner typeSpinner;
  /**
   * Spinner entries in category order. A spinner position indexes this list directly, both in the
   * listener and in onClick.
   */
  List<CostTypeItem> costTypes;
  /**
   * firstSelection is set to true on every dialog build and cleared by the first spinner callback
   * in edit mode. editMode comes from the "edit_dialog" argument.
   */
  Boolean firstSelection, editMode;
  /**
   * The spinner position that the price was last handled for. The instance is retained, so a
   * restored spinner that reports this position again leaves the typed price alone.
   */
  int pricedPosition = -1;
  CostDao costRepo;
  CategoryDao categoryRepo;
  /**
   * Record loaded by id in edit mode. onClick changes this same object and writes it back. It is
   * null when not editing or when the id was not found.
   */
  Cost editedCost;

  /**
   * Stores the mode and the cost id as arguments so they survive recreation. costsId is only read
   * in edit mode.
   */
  public static AddCostsDialog newInstance(boolean editDialog, long costsId) {
    AddCostsDialog dialog = new AddCostsDialog();
    Bundle args = new Bundle();
    args.putBoolean("edit_dialog", editDialog);
    args.putLong("costs_id", costsId);
    dialog.setArguments(args);
    return dialog;
  }
  /**
   * Spinner item that shows only the category name, because ArrayAdapter displays toString().
   */
  class CostTypeItem extends Category {
    public CostTypeItem (Long id, String name, Long parent, Integer sort, Float last_price) {
      super(id, name, parent, sort, last_price);
    }
    @Override public String toString() {
      return getName();
    }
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
    state.putString("el_odometer", odometerInput.getText().toString());
    state.putString("el_date", dateInput.getText().toString());
    state.putString("el_price", priceInput.getText().toString());
    state.putString("el_comment", commentInput.getText().toString());
    state.putInt("fuel_type", typeSpinner.getSelectedItemPosition());
    super.onSaveInstanceState(state);
  }
  @Override
  public void onClick (View view) {
    String odometer = odometerInput.getText().toString().trim();
    String date = dateInput.getText().toString().trim();
    String price = priceInput.getText().toString().trim();
    String comment = commentInput.getText().toString().trim();
    Float val = 0f;
    // The price is scaled to hundredths before rounding. Empty text, or text that is no number
    // such as a lone decimal point, stays 0 and is rejected below.
    try {
      if (!price.equals(""))
        val = Float.parseFloat(price)*100;
    } catch (NumberFormatException e) {
    }
    if (val == 0) val = -1f; // a zero price is rejected as invalid
    // Trace: "3.456" becomes 345.6, rounds to 346 and ends as 3.46. An empty or zero price becomes
    // -1, then -0.01, which fails the val >= 0 check below.
    val = (float)Math.round(val);
    val = val/100f;
    Calendar calendar = Calendar.getInstance();
    // Non-lenient parsing rejects out-of-range fields, such as a 13th month, instead of rolling
    // them over. When parsing fails, the timestamp stays 0.
    DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
    formatter.setLenient(false);
    Integer timestamp = 0;
    try {
      Date mDate = formatter.parse(date);
      calendar.setTime(mDate);
      // Stored as whole seconds since the epoch in an int, which matches the *1000L conversion
      // used when editing.
      timestamp = (int)(calendar.getTimeInMillis()/1000);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // The position indexes costTypes directly. pcategory is the parent id, which is 0 for rows
    // that got no "* " prefix.
    Integer id = typeSpinner.getSelectedItemPosition();
    Long category = costTypes.get(id).getId();
    Long pcategory = costTypes.get(id).getParent();

    // Odometer text of 1 to 7 characters is parsed. Empty or longer text leaves -1, which fails
    // the range check below and shows addcosts_error_1.
    Integer mileage = -1;
    if ((odometer.length() > 0) && (odometer.length() < 8)) mileage = Integer.parseInt(odometer);
    AppUtils.logDebug("данные из диалога: " + odometer + ", " + date + ", " + price + ", " + category );
    // Mileage must lie between 0 and the cached maximum. The price is checked only after that, so
    // a bad odometer reports error_1 even when the price is also bad.
    if ((mileage >= 0) && (mileage <= AppUtils.cache.getMax())) {
      if (val >= 0) {
        if (editMode) {
          AppUtils.logDebug("элемент обновлен");
          editedCost.setCategory(category);
          editedCost.setPcategory(pcategory);
          // This dialog records costs without a volume, so the volume is written as 0 both here
          // and for new records.
          editedCost.setVolume(0f);
          editedCost.setPrice(val);
          editedCost.setOdometer(mileage);
          editedCost.setComment(comment);
          editedCost.setDate(timestamp);
          costRepo.update(editedCost);
        } else {
          AppUtils.logDebug("элемент добавлен");
          Cost toAdd = new Cost(category, pcategory, 0f, val, mileage, comment, timestamp);
          costRepo.add(toAdd);
        }
        // Refreshes the list behind the dialog before closing it. The fragment in R.id.container
        // is cast to CostsFragment.
        CostsFragment frg = (CostsFragment)getFragmentManager().findFragmentById(R.id.container);
        frg.refreshCurrentTab();
        dismiss();
      } else {
        Toast.makeText(getActivity(), getActivity().getString(R.string.addcosts_error_3), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(getActivity(), getActivity().getString(R.string.addcosts_error_1), Toast.LENGTH_SHORT).show();
    }
  }
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated with a null root because the view is attached later, inside BaseDialog's content
    // frame.
    View costDialog = getActivity().getLayoutInflater().inflate(R.layout.dlg_add_costs_others, null);

    categoryRepo = new CategoryDao(getActivity());
    costRepo = new CostDao(getActivity());
    // Reset on every build, so the edit-mode skip in the spinner listener applies again after
    // recreation.
    firstSelection = true;

    Bundle args = getArguments();
    editMode = args.getBoolean("edit_dialog");
    Long id = args.getLong("costs_id");

    List<Category> categories = categoryRepo.getCategories(CategoryDao.CategoryFilter.OTHERS);
    String title = "";
    costTypes = new LinkedList<>();
    // With no categories, an information alert is shown and this dialog is dismissed. The rest of
    // the method still runs, with an empty list.
    if (categories.size() > 0) {
      for (Category item: categories) {
        // Child categories get a "* " prefix so they stand apart from top-level ones in the list.
        if (item.getParent() != 0) title = "* " + item.getName();
        else title = item.getName();

        costTypes.add(new CostTypeItem(item.getId(), title, item.getParent(), item.getSort(), item.getLastPrice()));
      }
    } else {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
      alertDialog.setTitle(getString(R.string.addcosts_title))
          .setNegativeButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
            }
          });
      alertDialog.setMessage(getString(R.string.addcosts_no_others));
      AlertDialog alert = alertDialog.create();
      alert.show();

      dismiss();
    }

    typeSpinner = (Spinner)costDialog.findViewById(R.id.type);
    ArrayAdapter<CostTypeItem> adapter = new ArrayAdapter<CostTypeItem>(getActivity(),
        android.R.layout.simple_spinner_item, costTypes );
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    typeSpinner.setAdapter(adapter);
    odometerInput = (EditText)costDialog.findViewById(R.id.odometer);
    dateInput = (EditText)costDialog.findViewById(R.id.date);
    priceInput = (EditText)costDialog.findViewById(R.id.price);
    volumeInput = (EditText)costDialog.findViewById(R.id.volume);
    sumInput = (EditText)costDialog.findViewById(R.id.sum);
    commentInput = (EditText)costDialog.findViewById(R.id.comment);

    typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View viewHolder, int position, long id) {
        // In edit mode, selecting the edited cost's category fires this once, after the price has
        // been filled in; skipping it keeps the stored price. Later selections of another
        // category replace the price with the category's last price, or clear it when that is 0
        // or less.
        if (firstSelection && editMode) {
          firstSelection = false;
        } else if (position != pricedPosition) {
          if (costTypes.get(position).getLastPrice() > 0f) {
            priceInput.setText(costTypes.get(position).getLastPrice().toString());
          } else {
            priceInput.setText("");
          }
        }
        pricedPosition = position;
      }
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    dateInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Start the picker at the entered date, or today if it can't be parsed
        Calendar calendar = Calendar.getInstance();
        DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        formatter.setLenient(false);
        try {
          Date olddate = formatter.parse(dateInput.getText().toString());
          calendar.setTime(olddate);
        } catch (ParseException e) {
          e.printStackTrace();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Months are zero-based in both Calendar and DatePickerDialog, so the month is passed
        // through unchanged.
        DatePickerDialog picker = new DatePickerDialog(getActivity(),
            new DatePickerDialog.OnDateSetListener() {
              @Override
              public void onDateSet(DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                String yearDate = String.valueOf(year);
                // The month is converted back to one-based and both fields are zero-padded to
                // match dd.MM.yyyy: monthOfYear 8 becomes "09" and dayOfMonth 5 becomes "05".
                String monthDate = String.valueOf(monthOfYear+1);
                String dayDate = String.valueOf(dayOfMonth);
                if (dayOfMonth < 10) dayDate = "0" + dayDate;
                if (monthOfYear < 9) monthDate = "0" + monthDate;
                String dateText = dayDate + "." +  monthDate + "." + yearDate;
                dateInput.setText(dateText);
              }
            }, year, month, day);
        picker.show();
      }
    });
    // Saved state takes priority over loading from the database, so text the user typed survives
    // recreation. The "fuel_type" key holds the category position.
    if (savedInstanceState != null) {
      typeSpinner.setSelection(savedInstanceState.getInt("fuel_type"));
      odometerInput.setText(savedInstanceState.getString("el_odometer"));
      dateInput.setText(savedInstanceState.getString("el_date"));
      priceInput.setText(savedInstanceState.getString("el_price"));
      commentInput.setText(savedInstanceState.getString("el_comment"));
    } else {
      if (editMode) {
        editedCost = costRepo.findById(id);
        if (editedCost != null) {
          // Selects the spinner row whose category id matches the record; if several match, the
          // last one wins. If none matches, the spinner keeps its default row.
          for (int i = 0; i < costTypes.size(); i++) {
            if (costTypes.get(i).getId().equals(editedCost.getCategory()))
              typeSpinner.setSelection(i);
          }
          commentInput.setText(editedCost.getComment());
          odometerInput.setText(String.valueOf(editedCost.getOdometer()));
          // Dates are stored in seconds, so they are scaled to milliseconds for formatting.
          String date = (String) android.text.format.DateFormat.format("dd.MM.yyyy", editedCost.getDate() * 1000L);
          dateInput.setText(date);
          priceInput.setText(editedCost.getPrice().toString());
        }
      } else {
        // New costs start from the cached odometer and today's date. The price stays empty until
        // the spinner callback fills in the category's last price.
        odometerInput.setText(AppUtils.cache.getOdometer().toString());
        String date = (String) android.text.format.DateFormat.format("dd.MM.yyyy", new Date());
        dateInput.setText(date);
        priceInput.setText("");
      }
    }
    // Title, button text and icon must be set before buildDialog reads them.
    setTitle(editMode ? getString(R.string.addcosts_edtitle) : getString(R.string.addcosts_title));
    setPositiveText(getString(R.string.btn_ok));
    setIconRes(R.drawable.dlg_costs );

    return buildDialog(costDialog);
  }
}
