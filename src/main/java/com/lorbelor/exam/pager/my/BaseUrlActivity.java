/*
 * Lets the user type a server address and, on save, stores it as the pdc base URL and opens
 * MainActivity. ButterKnife binds the toolbar and input views in onCreate before initView uses
 * them.
 */
package com.lorbelor.exam.pager.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbelor.exam.R;
import com.lorbelor.exam.pager.MainActivity;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.view.ClearEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class BaseUrlActivity extends LActivity {
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right)
    ImageButton toolBarRight;
    @BindView(R.id.tool_bar_right_text)
    TextView toolBarRightText;
    @BindView(R.id.et_base_url)
    ClearEditText etBaseUrl;
    @BindView(R.id.btn_save)
    FancyButton btnSave;

    @Override
    protected void onCreate(@Nullable
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_url);
        // Binding must run after setContentView, because the bound views are looked up in that
        // layout, and before initView touches them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarTitle.setText("地址配置");
    }

    private void initData() {

    }

    @OnClick({ R.id.tool_bar_back, R.id.btn_save })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_back:
                finish();
                break;
            case R.id.btn_save:
                String baseUrl = etBaseUrl.getText().toString();
                // TextUtils.isEmpty rejects only empty text, so input made of spaces passes and is
                // used exactly as typed.
                if (TextUtils.isEmpty(baseUrl)) {
                    Toast.makeText(BaseUrlActivity.this, "请输入地址",Toast.LENGTH_SHORT).show();
                } else {
                    pdc.baseUrl = "http://"+baseUrl+"/";
                    startActivity(new Intent(BaseUrlActivity.this, MainActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
