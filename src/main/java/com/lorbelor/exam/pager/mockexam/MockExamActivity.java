/*
 * Lists mock exam papers with pull-to-refresh, paging and keyword search. onRefresh requests page
 * 1 with 16 items, replaces paperInfoList and resets pageIndex. onLoadMore requests pageIndex + 1
 * and appends the result. lastUpdateNum holds the size of the last page received, and through
 * haveMore it decides whether the list keeps loading more. StateLayout switches between loading,
 * error, empty and content views, and tapping a row opens MockExamDetailActivity with the paper's
 * id.
 */
package com.lorbelor.exam.pager.mockexam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.PaperInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 模拟考试
 */
public class MockExamActivity extends LActivity implements StateLayout.OnViewRefreshListener {

    private static final String TAG = MockExamActivity.class.getSimpleName();

    @BindView(R.id.zlistview)
    ZrcListView mZrcListView;
    @BindView(R.id.tool_bar_back)
    ImageButton mBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * MyAdapter reads paperInfoList directly, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    private MyAdapter adapter;
    private List<PaperInfo> paperInfoList;
    /**
     * Item count of the most recently received page; zero ends paging.
     */
    private int lastUpdateNum;
    /**
     * Last page merged into paperInfoList, set to 1 by each refresh.
     */
    private int pageIndex;

    /**
     * Filters sent with every paperList request; keywords is taken from the search box.
     */
    private String pCid;
    private String keywords;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_eaxm);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        toolBarTitle.setText("模拟考试");
        mBack.setVisibility(View.VISIBLE);
        initPullToRefresh();
        mStateLayout.setRefreshListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Enter or the search action stores the box text as keywords and reloads from page
                // 1; an empty box stores an empty string.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = etSearch.getText().toString();
                    onRefresh();
                }
                return false;
            }
        });
        // Initial load, run after the list, adapter and listeners are in place.
        onRefresh();
    }

    private void initPullToRefresh() {
        ColorDrawable line = new ColorDrawable(Color.parseColor("#f1f1f1"));
        mZrcListView.setDivider(line);
        mZrcListView.setDividerHeight(1);

        // 设置下拉刷新样式
        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        mZrcListView.setHeadable(header);

        // 设置加载更多样式
        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mZrcListView.setFootable(footer);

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
                // Rows with no PaperInfo behind them are ignored.
                PaperInfo paper = (PaperInfo) parent.getItemAtPosition(position);
                if (paper != null) {
                    Intent intent = new Intent(context, MockExamDetailActivity.class);
                    intent.putExtra("id", paper.pId);
                    startActivity(intent);
                }
            }
        });

        adapter = new MyAdapter();
        mZrcListView.setAdapter(adapter);
    }

    /**
     * 刷新数据
     */
    private void onRefresh() {
        // The loading view also covers pull-to-refresh, so the StateLayout hides the list until a
        // callback picks a view.
        mStateLayout.showLoadingView();
        // Page 1 with a page size of 16.
        pdc.paperList(HTTP_TASK_TAG, keywords, pCid, 1, 16, new JsonGenericsCallback<List<PaperInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, e);
                mZrcListView.setRefreshFail("数据获取失败");
                mStateLayout.showErrorView();
            }

            @Override
            public void onResponse(List<PaperInfo> paperInfos, int id) {
                // An empty result shows the empty view, and the content view further down is
                // skipped, so the empty view stays; the list still receives the empty page.
                if (paperInfos.size() <= 0) {
                    mStateLayout.showEmptyView();
                }
                paperInfoList = paperInfos;
                lastUpdateNum = paperInfos.size();
                // lastUpdateNum and pageIndex are reset along with the list, so the next load more
                // asks for page 2.
                pageIndex = 1;
                adapter.notifyDataSetChanged();
                mZrcListView.setRefreshSuccess();

                // Example: a first page of 16 items gives lastUpdateNum 16, so haveMore is true
                // and loading more starts; a first page of 0 items stops it.
                if (haveMore()) {
                    mZrcListView.startLoadMore();
                } else {
                    mZrcListView.stopLoadMore();
                }
                // 无数据时保留空视图
                if (paperInfos.size() > 0) {
                    mStateLayout.showContentView();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Captures the current list instance for the identity check in onResponse.
        final List<PaperInfo> requested = paperInfoList;
        // Requests the page after the last one merged; with pageIndex 1 this is page 2.
        pdc.paperList(HTTP_TASK_TAG, keywords, pCid, pageIndex + 1, 16, new JsonGenericsCallback<List<PaperInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, e);
                mZrcListView.setRefreshFail("数据获取失败");
                // The footer leaves its loading state even on failure, and pageIndex is unchanged,
                // so the next attempt asks for the same page.
                mZrcListView.setLoadMoreSuccess();
            }

            @Override
            public void onResponse(List<PaperInfo> paperInfos, int id) {
                // A page asked for before a refresh belongs to the list that refresh replaced.
                if (paperInfoList != requested) {
                    mZrcListView.setLoadMoreSuccess();
                    // The stale page is dropped without touching lastUpdateNum or pageIndex, which
                    // now belong to the new list.
                    return;
                }
                lastUpdateNum = paperInfos.size();
                // pageIndex advances only when items arrived; an empty page sets lastUpdateNum to
                // 0, and haveMore then ends paging.
                if (paperInfos.size() > 0) {
                    paperInfoList.addAll(paperInfos);
                    pageIndex = pageIndex + 1;
                }
                adapter.notifyDataSetChanged();
                mZrcListView.setLoadMoreSuccess();

                if (haveMore()) {
                    mZrcListView.startLoadMore();
                } else {
                    mZrcListView.stopLoadMore();
                }
            }
        });
    }

    /**
     * Paging ends only on an empty page, not a short one; for example, a page of 5 items still
     * leads to one more request, and an empty reply stops it.
     */
    private boolean haveMore() {
        return lastUpdateNum > 0;
    }

    @Override
    public void refreshClick() {
        onRefresh();
    }

    @Override
    public void loginClick() {

    }

    @OnClick(R.id.tool_bar_back)
    public void back() {
        finish();
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns zero before the first response, while paperInfoList is still null.
            return paperInfoList != null ? paperInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return paperInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PaperInfo paperInfo = (PaperInfo) getItem(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_exam);
            helper.setText(R.id.tv_title, paperInfo.pName);
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_arrow_right);
            return helper.getView();
        }
    }
}
