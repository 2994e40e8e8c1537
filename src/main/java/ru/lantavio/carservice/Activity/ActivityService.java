/*
 * Records a service event for one tracked detail. onCreate loads the newest Track for the "id"
 * extra, picks a mileage or date layout from its type, and fills in the comment, interval and
 * current reading. The button's onClick builds a new Track from the trimmed fields and stores it.
 * On success the screen returns RESULT_OK and closes; a StatusException keeps it open and shows
 * the error's string resource in a dialog.
 */
package ru.lantavio.carservice.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.replacement.free.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.base.AppUtils;
import app.base.StatusException;
import app.db.TrackingDao;
import app.entity.Track;

public class ActivityService extends FragmentActivity implements View.OnClickListener {

  /**
   * Type of the newest record. A value of 2 means the current reading is a date instead of an
   * odometer value.
   */
  Integer serviceType;
  Long recordId;
  TextView headerView;
  EditText commentInput;
  EditText serviceInput;
  EditText mileageInput;
  TrackingDao serviceStore;

  @Override
  public void onClick(View view) {
    String comment = commentInput.getText().toString().trim();
    String service = serviceInput.getText().toString().trim();
    String mileage = mileageInput.getText().toString().trim();

    try {
      // The constructor or add throws StatusException when the input is rejected, and the
      // exception's code is a string resource id.
      Track track = new Track(serviceType, comment, service, mileage, recordId);
      serviceStore.add(track);

      AppUtils.logDebug("Обслуживание проведено успешно");

      // RESULT_OK is set only after add has returned without an exception.
      setResult(Activity.RESULT_OK);
      finish();
    } catch (StatusException e) {
      AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
      alert_box.setTitle(getString(R.string.input_err))
              .setMessage(getString(e.getCode()));
      alert_box.create().show();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    serviceStore = new TrackingDao(this);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getLong returns 0 when the key is missing.
      recordId = extras.getLong("id");

      Track track = serviceStore.getLatestByDetail(recordId);
      // If there is no previous record, no layout is set and the button listener is never
      // attached.
      if (track != null) {
        serviceType = track.getType();

        int pageId = R.layout.page_service;
        if (serviceType == 2) {
          pageId = R.layout.page_service_date;
        }
        this.setContentView(pageId);

        headerView = (TextView) this.findViewById(R.id.textView);
        commentInput = (EditText) this.findViewById(R.id.edtComment);
        serviceInput = (EditText) this.findViewById(R.id.edtService);
        mileageInput = (EditText) this.findViewById(R.id.edtCurrent);

        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(this);

        headerView.setText(track.getName() + " id: " + recordId.toString());

        // The "f_sys" marker is shown as an empty comment instead of its literal text.
        if (track.getComment().equals("f_sys")) {
          track.setComment("");
        }

        commentInput.setText(track.getComment());
        serviceInput.setText(track.getService().toString());

        if (serviceType == 2) {
          // Date-type details start with today's date in dd.MM.yyyy, the same format that the
          // picker writes back and the parser below reads.
          mileageInput.setText((String) DateFormat.format("dd.MM.yyyy", Calendar.getInstance().getTime()));
          mileageInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              // До выбора даты, дата что была введена
              Calendar ourCalendar = Calendar.getInstance();
              SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
              // Strict parsing rejects a day such as 32 instead of rolling it into the next month.
              // On failure the calendar keeps today's date, and that date seeds the picker.
              sdf.setLenient(false);

              try {
                ourCalendar.setTime(sdf.parse(mileageInput.getText().toString()));
              } catch (ParseException e) {
                e.printStackTrace();
              }

              int y = ourCalendar.get(Calendar.YEAR);
              int m = ourCalendar.get(Calendar.MONTH);
              int d = ourCalendar.get(Calendar.DAY_OF_MONTH);

              // открываем диалог выбора даты
              DatePickerDialog dialog = new DatePickerDialog(ActivityService.this, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                  String yearStr = String.valueOf(year);
                  String monthStr = String.valueOf(month + 1);
                  String dayStr = String.valueOf(dayOfMonth);

                  // Pads to two digits. The month is zero-based, so day 5 with month index 2
                  // becomes "05.03." followed by the year.
                  if (dayOfMonth < 10) {
                    dayStr = "0" + dayStr;
                  }

                  if (month + 1 < 10) {
                    monthStr = "0" + monthStr;
                  }

                  mileageInput.setText(dayStr + "." + monthStr + "." + yearStr);
                }
              }, y, m, d);
              dialog.show();
            }
          });
        } else {
          // Other types fill in the current reading from the odometer of AppUtils.cache.
          mileageInput.setText(AppUtils.cache.getOdometer().toString());
        }
      }
    }
  }
}
