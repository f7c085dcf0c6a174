/*
 * Builds a plain ListView in code and asks the server for the department tree. It flattens the
 * tree into depList and shows it. Tapping a row hands that DepInfo back to the caller and closes
 * the screen. Row positions match depList indices because the adapter is built over depList
 * itself.
 */
package com.lorbelor.exam.pager.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DepInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Department picker of the registration: lists every department of the organisation tree and
 * returns the tapped one under "depInfo" with RESULT_OK.
 */
public class DepSelectActivity extends LActivity {
    ListView listView;
    /**
     * Filled once, by loadDepList(). It stays empty until the request succeeds, so there are no
     * rows to tap before then.
     */
    List<DepInfo> depList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        // The listener is set before loading starts, so taps work as soon as the adapter arrives.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("depInfo", depList.get(position));
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        loadDepList();
    }

    private void loadDepList() {
        pdc.requestUserTree(new JsonGenericsCallback<List<DepInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list gets no adapter, and the screen stays open and empty.
                showErrorTip("获取部门列表失败!");
                LogUtils.e("error get dep tree", e);
            }

            @Override
            public void onResponse(List<DepInfo> tree, int id) {
                // Each root and its sub-departments in pre-order.
                for (DepInfo dep : tree) {
                    depList.addAll(dep.allDep());
                }
                // Each row shows DepInfo.toString(), the department name.
                listView.setAdapter(new ArrayAdapter<DepInfo>(context, android.R.layout.simple_list_item_1, depList));
            }
        });
    }
}
