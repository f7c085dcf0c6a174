/*
 * Shows a paged list of daily tests for the current user, plus three panels that open the daily
 * test, the mock exam and the formal exam. Creating the view binds the widgets, sets up
 * pull-to-refresh, load-more and item clicks, then loads page 1. Each onResume and each retry from
 * the state layout also reloads page 1. A refresh replaces the shared list and resets the page
 * counter. A load-more appends the next page of 16 rows only if no refresh has replaced the list
 * meanwhile. The adapter and the today lookup both read that list.
 */
package com.lorbelor.exam.pager.dayexam;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.base.LFragment;
import com.lorbelor.exam.pager.formalexam.FormalExamActivity;
import com.lorbelor.exam.pager.mockexam.MockExamActivity;
import com.lorbelor.exam.pager.result.ResultActivity;
import com.lorbelor.exam.util.MyToast;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * Implements the state layout's refresh listener so its retry action reaches refreshClick.
 */
public class DayEaxmFragment extends LFragment implements StateLayout.OnViewRefreshListener{
    private static final String TAG = "DayEaxmFragment";
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.zListView)
    ZrcListView mZrcListView;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.layout_3)
    LinearLayout layout3;

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * 列表更新部分
     */
    private int pageIndex;//当前页码
    /**
     * Rows shown by the adapter; null until the first page arrives, replaced whole on refresh and
     * appended to on load-more, and its identity tells a load-more response whether it still
     * belongs to the current list.
     */
    private List<DayEaxmInfo> dayEaxmInfoList;

    /**
     * haveMore only compares this with zero, so a page of, say, 5 rows still lets another load
     * start; only an empty page stops it.
     */
    private int lastUpdateNum;//最后更新了多少条，为0时不再加载更多
    private MyAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_eaxm, container, false);
        // Must come before initData, which reads toolBarTitle, mZrcListView and mStateLayout;
        // those fields stay null until bound.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        toolBarTitle.setText("普电考试");
        //设置下拉刷新
        initPullToRefresh();
        // The adapter is already attached by initPullToRefresh, so this response can notify it.
        onRefresh();

        mStateLayout.setRefreshListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, resetting paging and replacing the list; on first
        // display this follows the load already started from onCreateView.
        onRefresh();
    }
    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        //分割线
        ColorDrawable line = new ColorDrawable(Color.parseColor("#f1f1f1"));
        mZrcListView.setDivider(line);
        mZrcListView.setDividerHeight(1);
        //头部
        SimpleHeader header = new SimpleHeader(getContext());
        header.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        mZrcListView.setHeadable(header);
        //底部
        SimpleFooter footer = new SimpleFooter(getContext());
        footer.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mZrcListView.setFootable(footer);
        //刷新事件监听
        mZrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        //加载事件监听
        mZrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });
        //列表点击事件
        mZrcListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // Status 1 opens the result screen. Status 0 opens the test only when createTime
                // contains today's date formatted as yyyy-MM-dd. Any other status does nothing.
                DayEaxmInfo d = (DayEaxmInfo) parent.getItemAtPosition(position);
                if (d!=null) {
                    if (d.status==1) {
                        Intent t=new Intent(DayEaxmFragment.this.getContext(), ResultActivity.class);
                        t.putExtra("data", d);
                        DayEaxmFragment.this.startActivity(t);
                    }
                    if (d.status==0) {
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                        String dateNowStr = sdf.format(new Date());
                        // contains matches today's date anywhere in the createTime text, not only
                        // at its start.
                        if (d.createTime.contains(dateNowStr)) {
                            Intent t=new Intent(DayEaxmFragment.this.getContext(), DayExamDetailActivity.class);
                            t.putExtra("data", d);
                            DayEaxmFragment.this.startActivity(t);
                        }else {
                            MyToast.showToast(getContext(), "只能测试当天试题！");
                        }
                    }
                }
            }
        });
        // Created and attached here, before initData calls onRefresh, because the refresh response
        // calls adapter.notifyDataSetChanged.
        adapter = new MyAdapter();

        mZrcListView.setAdapter(adapter);
    }
    /**
     * 刷新动作
     */
    private void onRefresh() {
        mStateLayout.showLoadingView();
        // No request is sent while pdc.currentUser is null.
        if (pdc.currentUser != null) {
            // Asks for page "1" with page size "16"; the two nulls are passed through to
            // pdc.dayEaxm as they stand.
            pdc.dayEaxm(HTTP_TASK_TAG, pdc.currentUser.uId, "1", "16", null, null, new JsonGenericsCallback<List<DayEaxmInfo>>() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtils.e(TAG, e);
                    mStateLayout.showErrorView();
                }

                @Override
                public void onResponse(List<DayEaxmInfo> dayEaxmInfos, int i) {
                    // Swapping the reference, rather than refilling the old list, makes any
                    // load-more still in flight see a different list and discard its page.
                    dayEaxmInfoList = dayEaxmInfos;
                    lastUpdateNum = dayEaxmInfos.size();//记录最后一页的数量
                    // With pageIndex at 1, the next load-more asks for page "2".
                    pageIndex = 1;//记录当前页
                    adapter.notifyDataSetChanged();//刷新列表
                    mZrcListView.setRefreshSuccess();
                    // For example, 16 rows enable load-more. 0 rows disable it and switch to the
                    // empty view below.
                    if (haveMore()) {
                        mZrcListView.startLoadMore();//允许加载更多
                    } else {
                        mZrcListView.stopLoadMore();//不允许加载更多
                    }
                    if (dayEaxmInfos.size()<=0){
                        mStateLayout.showEmptyView();
                    } else {
                        mStateLayout.showContentView();//常规View
                    }
                }
            });
        }
    }
    /**
     * 实际更新动作
     */
    private void onLoadMore() {
        // Captures the list at request time; if a refresh lands first, dayEaxmInfoList no longer
        // equals this reference and the response is dropped.
        final List<DayEaxmInfo> requested = dayEaxmInfoList;
        if (pdc.currentUser != null) {
            // Requests pageIndex + 1. pageIndex advances only when a non-empty page is appended,
            // so after an error or empty page the same page number is asked for again.
            pdc.dayEaxm(HTTP_TASK_TAG, pdc.currentUser.uId, "" + (pageIndex + 1), "16", null, null, new JsonGenericsCallback<List<DayEaxmInfo>>() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    LogUtils.e(TAG, e);
                    mZrcListView.setRefreshFail("数据获取失败");
                    // Ends the load-more state even on failure so the footer can accept another
                    // load.
                    mZrcListView.setLoadMoreSuccess();
                }

                @Override
                public void onResponse(List<DayEaxmInfo> dayEaxmInfos, int i) {
                    // A page asked for before a refresh belongs to the list that refresh replaced.
                    if (dayEaxmInfoList != requested) {
                        // Still ends the load-more state before discarding the page.
                        mZrcListView.setLoadMoreSuccess();
                        return;
                    }
                    // Recorded even when empty; a size of 0 makes haveMore false and stopLoadMore
                    // runs below.
                    lastUpdateNum = dayEaxmInfos.size();
                    if (dayEaxmInfos.size() > 0) {
                        dayEaxmInfoList.addAll(dayEaxmInfos);
                        pageIndex ++;
                    }
                    adapter.notifyDataSetChanged();//刷新列表
                    mZrcListView.setLoadMoreSuccess();
                    if (haveMore()) {
                        mZrcListView.startLoadMore();//允许加载更多
                    } else {
                        mZrcListView.stopLoadMore();//不允许加载更多
                    }
                }
            });
        }
    }
    /**
     * 判断是否还有更多数据
     */
    private boolean haveMore() {
        return  lastUpdateNum > 0;
    }

    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_1: //每日一测
                // Searches only the pages loaded so far, so a today entry not yet fetched reads as
                // not updated.
                DayEaxmInfo dayEaxmInfo = getTodayDayEaxmInfo();
                if (dayEaxmInfo!=null){
                    // Any status other than 1 opens the test, unlike a list click, which needs
                    // status 0 and today's date.
                    if (dayEaxmInfo.status==1){
                        Toast.makeText(getContext(), "今天的已经做了", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent t=new Intent(getContext(), DayExamDetailActivity.class);
                        t.putExtra("data", dayEaxmInfo);
                        startActivity(t);
                    }
                }else {
                    MyToast.showToast(getContext(), "今日未更新！");
                }
                break;
            case R.id.layout_2: //模拟考试
                startActivity(new Intent(getContext(), MockExamActivity.class));
                break;
            case R.id.layout_3: //正式考试
                startActivity(new Intent(getContext(), FormalExamActivity.class));
                break;
        }
    }
    /**
    * @Description 判断是否存在当天
    */
    private DayEaxmInfo getTodayDayEaxmInfo() {
        // Same yyyy-MM-dd format as the list click, so both agree on what counts as today.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = sdf.format(new Date());
        if (dayEaxmInfoList !=null){
            for (int i=0;i< dayEaxmInfoList.size();i++){
                // Returns the first match in list order; later rows with today's date are ignored.
                if ( dayEaxmInfoList.get(i).createTime.contains(dateNowStr)){
                    return  dayEaxmInfoList.get(i);
                }
            }
        }
        return  null;
    }
    private class MyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // Reports 0 while the list is null, so the adapter can be attached before any data
            // arrives.
            return dayEaxmInfoList != null ? dayEaxmInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dayEaxmInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DayEaxmInfo d = (DayEaxmInfo) getItem(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(getContext(),
                    convertView, parent, R.layout.item_day_exam);
            // Shows only the first ten characters of createTime, which requires it to be at least
            // that long.
            helper.setText(R.id.tv_time, d.createTime.substring(0,10));
            helper.setText(R.id.tv_title, d.title);
            helper.setText(R.id.tv_dept, d.bName);
            // Status 0 shows an orange not-taken label; status 1 shows a green taken label.
            if (d.status == 0) {
                helper.setText(R.id.tv_status, "未参加考试").setTextColor(R.id.tv_status, DayEaxmFragment.this.getResources().getColor(R.color.orange));
            }
            if (d.status == 1) {
                helper.setText(R.id.tv_status, "已考").setTextColor(R.id.tv_status, DayEaxmFragment.this.getResources().getColor(R.color.text_green));
            }
            return helper.getView();
        }
    }

    @Override
    public void refreshClick() {
        // A retry from the state layout reloads page 1 through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void loginClick() {

    }
}
