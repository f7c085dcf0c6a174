/*
 * Lists the user's wrongly answered exam questions, loaded once in onCreate into questionList.
 * Swiping a row reveals a delete button that asks the server to remove that question and drops it
 * from the list on success. Tapping a row opens ExamDetailActivity with the whole list and the
 * tapped index. The adapter reads questionList directly, so each change is followed by
 * notifyDataSetChanged.
 */
package com.lorbelor.exam.pager.exam;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.exam.R;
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

public class ExamWrongActivity extends LActivity {

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.slideListView)
    SlideAndDragListView slideListView;

    MyAdapter adapter;

    /**
     * Null until loadExam's reply arrives, then replaced by that reply and shrunk in place by
     * deletions.
     */
    List<ExamQuestion> questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_wrong);
        ButterKnife.bind(this);

        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("错题练习");

        // Installs the adapter before loadExam, so the reply's notifyDataSetChanged has an adapter
        // to notify.
        initSwipeListView();

        loadExam();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On failure only a tip with the exception message is shown, and questionList stays as it was,
     * which is null on first load.
     */
    private void loadExam(){
        pdc.requestWrongQuestionList(pdc.new UserQuestionListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showErrorTip("获取试题失败："+e.getLocalizedMessage());
            }

            @Override
            public void onResponse(List<ExamQuestion> response, int id) {
                questionList = response;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initSwipeListView() {
        com.yydcdut.sdlv.Menu menu = new com.yydcdut.sdlv.Menu(true, false, 0);
        com.yydcdut.sdlv.MenuItem item = new com.yydcdut.sdlv.MenuItem.Builder().setDirection(-1)
                .setText("删除")
                .setTextColor(ContextCompat.getColor(context, R.color.white))
                .setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.text_red)))
                .setWidth(120)
                .build();
        menu.addItem(item);
        slideListView.setMenu(menu);
        slideListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, final int itemPosition, int buttonPosition, int direction) {
                LogUtils.d("item position:" + itemPosition + " buttonpostion:" + buttonPosition);

                // Read at click time and captured, so the success handler removes this object even
                // if rows have shifted meanwhile.
                final ExamQuestion question = questionList.get(itemPosition);
                pdc.delExamQuestionWrong(question.id, new JsonCallback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        return null;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showErrorTip("删除失败！");
                        LogUtils.e("del wrong error:", e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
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
                Intent intent = new Intent(context, ExamDetailActivity.class);
                // The whole list goes into the extra, so its runtime class must be Serializable
                // for the cast to succeed; qindex tells the detail screen which entry to show.
                intent.putExtra("qlist", (Serializable) questionList);
                intent.putExtra("qindex", position);
                startActivity(intent);
            }
        });

        adapter = new MyAdapter();
        slideListView.setAdapter(adapter);

    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while questionList is null, so the list can be drawn before loading
            // finishes.
            return (questionList != null ? questionList.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return questionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the question id as the row id, unlike the notes screen, which uses the
            // position.
            return questionList.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ExamQuestion question = (ExamQuestion) getItem(position);

            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, R.layout.item_exam_question);
            // The question text is rendered from HTML markup.
            helper.setText(R.id.tv_question, Html.fromHtml(question.question));
            helper.setText(R.id.tv_question_type, question.getQuestionTypeStr());

            return helper.getView();
        }
    }
}
