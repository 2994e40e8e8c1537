/*
 * Static helpers and app-wide shared state: the database helpers, the active language and a cached
 * Car. applyLocale resolves the language from preferences and builds a localized context,
 * resetting the cached car's id whenever the language changes. The other helpers map fuel codes to
 * strings and pick plural word forms.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.util.Log;

import app.entity.Car;

import com.replacement.free.R;

import java.util.Locale;

public abstract class AppUtils {
    final static Boolean debugEnabled = true;
    public static DatabaseHelper dbHelper;
    public static DatabaseHelper dbHelperRu;
    public static DatabaseHelper dbHelperEn;
    public static boolean languageEnabled = true;
    /**
     * Holds the last language applied by applyLocale. It starts empty, so the first call with a
     * non-empty language counts as a change.
     */
    public static String currentLanguage = "";
    public static boolean reloadLocale = false;
    public static Car cache;

    public static void logDebug(String text){
        if(debugEnabled) Log.d("myLogs", text);
    }

    public static Context applyLocale(Context context){
        if(cache == null) cache = new Car();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String language = prefs.getString("lang", "default");
        if(language.equals("default"))
            language = context.getString(R.string.language);

        // Example: a stored "lang" of "default" falls back to R.string.language, and if that
        // differs from currentLanguage the cached car's id is reset to 0.
        if(!currentLanguage.equals(language)) {
            currentLanguage = language;
            cache.setId(0L);
        }

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // API 24+ also sets the locale list, and API 17+ returns a new configuration context.
        // Older versions update the existing resources in place and return the same context, so
        // callers must use the returned context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);

            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);

        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        logDebug("Language is set to "+language);
        return context;
    }

    public static String getFuelTypeName(Activity activity, Integer type){
        // Switching on the Integer unboxes it, so type must not be null. Codes outside 0 to 4 give
        // an empty string.
        switch (type){
            case 0: return activity.getString(R.string.petrol);
            case 1: return activity.getString(R.string.diesel);
            case 2: return activity.getString(R.string.gas);
            case 3: return activity.getString(R.string.mixed);
            case 4: return activity.getString(R.string.electric);
        }
        return "";
    }

    /**
     * Chooses among three forms by the last two digits of the absolute value. 1 and 21 give
     * names[0], 3 and 42 give names[1], and 12, 25 and 0 give names[2]. names needs at least three
     * entries.
     */
    public static String pluralize(int number, String[] names){
        int n = Math.abs(number);

        n %= 100;
        if (n >= 5 && n <= 20) {
            return names[2];
        }
        n %= 10;
        if (n > 1 && n < 5) {
            return names[1];
        }
        if (n == 1) {
            return names[0];
        }
        return names[2];
    }

    public static void setCache(Car car) {
        cache = car;
    }
}
