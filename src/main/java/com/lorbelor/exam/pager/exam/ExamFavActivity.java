/*
 * Lists the user's favourite exam questions in a swipeable list where each row can be deleted or
 * opened. onCreate sets up the toolbar, then initSwipeListView creates the adapter before loadExam
 * starts the request, so the adapter exists when the response calls notifyDataSetChanged.
 * questionList is shared by the adapter, the delete handler and the click handler, and stays null
 * until the first response arrives. Deleting asks the server first and drops the row locally only
 * on success, while tapping a row opens ExamDetailActivity on the whole list.
 */
package com.lorbelor.exam.pager.exam;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lorbelor.exam.R;
import com.lorbelor.exam.control.PublicDataControl;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.model.ExamQuestion;
import com.lorbelor.exam.pager.base.LActivity;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.zxl.zxlapplibrary.adapter.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ExamFavActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.slideListView)
    SlideAndDragListView slideListView;

    MyAdapter adapter;
    /**
     * Null until loadExam succeeds; each response replaces it rather than merging.
     */
    List<ExamQuestion> questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_fav);
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle("试题收藏");

        initSwipeListView();

        loadExam();
    }


    /**
     * Returns true without inflating anything, so the toolbar shows no menu items beyond the up
     * button.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home finishes the activity; the event still reaches the superclass.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadExam() {
        pdc.requestFavQuestionList(pdc.new UserQuestionListCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showErrorTip("获取试题失败：" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(List<ExamQuestion> questions, int i) {
                // The list reference is swapped and the adapter notified; an error leaves the
                // previous list untouched.
                questionList = questions;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initSwipeListView() {
        // swipe menu with a single delete button
        com.yydcdut.sdlv.Menu menu = new com.yydcdut.sdlv.Menu(true, false, 0);
        com.yydcdut.sdlv.MenuItem item = new com.yydcdut.sdlv.MenuItem.Builder()
                .setDirection(-1)
                .setText("删除")
                .setTextColor(ContextCompat.getColor(context, R.color.white))
                .setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.text_red)))
                .setWidth(120)
                .build();
        menu.addItem(item);
        slideListView.setMenu(menu);
        slideListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                LogUtils.d("item position:" + itemPosition + " buttonpostion:" + buttonPosition);
                // The question is captured before the request so the success handler removes that
                // exact object, even if positions shift meanwhile.
                final ExamQuestion question = questionList.get(itemPosition);
                pdc.delExamQuestionFav("" + question.id, new JsonCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorTip("删除失败！");
                        LogUtils.e("del fav error:", e);
                    }

                    @Override
                    public void onResponse(Object o, int id) {
                        // Removal is by object rather than index, so the row that goes is the one
                        // that was swiped.
                        questionList.remove(question);
                        adapter.notifyDataSetChanged();
                    }
                });
                return 0;
            }
        });

        slideListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                Intent t = new Intent(context, ExamDetailActivity.class);
                // The whole list and the tapped position are passed so the detail screen can page
                // through all favourites; the cast requires the list object to be Serializable at
                // run time.
                t.putExtra("qlist", (Serializable) questionList);
                t.putExtra("qindex", position);
                startActivity(t);
            }
        });

        adapter = new MyAdapter();
        slideListView.setAdapter(adapter);
    }


    /**
     * Reads questionList directly, so every change to it must be followed by notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero while the list is null, so the view shows empty before loading finishes.
            return questionList != null ? questionList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return questionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the question id as the row id.
            return questionList.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExamQuestion question = (ExamQuestion) getItem(position);
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_exam_question);
            // The question text is HTML and is rendered as styled text.
            helper.setText(R.id.tv_question, Html.fromHtml(question.question));
            helper.setText(R.id.tv_question_type, question.getQuestionTypeStr());

            return helper.getView();
        }


    }
}
