/*
 * Shows the notes of one notebook, fetched page by page through pdc, with pull-to-refresh,
 * load-more, keyword search and an edit mode. In edit mode, tapping a row toggles its selection,
 * and the delete and move buttons act on the checked notes. noteList is shared with MyAdapter:
 * onRefresh replaces it and resets pageIndex to 0, and onLoadMore appends page pageIndex + 1.
 * lastUpdateNum, the size of the last page received, decides through haveMore whether loading
 * continues. initPullToRefresh must run before refreshUI because it creates the adapter.
 * noteBookList is fetched once in onCreate and feeds the move dialog.
 */
package com.lorbelor.exam.pager.note;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.DeviceUtils;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.NoteBook;
import com.lorbelor.exam.model.NoteInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.adapter.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.GalleryHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import toan.android.floatingactionmenu.FloatingActionsMenu;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class NoteListActivity extends LActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.zlistview)
    ZrcListView zListView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.right_menu)
    FloatingActionsMenu right_menu;
    @BindView(R.id.layout_control)
    ViewGroup layout_control;

    /**
     * Comes from the "nb" intent extra; its id is sent with every noteList request and passed to
     * AddNoteActivity.
     */
    NoteBook nb;
    /**
     * Null until the first refresh succeeds; a refresh replaces it and load-more appends to it,
     * and MyAdapter reads it directly.
     */
    List<NoteInfo> noteList;
    MyAdapter adapter;
    /**
     * Stays null until loadNotebookList succeeds; until then the move button does nothing.
     */
    List<NoteBook> noteBookList;
    //分页控制
    int pageIndex; //已加载的最后一页序号
    /**
     * Size of the last page received; haveMore treats any value above zero as a sign that more
     * pages exist.
     */
    int lastUpdateNum;    //之前加载的数据条数
    /**
     * Sent with every page request; null unless it came from the intent or the search box.
     */
    String keywords; //检索关键字

    /**
     * Toggled by the edit menu item and read by refreshUI, the row click handler and MyAdapter.
     */
    boolean isedit = false; //是否处于编辑模式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);
        ButterKnife.bind(this);

        setSupportActionBar(tool_bar);

        // Show up navigation
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        if (getIntent().hasExtra("nb")) {
            nb = (NoteBook) getIntent().getSerializableExtra("nb");
            setTitle(nb.name);
        }

        // If both extras are present, the title ends up as the keywords because they are set
        // second.
        if (getIntent().hasExtra("keywords")) {
            keywords = getIntent().getStringExtra("keywords");
            setTitle(keywords);
        }

        // Must come before refreshUI, which calls notifyDataSetChanged on the adapter that
        // initPullToRefresh creates.
        initPullToRefresh();

        refreshUI();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false keeps the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    DeviceUtils.hideInputSoftFromWindowMethod(context, et_search);
                    // An empty box gives "" rather than null, and it replaces any keywords that
                    // came from the intent.
                    keywords = et_search.getText().toString();
                    // The search restarts from page 0 with the new keywords.
                    onRefresh();
                }
                return false;
            }
        });

        loadNotebookList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never loads notes itself, so the first page is fetched here; returning from the
        // add or detail screens also reloads the list.
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_edit:
                // Checked states are not cleared when edit mode is left, so they reappear the next
                // time it is entered.
                isedit = !isedit;
                if (isedit) {
                    item.setTitle("完成");
                } else {
                    item.setTitle("编辑");
                }
                // Swaps the control bar and the floating menu, and redraws the rows so the check
                // icons show or hide.
                refreshUI();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadNotebookList() {
        // Fetched only once; on failure noteBookList stays null and the move dialog never opens.
        pdc.notebookList(new JsonGenericsCallback<List<NoteBook>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showErrorTip("获取笔记本列表失败!");
                LogUtils.e("error get notebooklist " + call.request().url().toString(), e);
            }

            @Override
            public void onResponse(List<NoteBook> notebooks, int id) {
                noteBookList = notebooks;
            }
        });
    }

    /**
     * Joins the ids of the checked notes in noteList with commas, so noteList must already be
     * loaded. For example, checked ids 3 and 7 build "3,7," and the trim gives "3,7"; with no note
     * checked the result is "".
     */
    private String genSelectedNotesIds() {
        String noteids = "";
        for (NoteInfo note : noteList) {
            if (note.ischecked) {
                noteids += note.id + ",";
            }
        }
        // Drops the trailing comma, but only when at least one id was added.
        if (noteids.length() > 0) {
            noteids = noteids.substring(0, noteids.length() - 1);
        }
        return noteids;
    }


    @OnClick(R.id.action_note_text)
    public void onActionNoteText(View view) {
        Intent intent = new Intent(context, AddNoteActivity.class);
        intent.putExtra("nbId", nb.id);
        startActivity(intent);
    }

    @OnClick(R.id.action_note_pic)
    public void onActionNotePic(View view) {

        // The camera result is forwarded to AddNoteActivity with the photo path as the "picpath"
        // extra, together with the notebook id.
        GalleryHelper helper = new GalleryHelper();
        helper.openCamera(context, new GalleryHelper.OnPickPhotoCallback() {
            @Override
            public void onPickSucc(PhotoInfo photoInfo) {
                String picpath = photoInfo.getPhotoPath();
                Intent intent = new Intent(context, AddNoteActivity.class);
                intent.putExtra("nbId", nb.id);
                intent.putExtra("picpath", picpath);
                startActivity(intent);
            }

            @Override
            public void onPickFail(String message) {
                showErrorTip(message);
            }
        });
    }

    @OnClick(R.id.btn_del)
    public void onBtnDel(View view) {
        // Still null before the first refresh succeeds.
        if (noteList == null) {
            return;
        }

        String noteids = genSelectedNotesIds();

        // No request is sent when no note is checked.
        if (noteids.length() > 0) {
            pdc.delNotes(noteids, new JsonCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showErrorTip("删除出错！");
                    LogUtils.e("del error", e);
                }

                @Override
                public void onResponse(Object response, int id) {
                    showSuccTip("删除成功！");
                    // Reloads from page 0, so deleted notes disappear and paging restarts.
                    onRefresh();
                }
            });
        }
    }

    @OnClick(R.id.btn_move)
    public void onBtnMove(View view) {
        if(noteBookList==null){
            return;
        }

        // Each NoteBook is shown through its toString.
        ListAdapter notebookAdapter = new ArrayAdapter<NoteBook>(context, android.R.layout.simple_list_item_1, noteBookList);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择移动至笔记本");
        // -1 preselects no item; which indexes noteBookList because the adapter was built from
        // that same list.
        builder.setSingleChoiceItems(notebookAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                NoteBook targetNb = noteBookList.get(which);
                LogUtils.d("select nb:" + targetNb.name);
                String noteids = genSelectedNotesIds();

                // If nothing is checked, picking a notebook only closes the dialog.
                if (noteids.length() > 0) {
                    pdc.moveNotes(noteids,targetNb.id, new JsonCallback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showErrorTip("移动出错！");
                            LogUtils.e("move error", e);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            showSuccTip("移动成功！");
                            // A full refresh drops the moved notes if they no longer match this
                            // notebook's query.
                            onRefresh();
                        }
                    });
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shows the delete/move bar in edit mode and the floating add menu otherwise, then redraws the
     * rows so their check icons match.
     */
    private void refreshUI() {
        if (isedit) {
            layout_control.setVisibility(View.VISIBLE);
            right_menu.setVisibility(View.GONE);
        } else {
            layout_control.setVisibility(View.GONE);
            right_menu.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }


    private void initPullToRefresh() {
        ColorDrawable dividerColor = new ColorDrawable(Color.parseColor("#f1f1f1"));
        zListView.setDivider(dividerColor);
        zListView.setDividerHeight(1);
        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        zListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        zListView.setFootable(footer);

        // 下拉刷新事件回调
        zListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });

        // 加载更多事件回调
        zListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });
        zListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                // The null check skips positions that hold no note.
                NoteInfo note = (NoteInfo) parent.getItemAtPosition(position);
                if (note != null) {
                    if (isedit) { //编辑模式下, 点击切换笔记的选中状态
                        // The flag lives on the NoteInfo object inside noteList, so it is lost
                        // when a refresh replaces the list.
                        note.ischecked = !note.ischecked;
                        adapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent(context, NoteDetailActivity.class);
                        intent.putExtra("note", note);
                        startActivity(intent);
                    }
                }
            }
        });

        // The adapter is created here, which refreshUI depends on.
        adapter = new MyAdapter();
        zListView.setAdapter(adapter);
    }


    private void onRefresh() {
        // Always asks for page 0 with the current keywords.
        pdc.noteList(nb.id, 0, keywords, new JsonGenericsCallback<List<NoteInfo>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                zListView.setRefreshFail("数据获取失败");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<NoteInfo> notes, int id) {
                noteList = notes;
                lastUpdateNum = notes.size();
                // Resets paging, so the next load-more asks for page 1.
                pageIndex = 0;
                adapter.notifyDataSetChanged();

                zListView.setRefreshSuccess();

                // A non-empty first page keeps load-more running; an empty one stops it.
                if (haveMore()) {
                    zListView.startLoadMore();
                } else {
                    zListView.stopLoadMore();
                }
            }
        });
    }

    private void onLoadMore() {
        // Records which list this request extends, so a refresh that lands first can be detected.
        final List<NoteInfo> requested = noteList;
        LogUtils.d("onload more");
        // For example, with pageIndex 0, page 1 returns 10 notes: they are appended, pageIndex
        // becomes 1, lastUpdateNum becomes 10, and loading continues. If page 2 then returns 0
        // notes, pageIndex stays at 1 and loading stops.
        pdc.noteList(nb.id, pageIndex + 1, keywords, new JsonGenericsCallback<List<NoteInfo>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                zListView.setRefreshFail("数据获取失败");
                zListView.setLoadMoreSuccess();
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<NoteInfo> notes, int id) {
                // A page asked for before a refresh belongs to the list that refresh replaced.
                if (noteList != requested) {
                    zListView.setLoadMoreSuccess();
                    return;
                }
                lastUpdateNum = notes.size();
                // pageIndex advances only on a non-empty page, so an empty page does not skip a
                // page number.
                if (notes.size() > 0) {
                    noteList.addAll(notes);
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                zListView.setLoadMoreSuccess();

                if (haveMore()) {
                    zListView.startLoadMore();
                } else {
                    zListView.stopLoadMore();
                }
            }
        });

    }

    private boolean haveMore() {
        // Loading stops only when a page comes back empty, so a short final page still triggers
        // one more request.
        return lastUpdateNum > 0;
    }

    /**
     * Reads noteList and isedit from the activity directly, so callers must call
     * notifyDataSetChanged after changing either one.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return noteList != null ? noteList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NoteInfo note = (NoteInfo) getItem(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_note);
            helper.setText(R.id.tv_title, note.title);
            helper.setText(R.id.tv_date, note.genDateStr());

            ImageView btn_check = (ImageView) helper.getView(R.id.btn_check);
            // The check icon is visible only in edit mode, and its image follows the note's
            // ischecked flag.
            btn_check.setVisibility(isedit ? View.VISIBLE : View.GONE);
            btn_check.setImageResource(note.ischecked ? R.mipmap.icon_note_check_on : R.mipmap.icon_note_check_off);

            return helper.getView();
        }
    }
}
