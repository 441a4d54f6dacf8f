/*
 * Stores the user's InterestBean list as one Gson JSON string in a private SharedPreferences file,
 * behind a singleton. getInstance opens the preferences and their editor only on its first call,
 * so it must run before saveInterests or loadInterests, which depend on those static fields.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellaren.net.bean.InterestListBean.InterestBean;

import java.util.ArrayList;
import java.util.List;

public class InterestCache {

    private Context context;
    public static InterestCache instance;

    private static String PREF_NAME = "INTERESTLIST";
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    private static String KEY_INTEREST_LIST = "TAG";

    private InterestCache(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their Context and return the first instance.
     */
    public static InterestCache getInstance(Context context) {
        if (instance == null) {
            instance = new InterestCache(context);

            prefs = context.getSharedPreferences(
                    PREF_NAME, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

        }
        return instance;
    }


    public void saveInterests(List<InterestBean> value) {
        // Clearing first means a null or empty list erases everything in this preferences file
        // instead of keeping the old list. commit writes synchronously.
        prefsEditor.clear();
        if (value != null && value.size() > 0) {
            Gson gson = new Gson();
            String listTag = gson.toJson(value);
            prefsEditor.putString(KEY_INTEREST_LIST, listTag);
            prefsEditor.commit();
        } else {
            prefsEditor.commit();
        }
    }

    public List<InterestBean> loadInterests() {
        List<InterestBean> tags = new ArrayList<>();
        // A missing entry yields an empty ArrayList. Otherwise Gson rebuilds the list, taking the
        // element type from the TypeToken because generic types are erased at runtime.
        String storedList = prefs.getString(KEY_INTEREST_LIST, null);
        if (storedList != null) {
            Gson gson = new Gson();
            tags = gson.fromJson(storedList, new TypeToken<List<InterestBean>>() {
            }.getType());
        }

        return tags;
    }
}
