/*
 * Static int getters and setters over one app-wide SharedPreferences file, opened when the class
 * first loads. apply writes to disk asynchronously, but a getInt that follows already sees the new
 * value.
 */
package com.wellaren.lopscoop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellaren.lopscoop.base.LopscoopApp;

public class PreferenceStore {
    private static SharedPreferences preferences =
            LopscoopApp.getContext().getSharedPreferences("preference_lopscoop", Context.MODE_PRIVATE);


    public static void setInt(String label,int value){
        preferences.edit().putInt(label,value).apply();
    }

    public static int  getInt(String label,int defaultValue){
        return preferences.getInt(label,defaultValue);
    }

}
