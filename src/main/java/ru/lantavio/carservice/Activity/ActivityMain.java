/*
 * The app's main screen: a navigation drawer whose items swap a fragment into the container, plus
 * a toolbar, a shared floating action button and a badge counting overdue repairs. onCreate starts
 * ServiceNotification, sets up the drawer and opens the car list on a fresh start. Each menu
 * selection resets the button, replaces the fragment, closes the drawer unless it is locked and
 * may show one interstitial ad. The badge count comes from TrackingDao and is refreshed when the
 * drawer opens or, for a locked drawer, by a timer. A flag set during a configuration change
 * decides in onDestroy whether AppUtils.reloadLocale stays set.
 */
package ru.lantavio.carservice.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.replacement.free.R;

import java.util.Timer;
import java.util.TimerTask;

import app.base.AdManager;
import app.base.AppUtils;
import app.costs.fuel.LanguageDialog;
import app.db.TrackingDao;
import app.ui.AboutFragment;
import app.ui.BackupFragment;
import app.ui.CarListFragment;
import app.ui.CategoryListFragment;
import app.ui.CostsFragment;
import app.ui.HelpFragment;
import app.ui.ServiceListFragment;
import app.ui.UnitListFragment;
import app.ui.TrackedFragment;

import ru.lantavio.carservice.System.ServiceNotification;

public class ActivityMain extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Holds the time in ms of the last back press that showed the exit toast. It is static, so the
   * two-press window is kept across recreated instances.
   */
  private static long lastBackPressed;
  /**
   * Static. It is true when the padding dimension locked the drawer open, and it then stops
   * navigation and back presses from closing the drawer.
   */
  private static boolean drawerLocked;
  TrackingDao repairStats;
  private FirebaseAnalytics analytics;
  private AdManager interstitialAd = null;
  /**
   * Set only in onRetainCustomNonConfigurationInstance and read in onDestroy to tell a recreation
   * from a real exit.
   */
  private boolean configurationChanging = false;
  /**
   * Limits the interstitial to one showing per activity instance.
   */
  private boolean interstitialShown = false;
  private FloatingActionButton fab;
  private NavigationView navigationView;
  private Timer myTimer;

  /**
   * Gets the overdue count from TrackingDao and writes it into the counter view inside the repair
   * item's action view. A zero count hides the counter with INVISIBLE, which keeps its space in
   * the row.
   */
  private void updateRepairBadge() {
    int overdue = repairStats.countOverdue();
    MenuItem item = navigationView.getMenu().findItem(R.id.repair);
    TextView counter = (TextView) MenuItemCompat.getActionView(item).findViewById(R.id.counter);
    if (overdue > 0) {
      counter.setVisibility(View.VISIBLE);
      counter.setText(String.valueOf(overdue));
    } else {
      counter.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public Object onRetainCustomNonConfigurationInstance() {
    // Runs when the activity is recreated for a configuration change and before onDestroy, so
    // onDestroy sees the flag and leaves reloadLocale true for the new instance.
    configurationChanging = true;
    AppUtils.reloadLocale = true;
    AppUtils.logDebug("onRetainCustomNonConfigurationInstance " + AppUtils.reloadLocale);
    return super.onRetainCustomNonConfigurationInstance();
  }

  @Override
  protected void attachBaseContext(Context base) {
    // Wraps the base context with the locale AppUtils applies, so resources are read in that
    // language.
    super.attachBaseContext(AppUtils.applyLocale(base));
  }

  @SuppressWarnings("StatementWithEmptyBody")
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    FragmentManager fm = getSupportFragmentManager();
    // When true, the title and fragment stay unchanged because the item opened a dialog instead of
    // a screen.
    boolean mnuSKip = false;
    Fragment selected = null;

    switch (item.getItemId()) {
      case R.id.backup:
        selected = new BackupFragment();
        break;
      case R.id.mycars:
        selected = new CarListFragment();
        break;
      case R.id.costs:
        selected = new CostsFragment();
        break;
      case R.id.language:
        mnuSKip = true;
        LanguageDialog dialog = new LanguageDialog();
        dialog.show(getSupportFragmentManager(), "language");
      case R.id.information:
        selected = new AboutFragment();
        break;
      case R.id.coststypes:
        selected = new CategoryListFragment();
        break;
      case R.id.details:
        selected = new UnitListFragment();
        break;
      case R.id.repair:
        selected = new ServiceListFragment();
        break;
      case R.id.watched:
        selected = new TrackedFragment();
        break;
      case R.id.assistant:
        selected = new HelpFragment();
        break;
    }

    // Every screen starts with the button hidden and without a listener. A fragment that needs the
    // button sets it up again through getFab.
    fab.setVisibility(View.GONE);
    fab.setOnClickListener(null);

    if (!mnuSKip) {
      setTitle(item.getTitle());
      fm.beginTransaction().replace(R.id.container, selected).commit();
    }

    // A locked drawer stays open as a side panel, so it is not closed after a choice.
    if (!drawerLocked) {
      DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
      drawer.closeDrawer(GravityCompat.START);
    }

    // The car list never triggers the ad, so the startup selection in onCreate shows none. If the
    // ad is not loaded yet, interstitialShown stays false and the next selection tries again.
    if (item.getItemId() != R.id.mycars && !interstitialShown) {
      if (interstitialAd != null && interstitialAd.isLoaded()) {
        interstitialShown = true;
        interstitialAd.show(this);
      } else {
        AppUtils.logDebug("The interstitial ad wasn't ready yet.");
      }
    }

    return true;
  }

  /**
   * Lets hosted fragments set up the shared button after onNavigationItemSelected has hidden it.
   */
  public FloatingActionButton getFab() {
    return fab;
  }

  @Override
  public void onBackPressed() {
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START) && !drawerLocked) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      // Exits only on a second press within 2000 ms. A press at t shows the toast and stores t.
      // Another press at t+1500 exits because t+2000 > t+1500, while one at t+2500 shows the toast
      // again.
      if (lastBackPressed + 2000 > System.currentTimeMillis()) {
        super.onBackPressed();
      } else {
        lastBackPressed = System.currentTimeMillis();
        Toast.makeText(getBaseContext(), getString(R.string.navigation_exit), Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    AppUtils.logDebug("___" + AppUtils.cache.getName() + "___");
    AppUtils.logDebug("автозапуск нашего сервиса");
    // Starts the reminder service each time this screen is created. If the service is already
    // running, startService only delivers another start command.
    Intent intentNtf = new Intent(this, ServiceNotification.class);
    startService(intentNtf);

    setContentView(R.layout.activity_carservice);
    fab = (FloatingActionButton) findViewById(R.id.fab);

    super.onCreate(savedInstanceState);
    analytics = FirebaseAnalytics.getInstance(this);
    analytics.setAnalyticsCollectionEnabled(true);

    repairStats = new TrackingDao(this);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      @Override
      public void onDrawerOpened(View drawerView) {
        updateRepairBadge();
      }
    };
    toggle.syncState();

    navigationView = (NavigationView) findViewById(R.id.nav_view);
    navigationView.setItemIconTintList(null);
    navigationView.setNavigationItemSelectedListener(this);

    // On a fresh start, or when AppUtils.cache is null, the car list opens as if chosen from the
    // menu. Otherwise the fragment manager restores the previous screen.
    if (savedInstanceState == null || AppUtils.cache == null) {
      onNavigationItemSelected(navigationView.getMenu().findItem(R.id.mycars));
    }

    // A dimension above 1 px means the layout keeps room for a drawer that is always open. The
    // drawer is then locked open with a transparent scrim, and its indicator and toggle listener
    // are left out, so onDrawerOpened never runs.
    float contentPadding = getResources().getDimension(R.dimen.drawer_content_padding);
    if (contentPadding > 1) {
      drawerLocked = true;
      drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
      drawer.setScrimColor(0);
      drawer.requestDisallowInterceptTouchEvent(true);
      toggle.setDrawerIndicatorEnabled(false);
    } else {
      drawerLocked = false;
      // Only an unlocked drawer gets the toggle as listener, and the toggle refreshes the badge in
      // onDrawerOpened.
      drawer.setDrawerListener(toggle);
    }

    // A locked drawer never reports opening, so the badge is polled every 5000 ms instead. The
    // timer thread passes the update to the UI thread; onDestroy cancels it.
    myTimer = new Timer();
    TimerTask doAsynchronousTask = new TimerTask() {
      @Override
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            updateRepairBadge();
          }
        });
      }
    };
    if (drawerLocked){
      // The first run has no delay, so the badge is filled as soon as the screen appears.
      myTimer.schedule(doAsynchronousTask, 0, 5000);
    }

    // Loading starts here so the ad can be ready by the first selection after the car list.
    interstitialAd = new AdManager();
    interstitialAd.loadAd(this);
  }

  @Override
  protected void onDestroy() {
    // A real exit clears reloadLocale, while a recreation keeps the value set in
    // onRetainCustomNonConfigurationInstance.
    if (!configurationChanging) {
      AppUtils.reloadLocale = false;
    }
    AppUtils.logDebug("onDestroy " + AppUtils.reloadLocale);
    // onCreate creates the timer whether or not it is scheduled, so cancel here always has a timer
    // to stop.
    myTimer.cancel();
    super.onDestroy();
  }

  //Responding to permission request dialog
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first result is checked. When it is granted, the backup screen is opened again
    // through the normal menu handler.
    if (grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      AppUtils.logDebug("Permission: " + permissions[0] + " was " + grantResults[0]);

      //click on backup
      onNavigationItemSelected(navigationView.getMenu().findItem(R.id.backup));

    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistenState) {
    super.onSaveInstanceState(outState, outPersistenState);
  }

}
