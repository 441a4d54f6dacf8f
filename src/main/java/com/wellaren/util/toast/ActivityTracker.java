package com.wellaren.util.toast;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open detail and search screens, so that a new one can close those opened before it.
 */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Unless a screen is removed when it is destroyed, the list keeps it.
        activities.remove(activity);
    }

    public int getActivityCount() {
        return activities.size();
    }

    public void finishAll() {
        // Iterate over a copy, since finishing a screen can lead to removeActivity changing the
        // list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared even for screens that were already finishing, so none stays listed.
        activities.clear();
    }
}
