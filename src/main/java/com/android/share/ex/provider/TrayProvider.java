package com.android.share.ex.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.share.ex.core.TrayEntry;
import com.android.share.ex.core.TrayStorage;

import java.util.Map;

/**
 * Storage backed by the app's SharedPreferences file of the given name; each value is kept as
 * text.
 */
public class TrayProvider extends TrayStorage {

    private final SharedPreferences preferences;

    public TrayProvider(Context context, String fileName, TrayStorage.Type type) {
        super(fileName, type);
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * True when an entry exists at this position of the stored entries.
     */
    @Override
    public boolean contains(int id) {
        return id >= 0 && id < size();
    }

    /**
     * A null value removes the key.
     */
    @Override
    public boolean put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        return editor.commit();
    }

    @Override
    public int size() {
        return preferences.getAll().size();
    }

    @Override
    public TrayEntry get(String key) {
        Map<String, ?> all = preferences.getAll();
        if (!all.containsKey(key)) {
            return null;
        }
        Object value = all.get(key);
        return new TrayEntry(key, value == null ? null : String.valueOf(value));
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean clear() {
        return preferences.edit().clear().commit();
    }
}
