/*
 * Broadcast receiver that starts ServiceNotification on any broadcast it receives, so the reminder
 * checks run without the main screen being opened.
 */
package ru.lantavio.carservice.System;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.AppUtils;

public class ServiceAutostart extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    AppUtils.logDebug("автозапуск нашего сервиса");
    Intent intentNtf = new Intent(context, ServiceNotification.class);
    context.startService(intentNtf);
  }
}
