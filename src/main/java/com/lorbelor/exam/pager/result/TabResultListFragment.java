/*
 * Shows a pull-to-refresh list of day exam records, asking the server for passed ones when the
 * title is "及格" and for the rest otherwise. onCreateView binds the views, sets up the list and
 * calls onRefresh, which fetches page 1 and replaces dayEaxmInfoList. onLoadMore fetches page
 * pageIndex + 1 and appends it. Both responses set lastUpdateNum, and loading continues until a
 * page comes back empty. Tapping a row opens ResultActivity with that record. Requests are only
 * sent while pdc.currentUser is non-null.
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
import butterknife.Unbinder;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.base.LFragment;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class TabResultListFragment extends LFragment {
  private static final String TAG = "TabResultListFragment";
  private String mTitle;
  @BindView(R.id.zrcListView) ZrcListView mZrcListView;
  @BindView(R.id.tv_no_data) TextView tvNoData;
  private Unbinder unbinder;

  /**
   * Stays null until the first successful refresh; the adapter's getCount treats null as an empty
   * list.
   */
  private List<DayEaxmInfo> dayEaxmInfoList;
  private MyAdapter adapter;
  /**
   * Size of the most recently received page; haveMore reads it, and zero ends load-more.
   */
  private int lastUpdateNum;
  /**
   * Last page merged into the list: a refresh resets it to 1 and a load-more raises it only when
   * the page was non-empty.
   */
  private int pageIndex;

  /**
   * The title goes into the arguments because onCreateView reads it back from there to pick the
   * pass filter.
   */
  public static TabResultListFragment getInstance(String title) {
    TabResultListFragment tf = new TabResultListFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    tf.setArguments(args);
    return tf;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    mTitle = getArguments().getString("title");
    View view = inflater.inflate(R.layout.fragment_tab_result_list, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Must follow ButterKnife.bind, because initPullToRefresh and onRefresh use mZrcListView and
    // tvNoData.
    initData();
    return view;
  }

  private void initData() {
    initPullToRefresh();
    onRefresh();
  }

  private void initPullToRefresh() {
    ColorDrawable dividerDrawable = new ColorDrawable(Color.parseColor("#f1f1f1"));
    mZrcListView.setDivider(dividerDrawable);
    mZrcListView.setDividerHeight(1);
    // set header
    SimpleHeader header = new SimpleHeader(getContext());
    header.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
    header.setCircleColor(getResources().getColor(R.color.colorPrimary));
    mZrcListView.setHeadable(header);

    // set footer
    SimpleFooter footer = new SimpleFooter(getContext());
    footer.setCircleColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    mZrcListView.setFootable(footer);

    // set a listener to be invoked when lister should refresh
    mZrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
      @Override public void onStart() {
        onRefresh();
      }
    });
    mZrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
      @Override public void onStart() {
        onLoadMore();
      }
    });
    mZrcListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
      @Override
      public void onItemClick(ZrcListView parent, View view, int position, long id) {
        // Rows that are not data yield null here and are ignored.
        DayEaxmInfo d = (DayEaxmInfo) parent.getItemAtPosition(position);
        if (d != null) {
          Intent t = new Intent(getContext(), ResultActivity.class);
          t.putExtra("data", d);
          startActivity(t);
        }
      }
    });

    // The adapter reads the fragment's list directly, so every replace or append must be followed
    // by notifyDataSetChanged.
    adapter = new MyAdapter();
    mZrcListView.setAdapter(adapter);
  }

  private void onRefresh() {
    if (pdc.currentUser != null) {
      pdc.dayEaxm(HTTP_TASK_TAG, pdc.currentUser.uId, "1", "16", "1",
          mTitle.equals("及格") ? "1" : "0", new JsonGenericsCallback<List<DayEaxmInfo>>() {
            @Override public void onError(Call call, Exception e, int i) {
              LogUtils.e(TAG, e);
              mZrcListView.setRefreshFail("数据获取失败");
            }

            @Override public void onResponse(List<DayEaxmInfo> dayEaxmInfos, int i) {
              // An empty first page shows the "no data" text; any items hide it again.
              if (dayEaxmInfos.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
              } else {
                tvNoData.setVisibility(View.GONE);
              }
              // The list object is replaced, so a load-more started before this response sees a
              // different reference and discards its page.
              dayEaxmInfoList = dayEaxmInfos;
              lastUpdateNum = dayEaxmInfos.size();
              pageIndex = 1;
              adapter.notifyDataSetChanged();
              mZrcListView.setRefreshSuccess();
              // Example: refresh returns 5 items, lastUpdateNum is 5 and load-more starts for page
              // 2; if page 2 returns 0 items, stopLoadMore ends paging.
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
    // Records which list this page is meant for, so a refresh finishing first can be detected.
    final List<DayEaxmInfo> requested = dayEaxmInfoList;
    if (pdc.currentUser != null) {
      // Right after a refresh pageIndex is 1, so this asks for page "2".
      pdc.dayEaxm(HTTP_TASK_TAG, pdc.currentUser.uId, "" + (pageIndex + 1), "16", "1",
          mTitle.equals("及格") ? "1" : "0", new JsonGenericsCallback<List<DayEaxmInfo>>() {
            // pageIndex and lastUpdateNum stay as they were, so the next load-more asks for the
            // same page again.
            @Override public void onError(Call call, Exception e, int i) {
              LogUtils.e(TAG, e);
              mZrcListView.setRefreshFail("数据获取失败");
              mZrcListView.setLoadMoreSuccess();
            }

            @Override public void onResponse(List<DayEaxmInfo> dayEaxmInfos, int i) {
              // A page asked for before a refresh belongs to the list that refresh replaced.
              if (dayEaxmInfoList != requested) {
                // Ends the footer's loading state without touching the list or the counters.
                mZrcListView.setLoadMoreSuccess();
                return;
              }
              // Set even when the page is empty, so haveMore turns false and stopLoadMore runs
              // below.
              lastUpdateNum = dayEaxmInfos.size();
              if (dayEaxmInfos.size() > 0) {
                dayEaxmInfoList.addAll(dayEaxmInfos);
                pageIndex++;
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
  }

  /**
   * True when the last page received held at least one item.
   */
  private boolean haveMore() {
    return lastUpdateNum > 0;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Adapter backed by the fragment's dayEaxmInfoList field.
   */
  private class MyAdapter extends BaseAdapter {
    @Override public int getCount() {
      return dayEaxmInfoList != null ? dayEaxmInfoList.size() : 0;
    }

    @Override public Object getItem(int position) {
      // Assumes the list is non-null, which holds for positions below getCount.
      return dayEaxmInfoList.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      DayEaxmInfo d = (DayEaxmInfo) getItem(position);
      BaseAdapterHelper helper =
          BaseAdapterHelper.get(getContext(), convertView, parent, R.layout.item_day_exam);
      // Texts are set only for records whose status is 1.
      if (d.status == 1) {
        helper.setText(R.id.tv_title, d.title);
        // Shows the first ten characters of createTime; a shorter string throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_time, d.createTime.substring(0,10));
        // pass 0 shows "未及格" with the score; any other value shows "及格" with the score in green.
        if (d.pass == 0) {
          helper.setText(R.id.tv_status, "未及格(" + d.testScore + "分)");
        } else {
          helper.setText(R.id.tv_status, "及格(" + d.testScore + "分)");
          helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.text_green));
        }
        helper.setText(R.id.tv_dept, d.bName);
      }

      return helper.getView();
    }
  }
}
