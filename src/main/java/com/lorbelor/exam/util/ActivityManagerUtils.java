package com.lorbelor.exam.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (each LActivity adds itself in onCreate and removes itself in
 * onDestroy), so a screen can close another one by its class.
 */
public class ActivityManagerUtils {
    private static ActivityManagerUtils instance;

    private List<Activity> activityList = new ArrayList<>();

    private ActivityManagerUtils() {
    }

    public static ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every open activity of exactly this class.
     */
    public void finishActivityclass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
