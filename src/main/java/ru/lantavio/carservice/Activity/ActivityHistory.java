/*
 * Hosts the history screen for one record. The "id" extra from the launching intent goes to a new
 * HistoryFragment, which is added to the realcontent container. With no extras the container stays
 * empty.
 */
package ru.lantavio.carservice.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.replacement.free.R;

import app.ui.HistoryFragment;

public class ActivityHistory extends AppCompatActivity {

  Long recordId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.page_history_act);

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      recordId = extras.getLong("id");

      HistoryFragment housekeepFragment;
      housekeepFragment = HistoryFragment.newInstance(recordId, false);

      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.realcontent, housekeepFragment);
      transaction.commit();
    }
  }

}
