package com.lorbelor.exam.pager.base;

import android.support.v4.app.Fragment;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.control.PublicDataControl;
import com.zxl.zxlapplibrary.control.VersionControl;

/**
 * Base of the tab pages: the shared controllers and the request tag.
 */
public class LFragment extends Fragment {
    /**
     * Tag handed to the requests this page sends.
     */
    public final String HTTP_TASK_TAG = getClass().getName();

    public PublicDataControl pdc = LApplication.app.pdc;
    public VersionControl vc = LApplication.app.vc;
}
