/*
 * Lists the current user's daily exam results in a pull-to-refresh ZrcListView and opens
 * DayExamDetailActivity for a tapped row. A refresh requests the first page through pdc.dayEaxm
 * and replaces the list, while load-more requests the page after pageIndex and appends it.
 * lastUpdateNum holds the size of the last page received, and haveMore uses it to decide whether
 * the footer keeps loading, so paging stops only after an empty page. dayEaxmInfoList is shared by
 * both callbacks and read by the adapter.
 */
package com.lorbelor.exam.pager.result;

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
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.base.LFragment;
import com.lorbelor.exam.pager.dayexam.DayExamDetailActivity;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class ResultFragment extends LFragment {

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.zrcListView)
    ZrcListView mZrcListView;
    /**
     * Null until the first refresh succeeds, and the adapter reports zero rows while it is null. A
     * refresh swaps in a new list object rather than clearing this one.
     */
    private List<DayEaxmInfo> dayEaxmInfoList;
    private MyAdapter adapter;
    private static final String TAG = "ResultFragment";
    /**
     * Number of the last page merged into the list. A refresh sets it to 1, and it rises by one
     * only when a load-more page has rows.
     */
    private int pageIndex;
    /**
     * Size of the most recent page received. Zero means no further pages will be requested.
     */
    private int lastUpdateNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        toolBarTitle.setText("成绩");
        // The adapter and listeners are set up before the first onRefresh, so its response has an
        // adapter to notify.
        initPullToRefresh();
        onRefresh();
    }

    private void initPullToRefresh() {
        ColorDrawable line = new ColorDrawable(Color.parseColor("#f1f1f1"));
        mZrcListView.setDivider(line);
        mZrcListView.setDividerHeight(1);
        // 设置下拉刷新样式，可以设置SimpleHeader的主色调
        SimpleHeader header = new SimpleHeader(getContext());
        header.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        mZrcListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(getContext());
        footer.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mZrcListView.setFootable(footer);
        // 设置Header和Footer的刷新监听器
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
        mZrcListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                DayEaxmInfo dayEaxmInfo = (DayEaxmInfo) parent.getItemAtPosition(position);
                if (dayEaxmInfo != null) {
                    Intent i = new Intent(getContext(), DayExamDetailActivity.class);
                    i.putExtra("data", dayEaxmInfo);
                    startActivity(i);
                }
            }
        });
        adapter = new MyAdapter();
        mZrcListView.setAdapter(adapter);
    }

    private void onRefresh() {
        if (pdc.currentUser != null) {
            // The third argument is the page number, fixed at 1 here. The same call with pageIndex
            // + 1 serves load-more.
            pdc.dayEaxm(HTTP_TASK_TAG, pdc.currentUser.uId, "1", "16", "1", null, new JsonGenericsCallback<List<DayEaxmInfo>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, e);
                    mZrcListView.setRefreshFail("数据获取失败");
                }

                @Override
                public void onResponse(List<DayEaxmInfo> dayEaxmInfos, int id) {
                    dayEaxmInfoList = dayEaxmInfos;
                    // pageIndex is reset only after a successful response, so a failed refresh
                    // leaves the earlier paging state in place.
                    lastUpdateNum = dayEaxmInfos.size();
                    pageIndex = 1;
                    adapter.notifyDataSetChanged();
                    mZrcListView.setRefreshSuccess();
                    // 本次返回了数据时启动LoadMore
                    if (haveMore()) {
                        mZrcListView.startLoadMore();
                    } else {
                        mZrcListView.stopLoadMore();
                    }
                }
            });

        }
    }

    private void onLoadMore() {
        // The list reference is captured before the request so the response can tell whether a
        // refresh replaced the list in the meantime.
        final List<DayEaxmInfo> requested = dayEaxmInfoList;
        if (pdc.currentUser != null) {
            // After a refresh that returned 16 rows, pageIndex is 1, so this asks for page 2. If
            // that page returns 5 rows, they are appended and pageIndex becomes 2.
            pdc.dayEaxm(HTTP_TASK_TAG, pdc.currentUser.uId, (pageIndex + 1) + "", "16", "1", null, new JsonGenericsCallback<List<DayEaxmInfo>>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, e);
                    mZrcListView.setRefreshFail("数据获取失败");
                    // The footer is still closed out after a failure. pageIndex and lastUpdateNum
                    // stay unchanged, so a later load-more asks for the same page again.
                    mZrcListView.setLoadMoreSuccess();
                }

                @Override
                public void onResponse(List<DayEaxmInfo> dayEaxmInfos, int id) {
                    // A page asked for before a refresh belongs to the list that refresh replaced.
                    if (dayEaxmInfoList != requested) {
                        mZrcListView.setLoadMoreSuccess();
                        return;
                    }
                    lastUpdateNum = dayEaxmInfos.size();
                    // An empty page leaves pageIndex alone but sets lastUpdateNum to 0, which
                    // makes haveMore false and stops further load-more.
                    if (dayEaxmInfos.size() > 0) {
                        dayEaxmInfoList.addAll(dayEaxmInfos);
                        pageIndex ++;
                    }
                    adapter.notifyDataSetChanged();
                    mZrcListView.setLoadMoreSuccess();
                    // 根据本次返回的条数判断是否还有更多数据
                    if (haveMore()) {
                        mZrcListView.startLoadMore();
                    } else {
                        mZrcListView.stopLoadMore();
                    }
                }
            });
        }
    }

    private boolean haveMore() {
        return lastUpdateNum > 0;
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dayEaxmInfoList != null ? dayEaxmInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // No null check here: this relies on getCount having already returned a size larger
            // than position.
            return dayEaxmInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DayEaxmInfo info = (DayEaxmInfo) getItem(position);
            // convertView is passed on so the helper can reuse a recycled row view for this
            // layout.
            BaseAdapterHelper helper = BaseAdapterHelper.get(getContext(), convertView, parent, R.layout.item_result_exam);
            // Texts are filled only when status is 1. Rows with any other status are returned
            // without these texts being set.
            if (info.status == 1) {
                helper.setText(R.id.tv_title,info.title);
                helper.setText(R.id.tv_time,info.endTime);
                // A pass value of 0 prints 未及格 and any other value prints 及格, followed by the
                // score in parentheses; for example, pass 1 with score 85 gives 及格(85分).
                helper.setText(R.id.tv_pass,(info.pass == 0 ? "未及格" : "及格") + "(" + info.testScore + "分)");
            }
            return helper.getView();
        }
    }
}
