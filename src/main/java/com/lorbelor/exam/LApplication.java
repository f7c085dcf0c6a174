package com.lorbelor.exam;

import android.app.Application;

import com.lorbelor.exam.control.PublicDataControl;
import com.zxl.zxlapplibrary.control.VersionControl;

/**
 * The application instance, reachable as LApplication.app once onCreate has run. It holds the one
 * PublicDataControl and VersionControl that every screen shares.
 */
public class LApplication extends Application {
    public static LApplication app;

    public PublicDataControl pdc;
    public VersionControl vc;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        pdc = new PublicDataControl(this);
        vc = new VersionControl(this);
    }
}
