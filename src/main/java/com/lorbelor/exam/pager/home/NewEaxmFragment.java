/*
 * Lists exam papers from the server in pages of 16 in a pull-to-refresh ZrcListView, filtered by
 * the search box. Refresh fetches page 1 and replaces paperInfoList; load-more fetches pageIndex +
 * 1 and appends to it. Both decide from the size of the last page whether the footer keeps
 * loading. The adapter reads paperInfoList directly, so every change is followed by
 * notifyDataSetChanged. Tapping a paper opens MockExamDetailActivity with its pId.
 */
package com.lorbelor.exam.pager.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.PaperInfo;
import com.lorbelor.exam.pager.base.LFragment;
import com.lorbelor.exam.pager.mockexam.MockExamDetailActivity;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class NewEaxmFragment extends LFragment {


    private static final String TAG = "NewEaxmFragment";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.zlistview)
    ZrcListView mZrcListView;

    Unbinder unbinder;
    /**
     * Replaced by a new reference on each refresh and appended to on each load-more; onLoadMore
     * relies on that reference change to detect stale pages.
     */
    List<PaperInfo> paperInfoList;
    MyAdapter adapter;

    // 分页相关
    int pageIndex; // 当前页码
    /**
     * Only this value drives haveMore.
     */
    int lastUpdateNum; // 最近一次更新的数量
    /**
     * pCid is passed to every request as it stands; keywords stays null until the first search.
     */
    String pCid; // 分类
    String keywords;//查询关键字


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_eaxm, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // 标题栏
        toolBarTitle.setText("考试");
        // 初始化下拉刷新和加载更多
        initPullToRefresh();

        // 编辑器监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what a hardware Enter key reports and IME_ACTION_SEARCH is the
                // keyboard's search key. Either one restarts the list from page 1 with the new
                // keywords. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = etSearch.getText().toString();
                    onRefresh();
                }
                return false;
            }
        });

        // The first load runs as soon as the view is built, so the list fills without a pull.
        onRefresh();
    }

    private void initPullToRefresh() {
        ColorDrawable line = new ColorDrawable(Color.parseColor("#f1f1f1"));
        mZrcListView.setDivider(line);
        mZrcListView.setDividerHeight(1);

        // 设置下拉刷新的样式和监听
        SimpleHeader header = new SimpleHeader(getContext());
        header.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        mZrcListView.setHeadable(header);

        // 设置加载更多的样式和监听
        SimpleFooter footer = new SimpleFooter(getContext());
        footer.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mZrcListView.setFootable(footer);

        // 下拉刷新事件
        mZrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        // 加载更多事件
        mZrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });

        mZrcListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, final int position, long id) {
                PaperInfo paperInfo = (PaperInfo) parent.getItemAtPosition(position);
                // Only a non-null paper opens the detail screen, passing its pId as the "id"
                // extra.
                if (paperInfo != null) {
                    Intent intent = new Intent(getContext(), MockExamDetailActivity.class);
                    intent.putExtra("id", paperInfo.pId);
                    startActivity(intent);
                }
            }
        });

        // 设置数据
        adapter = new MyAdapter();
        mZrcListView.setAdapter(adapter);
    }


    /**
     * 刷新
     */
    private void onRefresh() {
        // Always requests page 1 with 16 items, using the current keywords and pCid.
        pdc.paperList(HTTP_TASK_TAG, keywords, pCid, 1, 16, new JsonGenericsCallback<List<PaperInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, e);
                // On failure the existing list and pageIndex are left as they were.
                mZrcListView.setRefreshFail("数据获取失败");
            }

            @Override
            public void onResponse(List<PaperInfo> data, int id) {
                paperInfoList = data;
                lastUpdateNum = data.size();
                // Reset so the next load-more asks for page 2.
                pageIndex = 1;
                // 刷新数据
                adapter.notifyDataSetChanged();

                // 下拉刷新
                mZrcListView.setRefreshSuccess();

                // 加载更多
                if (haveMore()) {
                    mZrcListView.startLoadMore(); // 开启LoadingMore功能
                } else {
                    mZrcListView.stopLoadMore();
                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        // Captures which list this request extends, so a response that arrives after a refresh can
        // be recognised.
        final List<PaperInfo> requested = paperInfoList;
        pdc.paperList(HTTP_TASK_TAG, keywords, pCid, pageIndex + 1, 16, new JsonGenericsCallback<List<PaperInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, e);
                mZrcListView.setRefreshFail("数据获取失败");
                // Ends the footer's loading state so another load-more can start; pageIndex is
                // unchanged, so that attempt asks for the same page again.
                mZrcListView.setLoadMoreSuccess();
            }

            @Override
            public void onResponse(List<PaperInfo> data, int id) {
                // A page asked for before a refresh belongs to the list that refresh replaced.
                if (paperInfoList != requested) {
                    mZrcListView.setLoadMoreSuccess();
                    return;
                }
                lastUpdateNum = data.size();
                // An empty page does not advance pageIndex, and it sets lastUpdateNum to 0, which
                // stops further loading.
                if (data.size() > 0) {
                    paperInfoList.addAll(data);
                    pageIndex++;
                }
                // 刷新数据
                adapter.notifyDataSetChanged();

                // 加载更多
                mZrcListView.setLoadMoreSuccess();
                if (haveMore()) {
                    mZrcListView.startLoadMore(); // 开启LoadingMore功能
                } else {
                    mZrcListView.stopLoadMore();
                }
            }
        });
    }


    /**
     * Only an empty page ends paging, so a short page still allows one more request. With 20
     * papers: page 1 returns 16 and loading continues, page 2 returns 4 and loading continues,
     * page 3 returns 0 and loading stops.
     */
    private boolean haveMore() {
        // 上次更新的数量为0，表示没有更多数据了
        return lastUpdateNum > 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }


    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reports no rows until the first refresh has set the list.
            return paperInfoList != null ? paperInfoList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return paperInfoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            PaperInfo paperInfo = (PaperInfo) getItem(i);
            // Reuses the item_exam layout, but with a right arrow instead of the expand icon.
            BaseAdapterHelper helper = BaseAdapterHelper.get(getContext(), convertView, parent, R.layout.item_exam);
            helper.setText(R.id.tv_title, paperInfo.pName);
            helper.setImageResource(R.id.iv_icon, R.mipmap.ic_arrow_right);
            return helper.getView();
        }
    }
}
