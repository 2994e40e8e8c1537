/*
 * Asks for the current distance reading of the cached car, at most about once an hour.
 * checkLastSetup loads the newest Distance for AppUtils.cache and copies its current value into
 * the cache's odometer. It shows this dialog only when a reading exists and an hour or more has
 * passed. The dialog shows the old and max distance from the cache. OK writes the typed text into
 * lastSetup, stores it through DistanceDao and notifies the container fragment, while the other
 * button just dismisses. lastSetup is assigned only in checkLastSetup, so OK relies on that call
 * having been made on this same instance.
 */
package app.costs.fuel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.base.AppUtils;
import app.base.OnToggleListener;
import app.base.StatusException;
import app.db.DistanceDao;
import app.entity.Distance;

import com.replacement.free.R;

public class SetupDistanceDialog extends BaseDialog {
    Distance lastSetup;

    DistanceDao setupRepository;

    EditText distanceInput;

    public SetupDistanceDialog() {
        setupRepository = new DistanceDao(getActivity());
    }

    public void checkLastSetup(FragmentManager fm) {
        lastSetup = setupRepository.getLast(AppUtils.cache);
        if (lastSetup != null) {
            int old = lastSetup.getDate();
            // onCreateDialog shows getOdometer() as the old distance, so it is filled from the last
            // reading here.
            AppUtils.cache.setOdometer(lastSetup.getCurrent());
            // Whole seconds, compared directly with getDate(). With a date of 1000 and now 4000
            // the gap is 3000, under 3600, so only a log line is written; at 4700 the gap is 3700
            // and show runs.
            Long now = System.currentTimeMillis() / 1000;
            //check time since the last setup
            if ((now - old) < 3600)
                AppUtils.logDebug("Не прошло и часа, значение: " + (now - old));
            else
                show(fm, "setupDistance");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps lastSetup and setupRepository across recreation, since
        // neither is set again in the lifecycle methods.
        setRetainInstance(true);
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        // Clears the dismiss listener for the same reason as in SelectCarDialog, so teardown on
        // recreation is not handled as closing the dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setOnDismissListener(null);

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Typed text is saved under "distance" and put back into the field by onCreateDialog.
        outState.putString("distance", distanceInput.getText().toString());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn0: {
                String distance = distanceInput.getText().toString().trim();

                // The trimmed text goes into lastSetup unchanged, because onClick itself does no
                // parsing or checking.
                lastSetup.updateCurrent(distance);

                // On StatusException the code is a string resource shown as a toast, and dismiss is not
                // reached.
                try {
                    setupRepository.addReading(lastSetup);
                    ((OnToggleListener)getFragmentManager().findFragmentById(R.id.container)).onToggled(true);

                    dismiss();
                } catch (StatusException e) {
                    Toast.makeText(getActivity(), getActivity().getString(e.getCode()), Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
            case R.id.btn1: {
                // Closes without storing anything, so the reading passed to updateCurrent is never
                // saved.
                dismiss();
                break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dlg_setup_distance, null);

        distanceInput = (EditText) view.findViewById(R.id.edtDistance);

        TextView oldDistance = (TextView) view.findViewById(R.id.oldDistance);
        // The old distance shown is the value checkLastSetup copied from the last reading, not the
        // odometer loaded with the car.
        oldDistance.setText(
            getString(R.string.setupdistancedialog_olddistance) + " " + AppUtils.cache.getOdometer()
            + '\n' +
            getString(R.string.setupdistancedialog_maxdistance) + " " + AppUtils.cache.getMax()
        );
        // Restores the text saved in onSaveInstanceState after recreation.
        if (savedInstanceState != null)
            distanceInput.setText(savedInstanceState.getString("distance"));

        setTitle(getString(R.string.setupdistancedialog_title));

        setNegativeText(getString(R.string.btn_save_old));
        setPositiveText(getString(R.string.btn_ok));

        setIconRes(R.drawable.dlg_gear);

        return buildDialog(view);
    }
}
