/*
 * Shows the body of a news item inside the WebView managed by BaseWebActivity, under a toolbar
 * whose up button closes the screen. onCreate binds the views, configures the web view and then
 * calls loadNewsDetail. That method renders at once when the NewsInfo already has content, and
 * otherwise requests the detail through PublicDataControl and renders once it arrives.
 */
package com.lorbelor.exam.pager.detail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorbelor.exam.LApplication;
import com.lorbelor.exam.R;
import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.model.NewsInfo;
import com.zxl.zxlapplibrary.activity.web.BaseWebActivity;
import com.zxl.zxlapplibrary.util.LogUtils;


import okhttp3.Call;

public class DetailWebActivity extends BaseWebActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;


    /**
     * Taken from the application instance when the activity object is constructed.
     */
    public PublicDataControl pdc = LApplication.app.pdc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_web);
        ButterKnife.bind(this);

        setSupportActionBar(tool_bar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Assigned to the base-class fields before setWebView is called.
        webview = (WebView) ButterKnife.findById(this,R.id.webview);
        progressBar = (ProgressBar)ButterKnife.findById(this,R.id.progress_bar);

        setWebView();

        loadNewsDetail();
    }


    @Override
    public WebChromeClient genWebChromeClient() {
        return new ProgressChromeClient();
    }

    @Override
    public WebViewClient genWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }


        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home closes the screen, and the event still goes on to the superclass.
                close(true);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadNewsDetail(){
        // Content that is not a NewsInfo is ignored here, so nothing is rendered for it.
        if(webContentObj!=null&&webContentObj instanceof NewsInfo){
            NewsInfo ni = (NewsInfo)webContentObj;
            // fetch the body only when the list item did not carry it
            if(StringUtils.isEmpty(ni.content)) {
                // The callback is bound to the same NewsInfo, and a success redraws the page from
                // that object; a failure logs the request URL and shows the error text.
                pdc.requestNewsDetail(HTTP_TASK_TAG,ni, pdc.new NewsDetailCallback(ni){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("detail fail:" + call.request().url().toString(), e);
                        showErrorTip("出错啦:"+e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        refreshWebview();
                    }
                });
            }else{
                refreshWebview();
            }
        }
    }
}
