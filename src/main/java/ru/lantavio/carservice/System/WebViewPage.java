package ru.lantavio.carservice.System;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.replacement.free.R;

import app.base.AppUtils;

/**
 * Shows the help page named by the "page" extra ("oil", "tyre" or "instruction") from the assets
 * of the current language.
 */
public class WebViewPage extends AppCompatActivity {

  /**
   * The page follows the language the app runs in, as ActivityMain does.
   */
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(AppUtils.applyLocale(base));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    setContentView(webView);
    String page = getIntent().getStringExtra("page");
    webView.loadUrl("file:///android_asset/" + getString(R.string.language) + "/" + page + ".html");
  }
}
