/*
 * Acts as the application object: onCreate puts the instance in a static field, and getInstance
 * returns it. Each getter and setter reopens the private "app_settings" preferences file. Setters
 * save with apply(), getBoolean falls back to false, and getLong falls back to the caller's
 * default.
 */
package run.photo.editor.bridge.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application: keeps itself reachable through getInstance() and holds the stored settings
 * ("is_remind_me_later", "date_first_launch") in SharedPreferences.
 */
public class AdsInitializer extends Application {
    private static final String PREFS_NAME = "app_settings";
    /**
     * Set once in onCreate; code that calls getInstance before then gets null.
     */
    private static AdsInitializer instance;

    public static AdsInitializer getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }
}
