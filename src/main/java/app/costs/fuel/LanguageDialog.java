/*
 * Shows a list of languages, stores the choice in default shared preferences under "lang", applies
 * it and restarts the app's launch activity so that the new locale takes effect. The instance is
 * retained across configuration changes, like the other dialogs.
 */
package app.costs.fuel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import com.replacement.free.R;

import app.base.AppUtils;

public class LanguageDialog extends DialogFragment {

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
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the Builder class for convenient dialog construction
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
    alertDialog.setTitle(getString(R.string.select_language))
        .setItems(R.array.lng_array, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Row 0 selects English, and any other row selects Russian.
                    String the_lang = which == 0 ? "en" : "ru";
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("lang", the_lang);
                    // commit() writes synchronously, so the value is stored before the locale is
                    // applied and the activity restarts.
                    editor.commit();
                    AppUtils.applyLocale(getActivity());
                    Intent i = getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
                    // CLEAR_TOP removes the activities above an existing instance of the launch
                    // activity, so the app reopens from its start with the new locale.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                  }
                }
            );
    return alertDialog.create();
  }
}
