package com.lorbelor.exam.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every LActivity adds itself in onCreate and removes itself in onDestroy, so finishAll closes
 * all open screens.
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // A copy, because each finished activity removes itself from the list in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
