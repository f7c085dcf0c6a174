package com.lorbelor.exam.pager.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.R;
import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.util.ActivityCollector;
import com.lorbelor.exam.util.ActivityManagerUtils;
import com.lorbelor.exam.util.MyToast;
import com.zxl.zxlapplibrary.control.VersionControl;

/**
 * Base of every screen: the shared controllers, the request tag and the tips. It registers with
 * ActivityCollector and ActivityManagerUtils while it exists.
 */
public class LActivity extends AppCompatActivity {
    /**
     * Tag handed to the requests this screen sends.
     */
    public final String HTTP_TASK_TAG = getClass().getName();

    public Activity context;
    public PublicDataControl pdc = LApplication.app.pdc;
    public VersionControl vc = LApplication.app.vc;
    /**
     * True between onResume and onPause, i.e. while the screen is in the foreground.
     */
    public boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityCollector.addActivity(this);
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        ActivityManagerUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showErrorTip(String msg) {
        MyToast.showToast(this, msg);
    }

    public void showSuccTip(String msg) {
        MyToast.showToast(this, msg);
    }

    /**
     * Starts the screen of that class; with anim the enter/exit animation is used.
     */
    public void openIntent(Class<?> cls, boolean anim) {
        startActivity(new Intent(this, cls));
        if (anim) {
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        }
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int convertDipToPix(int dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
