/*
 * Shows the user's exam question notes in a pull-to-refresh list, and lets each note be edited or
 * deleted through the server. Pull-down and onCreate call onRefresh, which fetches page 0 and
 * replaces noteList. The load-more footer calls onLoadMore, which appends the next page to that
 * same list. Row buttons in MyAdapter either store the tapped row in editingRow and open the
 * popReply edit popup, or send a delete request and drop the note on success. All callbacks share
 * noteList, pageIndex and the adapter, and each success handler calls notifyDataSetChanged so the
 * list redraws from noteList.
 */
package com.lorbelor.exam.pager.exam;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.ExamQuestionNote;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.adapter.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class ExamNoteActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.activity_exam_note)
    ViewGroup parent;
    @BindView(R.id.zlistview)
    ZrcListView zListView;
    /**
     * Reads noteList directly on every call, so any replacement or change of noteList must be
     * followed by notifyDataSetChanged.
     */
    MyAdapter adapter;
    /**
     * Null until the first refresh succeeds. onRefresh swaps in a new list object, while
     * onLoadMore and the delete handler change the current one in place.
     */
    List<ExamQuestionNote> noteList;
    /**
     * Both this and et_input are reassigned by each popReply call, and the close, confirm and
     * delayed input code read whichever popup was built last.
     */
    PopupWindow mPopupWindow;
    EditText et_input;
    /**
     * Index into noteList of the note being edited, set by the row's edit button just before
     * popReply.
     */
    int editingRow;
    /**
     * Last page number merged into noteList: onRefresh resets it to 0, and onLoadMore asks for
     * pageIndex+1 and raises it only when that page held notes. Example: after a refresh it is 0,
     * a load-more that gets 10 notes from page 1 makes it 1, and an empty page 2 leaves it at 1,
     * so the next load-more asks for page 2 again.
     */
    int pageIndex;
    /**
     * Size of the most recently received page, from either refresh or load-more.
     */
    int lastUpdateNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_note);
        // Must run after setContentView so the bound ids exist in the inflated layout; tool_bar is
        // used on the next line.
        ButterKnife.bind(this);

        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("试题笔记");

        // The adapter and listeners are installed before the first request is sent, so its
        // callback finds adapter non-null.
        initPullToRefresh();
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initPullToRefresh() {
        final ColorDrawable dividerDrawable = new ColorDrawable(Color.parseColor("#f1f1f1"));
        zListView.setDivider(dividerDrawable);
        zListView.setDividerHeight(1);

        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
        header.setCircleColor(getResources().getColor(R.color.colorPrimary));
        zListView.setHeadable(header);

        // 设置加载更多的样式(可选)
        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary));
        zListView.setFootable(footer);

        // 设置下拉刷新回调（可选，若不使用setRefreshSuccess，可不设置这个回调）
        zListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
               onRefresh();
            }
        });

        // 设置加载更多回调
        zListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });

        // 点击事件
        zListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

            @Override
            public void onItemClick(ZrcListView parent, View view,
                                    int position, long id) {
                ExamQuestionNote q = (ExamQuestionNote) parent.getItemAtPosition(position);
            }
        });

        // Created before any request goes out, because every response handler calls
        // adapter.notifyDataSetChanged.
        adapter = new MyAdapter();
        zListView.setAdapter(adapter);
    }

    /**
     * Fetches page 0 and, on success, replaces noteList with a new list object rather than
     * clearing it, which is what lets onLoadMore detect replies meant for the old list. A failure
     * leaves noteList and pageIndex unchanged and shows the failure text in the header.
     */
    private void onRefresh() {
        pdc.requestQuestionNoteList(0,new JsonGenericsCallback<List<ExamQuestionNote>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                zListView.setRefreshFail("数据获取失败");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ExamQuestionNote> newNotes, int id) {
                noteList = newNotes;
                lastUpdateNum = newNotes.size();
                pageIndex=0;
                adapter.notifyDataSetChanged();
                zListView.setRefreshSuccess();
                if (haveMore())
                    zListView.startLoadMore();
                else
                    zListView.stopLoadMore();
            }
        });

    }

    private void onLoadMore() {
        // Captures the list object this page will extend; the reply compares noteList against it
        // by reference.
        final List<ExamQuestionNote> requested = noteList;
        LogUtils.d("onload more");
        pdc.requestQuestionNoteList(pageIndex+1,new JsonGenericsCallback<List<ExamQuestionNote>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                zListView.setRefreshFail("数据获取失败");
                // The footer's loading state is ended here on failure, just as it is on success.
                zListView.setLoadMoreSuccess();
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ExamQuestionNote> newNotes, int id) {
                // A page asked for before a refresh belongs to the list that refresh replaced.
                if (noteList != requested) {
                    zListView.setLoadMoreSuccess();
                    return;
                }
                lastUpdateNum = newNotes.size();
                // An empty page adds nothing and keeps pageIndex, so a later load-more repeats the
                // same page number.
                if(newNotes.size()>0){
                    noteList.addAll(newNotes);
                    pageIndex++;
                }
                adapter.notifyDataSetChanged();
                zListView.setLoadMoreSuccess();
                if (haveMore())
                    zListView.startLoadMore();
                else
                    zListView.stopLoadMore();
            }
        });
    }

    /**
     * Decides after each refresh or load-more whether to re-arm the load-more footer; it returns
     * false, so stopLoadMore runs in every case.
     */
    private boolean haveMore() {
        return false;
    }

    /**
     * Builds and shows a full-screen edit popup each time it is called. It reassigns et_input and
     * mPopupWindow, and expects editingRow to be set already.
     */
    private void popReply() {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.pop_reply, null);
        // Read later by the confirm handler and by popupInputMethodWindow's delayed task, both of
        // which see the value from the latest call.
        et_input = (EditText) contentView.findViewById(R.id.et_input);
        View btn_close = contentView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        View btn_right = contentView.findViewById(R.id.btn_right);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String newNote = et_input.getText().toString();
                // Reads the note at click time through editingRow; the captured object is the one
                // the success handler updates, even if noteList changes meanwhile.
                final ExamQuestionNote note = noteList.get(editingRow);
                // A note without its question has no id to be saved under.
                if (note.question == null) {
                    showErrorTip("修改失败！");
                    mPopupWindow.dismiss();
                    return;
                }
                // The question id is sent as a string and the edited text is sent as typed,
                // including an empty string.
                pdc.addExamQuestionNote(""+note.question.id, newNote, new JsonCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorTip("修改失败！");
                        LogUtils.e("error", e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // Changes the in-memory note only after the server accepts it, so a failed
                        // save keeps the old text on screen.
                        note.note = newNote;
                        adapter.notifyDataSetChanged();
                        showSuccTip("修改成功！");
                    }
                });
                // Dismissed as soon as the request starts, without waiting for the reply; success
                // or failure is reported later by a tip.
                mPopupWindow.dismiss();
            }
        });
        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // 设置不允许在外点击消失
        mPopupWindow.setOutsideTouchable(false);

        // An empty BitmapDrawable gives the popup a background without drawing anything; older
        // Android versions need one for the back key to dismiss a PopupWindow.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // ADJUST_RESIZE shrinks the popup when the soft keyboard opens, so the input and buttons
        // stay visible.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the root layout at the top with no offset; with full-size dimensions this
        // fills the activity window.
        mPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        mPopupWindow.update();
    }

    /**
     * Waits 80 ms, then fills et_input with defaultText and toggles the soft keyboard. It reads
     * et_input only when the task runs, so it must follow popReply, which assigns that field; the
     * edit button calls the two in that order.
     */
    private void popupInputMethodWindow(final String defaultText) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                et_input.setText(defaultText);
                InputMethodManager imm = (InputMethodManager) et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it open,
                // so it shows the keyboard only if it was hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 80);
    }

    /**
     * Renders noteList rows; item ids are row positions, not note ids.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while noteList is null, so the list can be drawn before the first refresh.
            // getItem assumes getCount was positive.
            return (noteList != null ? noteList.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ExamQuestionNote note = (ExamQuestionNote) getItem(position);

            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_exam_question_note);
            // A note whose question is null shows no question text.
            helper.setText(R.id.tv_question, note.question != null ? Html.fromHtml(note.question.question) : "");
            helper.setText(R.id.tv_note, note.note);
            helper.setText(R.id.tv_date, note.genDateStr());
            // Copied into a final local so the click listener reads this row's position as it was
            // when the row was bound.
            final int t_position = position;
            helper.setOnClickListener(R.id.layout_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before popReply, because the confirm handler reads
                    // noteList.get(editingRow).
                    editingRow = t_position;
                    popReply();
                    // The note's current text becomes the default input, set once the popup built
                    // above exists.
                    popupInputMethodWindow(note.note);
                }
            });
            helper.setOnClickListener(R.id.layout_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a question there is no id to delete by, so a failure tip is shown
                    // and no request is sent.
                    if (note.question == null) {
                        showErrorTip("删除失败！");
                        return;
                    }
                    pdc.delExamQuestionNote(note.question.id, new JsonCallback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showErrorTip("删除失败！");
                            LogUtils.e("error", e);
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            // Removes the captured note object from whatever list noteList holds
                            // when the reply arrives.
                            noteList.remove(note);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            return helper.getView();
        }
    }
}
