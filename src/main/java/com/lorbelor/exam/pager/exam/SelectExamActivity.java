/*
 * Shows a searchable, paged list of exams in a pull-to-refresh list, and reacts to taps according
 * to the "flag" intent extra. A refresh runs at start, on pull-down and on search submit; it
 * requests page 0 and replaces the list. Load-more requests the next page and appends it, and the
 * size of the last page decides whether more loads follow. The adapter and the click handler share
 * examInfoList and pdc's user-exam record. With flag 0, a tap adds or removes the exam on the
 * server and redraws its icon; any other flag opens ExamDetailActivity for the exam.
 */
package com.lorbelor.exam.pager.exam;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zlibrary.tool.LToast;
import com.zxl.zxlapplibrary.util.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SelectExamActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.zlistview)
    ZrcListView zListView;

    /**
     * Starts null and changes only when a search is submitted; refresh and load-more both send it,
     * so every page of a listing uses the same filter.
     */
    String keywords;
    /**
     * Null until the first refresh succeeds. Each refresh replaces this reference and load-more
     * grows the same list in place, so its identity marks which listing a page belongs to.
     */
    List<ExamInfo> examInfoList;
    MyAdapter adapter;

    /**
     * Index of the last page appended. Refresh resets it to 0, and load-more asks for pageIndex +
     * 1, advancing it only when that page is non-empty.
     */
    int pageIndex;
    /**
     * Size of the most recently received page; haveMore treats 0 as the end of the listing.
     */
    int lastUpdateNum;
    /**
     * 0 selects toggle mode (finish menu, add/remove icons, server add/remove on tap); any other
     * value selects browse mode (arrow icons, tap opens details).
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exam);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before the menu, click handler and adapter are created, since all three branch on
        // it; a missing extra gives 0, which is toggle mode.
        flag = getIntent().getIntExtra("flag", 0);

        setTitle("电力安全试题库");

        initPullToRefresh();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has the same value, 0, as IME_NULL, which the Enter key
                // reports, so either Enter or the keyboard's search key starts a new query from
                // the field's text.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = et_search.getText().toString();
                    onRefresh();
                }
                // Returning false leaves the event unconsumed, so the default editor-action
                // handling still runs.
                return false;
            }
        });

        // Initial load with keywords still null; it must follow initPullToRefresh because the
        // callbacks use adapter and zListView.
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The finish action exists only in toggle mode; returning true still shows the (empty)
        // menu in browse mode.
        if (flag == 0){
            getMenuInflater().inflate(R.menu.menu_finish, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_finish:
                finish();
                break;
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the divider, header, footer, refresh/load-more/item-click listeners and the adapter;
     * adapter must be set here before any request completes, since both callbacks call
     * notifyDataSetChanged on it.
     */
    private void initPullToRefresh() {
        // Set Divider
        ColorDrawable dividerDrawable = new ColorDrawable(Color.parseColor("#f1f1f1"));
        zListView.setDivider(dividerDrawable);
        zListView.setDividerHeight(1);

        // Set Header
        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        zListView.setHeadable(header);

        // Set Footer
        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        zListView.setFootable(footer);

        // Set OnRefreshStartListener
        zListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                SelectExamActivity.this.onRefresh();
            }
        });

        zListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });

        zListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // The null check skips any position that yields no ExamInfo.
                ExamInfo examInfo = (ExamInfo) parent.getItemAtPosition(position);
                if (examInfo != null) {
                    if (flag == 0){
                        // Membership decides the direction of the toggle. Local state changes only
                        // in onResponse, so a failed request leaves the record and icon as they
                        // were and shows a toast instead.
                        if (pdc.isUserExamHave(examInfo.eId)) {
                            pdc.delMyExam(examInfo, new JsonCallback() {

                                @Override
                                public Object parseNetworkResponse(Response response, int id) throws Exception {
                                    //成功不解析任何东西
                                    return null;
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LToast.normal("移除个人试卷失败！");
                                    LogUtils.d("del my exam error", e);
                                }

                                @Override
                                public void onResponse(Object result, int id) {
                                    pdc.removeFromUserExam(examInfo.eId);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            pdc.addMyExam(examInfo, new JsonCallback() {

                                @Override
                                public Object parseNetworkResponse(Response response, int id) throws Exception {
                                    //成功不解析任何东西
                                    return null;
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LToast.normal("添加个人试卷失败！");
                                    LogUtils.d("add my exam error", e);
                                }

                                @Override
                                public void onResponse(Object result, int id) {
                                    pdc.addToUserExam(examInfo);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }else {
                        // Browse mode passes the exam, its sub-items (cast, so the list must be
                        // Serializable at runtime) and isSim set to true.
                        Intent toIntent = new Intent(context, ExamDetailActivity.class);
                        toIntent.putExtra("examInfo",examInfo);
                        toIntent.putExtra("typelist", (Serializable) examInfo.getSubItems());
                        toIntent.putExtra("isSim", true);
                        startActivity(toIntent);
                    }
                }
            }
        });
        adapter = new MyAdapter();
        zListView.setAdapter(adapter);
    }

    private void onRefresh() {
        pdc.requestExamList(0, keywords, pdc.new ExamInfoListCallback(){

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the current list stays on screen unchanged.
                zListView.setRefreshFail("数据获取失败");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ExamInfo> examInfos, int id) {
                // Swapping the reference makes any load-more still in flight see a different list
                // and drop its page.
                examInfoList = examInfos;
                lastUpdateNum = examInfos.size();
                pageIndex = 0;
                adapter.notifyDataSetChanged();
                zListView.setRefreshSuccess();
                // A non-empty first page starts a load immediately. For example, 10 items set
                // lastUpdateNum to 10, haveMore is true, and page 1 is requested next.
                if (haveMore()) {
                    zListView.startLoadMore();
                }else {
                    zListView.stopLoadMore();
                }
            }
        });
    }

    private void onLoadMore() {
        // Captures the list as it was when this page was requested, for the staleness check below.
        final List<ExamInfo> requested = examInfoList;

        pdc.requestExamList(pageIndex + 1, keywords, pdc.new ExamInfoListCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                // pageIndex is left unchanged on failure, so the next load-more requests the same
                // page again.
                zListView.setRefreshFail("数据获取失败");
                zListView.setLoadMoreSuccess();
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ExamInfo> examInfos, int id) {
                // A page asked for before a refresh belongs to the list that refresh replaced.
                if (examInfoList != requested) {
                    zListView.setLoadMoreSuccess();
                    return;
                }
                lastUpdateNum = examInfos.size();
                // An empty page neither appends nor advances. For example, with pageIndex 2, page
                // 3 returning 5 items makes pageIndex 3, and the next request is for page 4; if
                // page 3 returns 0 items, lastUpdateNum becomes 0 and loading stops.
                if (examInfos.size() > 0) {
                    examInfoList.addAll(examInfos);
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                zListView.setLoadMoreSuccess();
                if (haveMore()) {
                    zListView.startLoadMore();
                }else {
                    zListView.stopLoadMore();
                }
            }
        });

    }

    private boolean haveMore() {
        // Any page with at least one item counts as "more", so a listing ends only after one
        // request returns an empty page.
        return lastUpdateNum > 0;
    }


    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Before the first refresh the list is null and the adapter shows no rows.
            return examInfoList != null ? examInfoList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return examInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExamInfo examInfo = (ExamInfo) getItem(position);

            // Rows use the item_exam layout; convertView is handed to the helper so it can reuse
            // an existing row view.
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_exam);
            helper.setText(R.id.tv_title, examInfo.title);

            if (flag == 0){
                // The icon reflects current membership; the notifyDataSetChanged after a
                // successful toggle redraws it.
                helper.setImageResource(R.id.iv_icon,(pdc.isUserExamHave(examInfo.eId) ? R.mipmap.icon_add_on : R.mipmap.icon_add_of));
            }else {
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_arrow_right);
            }
            return helper.getView();
        }
    }

}
