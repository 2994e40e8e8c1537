/*
 * Form dialog that adds a new fuel cost or edits an existing one: fuel type, odometer, date,
 * price, volume, sum and comment. The price, volume and sum fields are kept consistent: typing in
 * one recalculates a third. Which field is recalculated depends on the field typed in and on
 * lastField, which a field sets when it loses focus holding a positive number. The updatingField
 * flag stops the recalculated field from starting its own recalculation. onClick checks the input
 * and writes a Cost through CostDao, then refreshes the CostsFragment list; field text goes
 * through onSaveInstanceState and comes back in onCreateDialog.
 */
package app.costs.fuel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import com.replacement.free.R;

import app.base.AppUtils;
import app.db.CategoryDao;
import app.db.CostDao;
import app.entity.Category;
import app.entity.Cost;
import app.ui.CostsFragment;

//диалог добавления данные о затратах на топливо
public class AddFuelCostsDialog extends BaseDialog {

    /**
     * Spinner positions index straight into typeItems, because the adapter is built from that same
     * list in the same order.
     */
    Spinner typeSpinner;
    EditText odometerField, dateField, priceField, volumeField, sumField, commentField;

    //список категорий топлива
    List<FuelTypeItem> typeItems;
    //поле с последним изменённым значением, не считая результат
    //можно задствовать только 3 поля: цена, объём, сумма
    String lastField = "";
    //маркер - чтобы вычисления не производились в цикле
    boolean updatingField = false;
    //режим редактирования разхода (изменение, а не добавление)
    Boolean editMode, firstSelection;
    // The spinner position that the price was last handled for. The instance is retained, so a
    // restored spinner that reports this position again leaves the typed price alone.
    int pricedPosition = -1;
    /**
     * Set only in edit mode, when the id from the arguments is found; onClick changes this same
     * object and hands it to update.
     */
    Cost editedCost;
    /**
     * Both DAOs are created again on each onCreateDialog call.
     */
    CategoryDao typeDao;
    CostDao costDao;

    /**
     * ArrayAdapter shows an item by calling toString, so the spinner displays the name, including
     * the "* " prefix given to child categories.
     */
    class FuelTypeItem extends Category {
        public FuelTypeItem(Long id, String name, Long pid, Integer sort, Float lastPrice) {
            super(id, name, pid, sort, lastPrice);
        }

        @Override
        public String toString() {
            return getName();
        }
    }

    /**
     * Pass false for editDialog to add a record, in which case costId is not read.
     */
    public static AddFuelCostsDialog newInstance(boolean editDialog, long costId) {
        AddFuelCostsDialog f = new AddFuelCostsDialog();
        Bundle args = new Bundle();
        // Both keys are read back in onCreateDialog. costs_id is looked up only when edit_dialog is true.
        args.putBoolean("edit_dialog", editDialog);
        args.putLong("costs_id", costId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance keeps lastField, editMode, pricedPosition and editedCost across a
        // configuration change, while the views are built again.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // With the instance retained, the dismiss listener is removed before the view is torn
        // down, so that destroying the view on a configuration change does not dismiss the
        // fragment.
        if (getDialog() != null && getRetainInstance()) getDialog().setOnDismissListener(null);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // These keys are the ones read back when onCreateDialog gets a non-null savedInstanceState, so they
        // must match in both places.
        savedInstanceState.putString("el_odometer", odometerField.getText().toString());
        savedInstanceState.putString("el_date", dateField.getText().toString());
        savedInstanceState.putString("el_price", priceField.getText().toString());
        savedInstanceState.putString("el_volume", volumeField.getText().toString());
        savedInstanceState.putString("el_sum", sumField.getText().toString());
        savedInstanceState.putString("el_comment", commentField.getText().toString());
        // The position, not the category id, is stored, so it stays valid only while the category
        // list keeps the same order.
        savedInstanceState.putInt("fuel_type", typeSpinner.getSelectedItemPosition());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Reads the fields, checks them, and either updates editedCost or adds a new Cost; on a
        // failed check it shows a toast and leaves the dialog open.
        String _odometer = odometerField.getText().toString().trim();
        String _date = dateField.getText().toString().trim();
        String _price = priceField.getText().toString().trim();
        String _volume = volumeField.getText().toString().trim();
        String _sum = sumField.getText().toString().trim();
        String _comment = commentField.getText().toString().trim();


        // Price, volume and sum are parsed only when all three fields are filled; otherwise all
        // stay 0 and the next check rejects the input.
        Float price = 0f, volume = 0f, sum = 0f;
        if (!_price.equals("") && !_volume.equals("") && !_sum.equals("")) {
            // Price is scaled by 100 so that rounding it and dividing by 100 keeps two decimals:
            // 52.456 becomes 5245.6, rounds to 5246 and is stored as 52.46.
            price = (float) parseAmount(_price) * 100;
            volume = (float) parseAmount(_volume);
            sum = (float) parseAmount(_sum);

        }
        // A zero in any of the three, which also covers text parseAmount cannot read, sets volume
        // to -1; the volume check below then shows the second error. The sum takes part only in
        // this check and is not stored.
        if (price == 0 || volume == 0 || sum == 0)   {
            volume = (float) -1;
        }
        //округление до двух знаков после запятой
        price = (float) Math.round(price) / 100;




        //получение даты как int
        Calendar calendar = Calendar.getInstance();
        // Non-lenient parsing rejects an out-of-range day or month; on any parse failure date
        // stays 0.
        DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        formatter.setLenient(false);
        int date = 0;
        try {
            calendar.setTime(formatter.parse(_date));
            // Stored as whole seconds since the epoch for midnight local time of the chosen day;
            // onCreateDialog multiplies by 1000 to show it again.
            date = (int) (calendar.getTimeInMillis() / 1000L);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //получение вида топлива (типа затрат на топливо)
        Integer spinnerPos = typeSpinner.getSelectedItemPosition();
        // Category id of the selected fuel type.
        Long _category = typeItems.get(spinnerPos).getId();

        int odometer;
        // At most seven characters keeps the value within int range (up to 9999999); an empty or
        // longer entry becomes -1, which the range check below rejects.
        if (_odometer.length() > 0 && _odometer.length() < 8) {
            odometer = Integer.parseInt(_odometer);
        } else {
            odometer = -1;
        }

        AppUtils.logDebug("данные из диалога: " + _odometer + ", " + _date +
                ", " + _price + ", " + _volume + ", " + _category);

        //проверка на правильность введёных значений, в противном случае, выдача сообщения
        if (odometer < 0 || odometer > AppUtils.cache.getMax()) {
            // Odometer error: the value is negative or above the maximum held in AppUtils.cache.
            Toast.makeText(getActivity(), getActivity().getString(R.string.addcosts_error_1), Toast.LENGTH_SHORT).show();
        } else if (volume < 0) {
            // Volume error: price, volume or sum was empty, zero or not a number.
            Toast.makeText(getActivity(), getActivity().getString(R.string.addcosts_error_2), Toast.LENGTH_SHORT).show();
        } else {

            //для категории с id 1 тип 0, для всех остальных тип 1
            long pcategory = (_category != 1) ? 1 : 0;

            //режим редактирования (изменение, а не добавление)
            if (editMode) {
                // Only the fields read above are overwritten; the object keeps its id and anything
                // else it holds.
                AppUtils.logDebug("элемент обновлен");
                editedCost.setCategory(_category);
                editedCost.setPcategory(pcategory);
                editedCost.setVolume(volume);
                editedCost.setPrice(price);
                editedCost.setOdometer(odometer);
                editedCost.setComment(_comment);
                editedCost.setDate(date);
                costDao.update(editedCost);
            } else {
                AppUtils.logDebug("элемент добавлен");
                // pcategory is 0 only for category id 1 and 1 for every other category, as decided
                // just above.
                Cost newCost = new Cost(_category, pcategory, volume, price, odometer, _comment, date);
                costDao.add(newCost);
            }

            //Обновление списка в фрагменте списка записей по результатам работы диалога
            ((CostsFragment) getFragmentManager().findFragmentById(R.id.container)).refreshCurrentTab();

            //закрытие диалога
            dismiss();

        }

    }

    /**
     * Listeners are attached before the fields are filled, so the setText calls below fire the
     * text watchers and the spinner callback just as typing and selecting would.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Найти элементы управления на экране
        View content = getActivity().getLayoutInflater().inflate(R.layout.dlg_add_costs_fuel, null);

        typeDao = new CategoryDao(getActivity());
        costDao = new CostDao(getActivity());

        // Reset on each creation so that in edit mode the first spinner callback after building
        // the view is ignored.
        firstSelection = true;

        //член редактирования затрат (изменение, а не добавление)
        Bundle args = getArguments();
        // getLong returns 0 when the key is absent; the id is used only in edit mode.
        editMode = args.getBoolean("edit_dialog");
        Long costId = args.getLong("costs_id");

        //список справочника "вид топлива"
        List<Category> lstTypeFuel = typeDao.getCategories(CategoryDao.CategoryFilter.FUEL);

        //дочерние категории выводятся с префиксом "* "
        typeItems = new LinkedList<>();
        String name;
        // A category whose parent is not 0 is a child and gets the "* " prefix; its last price is
        // copied so the spinner callback can fill the price field.
        for (Category m : lstTypeFuel) {
            if (m.getParent() != 0) {
                name = "* " + m.getName();
            } else {
                name = m.getName();
            }
            typeItems.add(new FuelTypeItem(m.getId(), name, m.getParent(), m.getSort(), m.getLastPrice()));
        }

        typeSpinner = (Spinner) content.findViewById(R.id.type);
        ArrayAdapter<FuelTypeItem> spinnerArrayAdapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, typeItems);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(spinnerArrayAdapter);

        odometerField = (EditText) content.findViewById(R.id.odometer);
        dateField = (EditText) content.findViewById(R.id.date);
        priceField = (EditText) content.findViewById(R.id.price);
        volumeField = (EditText) content.findViewById(R.id.volume);
        sumField = (EditText) content.findViewById(R.id.sum);
        commentField = (EditText) content.findViewById(R.id.comment);

        /*
         * обработчики
         */

        // по нажатию на поле даты появлятся календарь
        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Инициализация даты
                Calendar calendar = Calendar.getInstance();
                // If the field holds no valid date, the calendar keeps the current time and the
                // picker opens on today.
                DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                formatter.setLenient(false);
                try {
                    calendar.setTime(formatter.parse(dateField.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH);  // Месяц января имеет значение ноль
                int curDay = calendar.get(Calendar.DATE);

                DatePickerDialog dateDialog = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String str_year = String.valueOf(year);
                                String str_month = String.valueOf(monthOfYear + 1);
                                String str_day = String.valueOf(dayOfMonth);

                                // Day and month are padded to two digits to match the dd.MM.yyyy
                                // pattern onClick parses: day 5 and monthOfYear 2 give "05" and
                                // "03".
                                if (dayOfMonth < 10) {
                                    str_day = "0" + str_day;
                                }

                                if (monthOfYear + 1 < 10) {
                                    str_month = "0" + str_month;
                                }

                                dateField.setText(str_day + "." + str_month + "." + str_year);

                            }
                        }, curYear, curMonth, curDay);

                dateDialog.show();

            }
        });


        // Focus loss, not typing, decides lastField, so the pair of fields used for recalculation
        // changes only after the user leaves a field.
        priceField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    storeLastField("price", priceField.getText().toString());
                }
            }
        });

        priceField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The recalculated field's own watcher sees updatingField set and skips, so only
                // the field the user changed starts a recalculation. afterTextChanged clears the
                // flag once each edit ends.
                if (!updatingField) {
                    updatingField = true;
                    recalculate("price");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatingField = false;
            }
        });


        volumeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    storeLastField("volume", volumeField.getText().toString());
                }
            }
        });

        volumeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!updatingField) {
                    updatingField = true;
                    recalculate("volume");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatingField = false;
            }
        });


        sumField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    storeLastField("sum", sumField.getText().toString());
                }
            }
        });

        sumField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!updatingField) {
                    updatingField = true;
                    recalculate("sum");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updatingField = false;
            }
        });


        // Fires after setSelection and after the layout's initial selection, not only on user
        // choice.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode the first selection is skipped so the stored price is kept. Every
                // later selection of another category, and the first one when adding, replaces the
                // price with the category's last price or clears it.
                if (firstSelection && editMode) {
                    firstSelection = false;
                } else if (position != pricedPosition) {
                    // при открытие диалога происходит обработка спинера для типа топлива,
                    //в этот момент цена будет заменяться на последнюю. Предотвращение такого поведения
                    if (typeItems.get(position).getLastPrice() > 0) {
                        // Setting the price fires the price watcher, which recalculates volume or
                        // sum from the new price.
                        priceField.setText(typeItems.get(position).getLastPrice().toString());
                    } else {
                        priceField.setText("");
                    }
                }
                // Recorded in every branch, including the skipped first selection in edit mode, so
                // a later report of the same position does not replace the price.
                pricedPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        //восстановление состояния при изменение конфигурации
        if (savedInstanceState != null) {
            // The spinner is set first and the price text afterwards, so a spinner callback for a
            // new position cannot overwrite the restored price; each setText here also runs the
            // recalculation watchers.
            typeSpinner.setSelection(savedInstanceState.getInt("fuel_type"));
            odometerField.setText(savedInstanceState.getString("el_odometer"));
            dateField.setText(savedInstanceState.getString("el_date"));
            priceField.setText(savedInstanceState.getString("el_price"));
            volumeField.setText(savedInstanceState.getString("el_volume"));
            sumField.setText(savedInstanceState.getString("el_sum"));
            commentField.setText(savedInstanceState.getString("el_comment"));
        } else {
            if (!editMode) {
                // Position 1 is the default fuel type when adding, provided the list has a second
                // entry.
                if (typeSpinner.getCount() > 1) {
                    typeSpinner.setSelection(1);
                }
                // The odometer starts from the value held in AppUtils.cache, and the date from
                // today.
                odometerField.setText(AppUtils.cache.getOdometer().toString());
                dateField.setText((String) android.text.format.DateFormat.format("dd.MM.yyyy", new Date()));
                priceField.setText("");
                // The cleared price is handled for no position, so the spinner's next callback
                // brings the default fuel's last price.
                pricedPosition = -1;
                volumeField.setText("");
                sumField.setText("");
            } else {
                // меняем существующую запись
                editedCost = costDao.findById(costId);
                // If no record has this id, every field stays as the layout created it and
                // editedCost stays null.
                if (editedCost != null) {
                    // установка значения spinner в соответствии с полученной записью
                    for (int i = 0; i < typeItems.size(); i++) {
                        // Selects the spinner entry whose category id equals the record's
                        // category.
                        if (typeItems.get(i).getId().equals(editedCost.getCategory())) {
                            typeSpinner.setSelection(i);
                        }
                    }
                    //установка полей из полученной записи, попутно вычисляется сумма
                    commentField.setText(editedCost.getComment());
                    float volume;
                    odometerField.setText(String.valueOf(editedCost.getOdometer()));
                    dateField.setText((String) android.text.format.DateFormat.format("dd.MM.yyyy", editedCost.getDate() * 1000L));
                    float price = editedCost.getPrice();
                    volume = editedCost.getVolume();
                    // Setting the sum below fires its watcher, and with lastField still empty that
                    // runs computeVolume; the stored volume is then set with the watchers held off.
                    priceField.setText(String.valueOf(price));
                    // The sum is shown rounded to two decimals: price 52.46 and volume 10.5 give
                    // 550.83.
                    float sum = (float) Math.round(price * volume * 100) / 100;
                    sumField.setText(String.valueOf(sum));
                    // Holding the flag makes the volume watcher skip recalculation; its
                    // afterTextChanged clears the flag again.
                    updatingField = true;
                    volumeField.setText(String.valueOf(volume));
                }
            }
        }

        //установка текста заголовка, кнопки, иконки
        setTitle(getString(editMode ? R.string.addcosts_edtitle : R.string.addcosts_title));
        setPositiveText(getString(R.string.btn_ok));
        setIconRes(R.drawable.dlg_costs);
        //построение диалога с вышеизложенными параметрами
        return buildDialog(content);

    }

    /**
     * Text that is no number, such as a lone decimal point while typing, counts as 0.
     */
    private static double parseAmount(String value) {
        try {
            // Double.parseDouble accepts only a dot as the decimal separator, so text like 12,5
            // also gives 0.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * lastField changes only when a field loses focus holding a positive number. Empty, zero or
     * other input keeps the previous choice.
     */
    private void storeLastField(String newLastField, String value) {
        // Called from each of the three focus listeners with that field's name and current text.
        if (!value.equals("")) {
            double temp = parseAmount(value);
            if (temp > 0) {
                lastField = newLastField;
            }
        }
    }

    /**
     * With no lastField, or with lastField equal to the changed field, a change to price or sum
     * recomputes volume and a change to volume recomputes sum. Otherwise the two named fields are
     * held and the third is computed: lastField volume with type sum recomputes price.
     */
    private void recalculate(String type) {
        AppUtils.logDebug("last_field: " + lastField + ", type: " + type);
        if (lastField.equals("") || lastField.equals(type)) {
            switch (type) {
                case "price":
                case "sum":
                    computeVolume();
                    break;
                case "volume":
                    computeSum();
            }
        } else {
            if ((lastField.equals("price") && type.equals("volume")) ||
                    (lastField.equals("volume") && type.equals("price"))) {
                computeSum();
            } else if ((lastField.equals("price") && type.equals("sum")) ||
                    (lastField.equals("sum") && type.equals("price"))) {
                computeVolume();
            } else if ((lastField.equals("volume") && type.equals("sum")) ||
                    (lastField.equals("sum") && type.equals("volume"))) {
                computePrice();
            }
        }

    }

    /**
     * Volume is sum divided by price, rounded to three decimals: sum 550.83 and price 52.46 give
     * 10.5. Nothing changes unless both fields are filled and non-zero.
     */
    private void computeVolume() {
        String _price = priceField.getText().toString();
        String _sum = sumField.getText().toString();
        if (!_price.equals("") && !_sum.equals("")) {
            double price = parseAmount(_price);
            double sum = parseAmount(_sum);
            if (price != 0 && sum != 0) {
                Double volume = sum / price;
                //округление до трёх знаков после запятой
                volume = (double) 1000 * volume;
                volume = (double) Math.round(volume);
                volume = volume / 1000;
                volumeField.setText(volume.toString());
            }
        }
    }


    /**
     * Sum is price times volume, rounded to three decimals: price 52.46 and volume 10.5 give
     * 550.83; an empty or zero input leaves the sum as it is.
     */
    private void computeSum() {
        String _price = priceField.getText().toString();
        String _volume = volumeField.getText().toString();
        if (!_price.equals("") && !_volume.equals("")) {
            double price = parseAmount(_price);
            double volume = parseAmount(_volume);
            if (price != 0 && volume != 0) {
                Double sum = price * volume;
                //округление до трёх знаков после запятой
                sum = (double) 1000 * sum;
                sum = (double) Math.round(sum);
                sum = sum / 1000;
                sumField.setText(sum.toString());
            }
        }
    }


    /**
     * Price is sum divided by volume, rounded to three decimals: sum 100 and volume 3 give 33.333,
     * which onClick later stores as 33.33.
     */
    private void computePrice() {
        String _volume = volumeField.getText().toString();
        String _sum = sumField.getText().toString();
        if (!_volume.equals("") && !_sum.equals("")) {
            double volume = parseAmount(_volume);
            double sum = parseAmount(_sum);
            if (volume != 0 && sum != 0) {
                Double price = sum / volume;
                //округление до трёх знаков после запятой
                price = (double) 1000 * price;
                price = (double) Math.round(price);
                price = price / 1000;
                priceField.setText(price.toString());
            }
        }
    }

}
