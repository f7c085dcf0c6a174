/*
 * Shows a pull-to-refresh list of exam papers for the logged-in user, chosen by the tab title
 * passed to getInstance: "已考" asks the server with flag "1", and any other title asks with "0".
 * onCreateView reads the title and binds the views, then initData sets up the list's header,
 * footer, listeners and adapter before the first onRefresh fetch. Each successful response
 * replaces paperInfoList, and the inner adapter reads that field directly, so the fetch and the
 * adapter share it. Tapping a row opens the detail activity for "未考" or the result activity for
 * "已考".
 */
package com.lorbelor.exam.pager.formalexam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.PaperInfo;
import com.lorbelor.exam.pager.base.LFragment;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 考试结果列表
 */

public class FormalExamFragment extends LFragment {
    private String mTitle;
    private static final String TAG = "FormalExamFragment";
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.zrcListView)
    ZrcListView mZrcListView;

    public FormalExamFragment() {

    }

    /**
     * Puts the title in the arguments bundle under "title", the key onCreateView reads back, so
     * instances should be created here rather than with the bare constructor.
     */
    public static FormalExamFragment getInstance(String title) {
        FormalExamFragment tf = new FormalExamFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        tf.setArguments(args);
        return tf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This one title decides the request flag, where a row tap leads and which status text
        // each row shows.
        mTitle = getArguments().getString("title");
        View view = inflater.inflate(R.layout.fragment_tab_result_list, container, false);
        // Binding has to happen before initData, because initPullToRefresh uses mZrcListView, and
        // onRefresh's answer uses mTvNoData.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        initPullToRefresh();
        onRefresh();
    }

    private MyAdapter adapter;

    private List<PaperInfo> paperInfoList;
    private int lastUpdateNum;
    private int pageIndex;

    private void initPullToRefresh() {
        // Each row is separated by a 1-pixel light-grey divider.
        ColorDrawable color = new ColorDrawable(Color.parseColor("#f1f1f1"));
        mZrcListView.setDivider(color);
        mZrcListView.setDividerHeight(1);
        SimpleHeader header = new SimpleHeader(getContext());
        header.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        mZrcListView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(getContext());
        footer.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mZrcListView.setFootable(footer);
        // 设置支持分页
        mZrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        mZrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });
        mZrcListView.stopLoadMore();
        mZrcListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {
                // Rows that give no PaperInfo are skipped by the null check below.
                PaperInfo p = (PaperInfo) zrcListView.getItemAtPosition(position);
                if (p != null) {
                    // Only the two known titles open a screen; a row under any other title does
                    // nothing when tapped.
                    if (mTitle.equals("未考")) {
                        Intent t = new Intent(getContext(), FormalExamDetailActivity.class);
                        t.putExtra("id", p.pId);
                        startActivity(t);
                    }
                    if (mTitle.equals("已考")) {
                        Intent t = new Intent(getContext(), FmExamResultActivity.class);
                        t.putExtra("data", p);
                        startActivity(t);
                    }
                }
            }
        });
        // The adapter is created here, before initData calls onRefresh, so notifyDataSetChanged in
        // the response always has an adapter to refresh.
        adapter = new MyAdapter();
        mZrcListView.setAdapter(adapter);
    }

    private void onRefresh() {
        // With no current user, no request is sent and the list keeps whatever it already shows.
        if (pdc.currentUser != null) {
            pdc.formalExam(HTTP_TASK_TAG, pdc.currentUser.uId, mTitle.equals("已考") ? "1" : "0", new JsonGenericsCallback<List<PaperInfo>>() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtils.e(TAG, e);
                    // On failure the old paperInfoList stays in place and only the header reports
                    // the error.
                    mZrcListView.setRefreshFail("数据获取失败");
                }

                @Override
                public void onResponse(List<PaperInfo> paperInfos, int i) {
                    // An empty response shows the no-data view and any other hides it. The adapter
                    // is refreshed with the new list either way.
                    mTvNoData.setVisibility(paperInfos.size() <= 0 ? View.VISIBLE : View.GONE);
                    // The list is replaced as a whole, and pageIndex goes back to 1. lastUpdateNum
                    // keeps the size of this batch, which haveMore checks: 10 papers gives 10 and
                    // true, while an empty reply gives 0 and false.
                    paperInfoList = paperInfos;
                    lastUpdateNum = paperInfos.size();
                    pageIndex = 1;
                    adapter.notifyDataSetChanged();
                    mZrcListView.setRefreshSuccess();
                }
            });
        }
    }

    private void onLoadMore() {
    }

    private boolean haveMore() {
        return lastUpdateNum > 0;
    }

    /**
     * Reads the fragment's paperInfoList at each call, so it reports 0 rows until the first
     * response arrives.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paperInfoList != null ? paperInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return paperInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is also used as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PaperInfo p = (PaperInfo) getItem(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(getContext(), convertView, parent, R.layout.item_formal_exam);
            helper.setText(R.id.tv_title, p.pName);
            // For example, pTotalScore 100 and pPassScore 60 show as "总：100分，及格：60分".
            helper.setText(R.id.tv_jg, "总：" + p.pTotalScore + "分，及格：" + p.pPassScore + "分");
            helper.setText(R.id.tv_time, p.pCreatedate);
            if (mTitle.equals("未考")) {
                helper.setText(R.id.tv_status, "未参加考试");
            }

            if (mTitle.equals("已考")) {
                // e_score is a string and must parse as an int. "75" with a pass mark of 60 shows
                // green "及格（75分)", and "59" shows red "不及格（59分)". A null score leaves the status
                // text unset.
                if (p.e_score != null) {
                    if (Integer.parseInt(p.e_score) >= p.pPassScore) {
                        helper.setText(R.id.tv_status, "及格（" + p.e_score + "分)").setTextColor(R.id.tv_status, getResources().getColor(R.color.text_green));
                    }
                    if (Integer.parseInt(p.e_score) < p.pPassScore) {
                        helper.setText(R.id.tv_status, "不及格（" + p.e_score + "分)").setTextColor(R.id.tv_status, getResources().getColor(R.color.text_red));
                    }
                }
            }
            return helper.getView();
        }
    }

}
