/*
 * Background service that checks every three hours whether any day-based maintenance item is
 * overdue and, if one is, posts a high-priority notification that opens ActivityMain. onCreate
 * builds the notification once and posts checkTask to a Handler. Each run queries the database,
 * counts overdue items and posts itself again, and onDestroy removes the pending run. START_STICKY
 * asks the system to recreate the service after it is killed.
 */
package ru.lantavio.carservice.System;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.replacement.free.R;

import java.util.Calendar;

import app.base.AppUtils;
import app.db.DatabaseAccess;

import ru.lantavio.carservice.Activity.ActivityMain;

public class ServiceNotification extends Service {

  Handler handler;
  NotificationCompat.Builder notificationBuilder;
  NotificationManager notificationManager;
  /**
   * 1000*60*60*3 = 10,800,000 ms, well within int range.
   */
  int intervalMs = 1000 * 60 * 60 * 3; //3h
  DatabaseAccess database;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    AppUtils.logDebug("напоминание - инициализация");
    database = new DatabaseAccess(getApplicationContext());

    Intent ii = new Intent(this, ActivityMain.class);
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, ii, PendingIntent.FLAG_IMMUTABLE);

    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    notificationBuilder = new NotificationCompat.Builder(this)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .setSmallIcon(getResources().getIdentifier("wheel", "drawable", getPackageName()))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setTicker(getString(R.string.notification_status))
        .setContentTitle(getString(R.string.notification_title))
        .setContentText(getString(R.string.notification_content));

    // A Handler built without a looper uses the creating thread's looper, which is the main thread
    // here, so every check runs on it.
    handler = new Handler();
    handler.postDelayed(checkTask, intervalMs);
  }

  @Override
  public void onDestroy() {
    handler.removeCallbacks(checkTask);
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }

  public Runnable checkTask = new Runnable() {
    @Override
    public void run() {
      AppUtils.logDebug("напоминание - проверка");

      try {
        // The subquery keeps the highest _id per detail_id, which is the newest record of each
        // detail. Joined with details_list and filtered to type 2, each row is one day-based item:
        // add_km holds a time in seconds and res_km a number of days.
        String action = "SELECT * FROM tracking_list t, details_list d " +
            "WHERE t._id IN (" +
            "SELECT max( _id ) " +
            "FROM tracking_list GROUP BY detail_id" +
            ") AND t.detail_id = d._id " +
            "AND d.type = 2"; //считать только дни брать значение из не пробегов

        Cursor cursor = database.query(action);
        if (cursor != null) {
          if (cursor.moveToFirst()) {
            int addKmIndex = cursor.getColumnIndex("add_km");
            int resKmIndex = cursor.getColumnIndex("res_km");

            int counter = 0;
            Calendar c = Calendar.getInstance();
            int timeNow = ((int) (c.getTimeInMillis() / 1000));
            do {
              int timeLast = cursor.getInt(addKmIndex);
              int validDays = cursor.getInt(resKmIndex);

              // Age in whole days, counted from 1. For example, 90,000 s elapsed gives 90000/86400
              // = 1, plus 1 = 2, so an item allowing 1 day is overdue and one allowing 2 days is
              // not.
              int tcAge = (int) ((timeNow - timeLast) / (1440 * 60)) + 1;

              if (tcAge > validDays) {
                counter++;
              }

            } while (cursor.moveToNext());

            if (counter > 0) {
              AppUtils.logDebug("напоминание 1");
              // The fixed id 1 means repeated alerts replace the one notification instead of
              // stacking.
              notificationManager.notify(1, notificationBuilder.build());
            } else {
              AppUtils.logDebug("напоминание 0");
            }
          } else {
            //no actual records
            AppUtils.logDebug("напоминание 0");
          }

          cursor.close();
        }
      } catch (Exception exception) {
        AppUtils.logDebug("ошибка напоминания");
        exception.printStackTrace();
      }

      // This call is outside the try, so the next check is scheduled even after a failed query.
      handler.postDelayed(checkTask, intervalMs);
    }
  };

}
