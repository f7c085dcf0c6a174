/*
 * Shows the result of one daily exam passed in as the data extra. It loads that exam's questions
 * through pdc.dayEaxmQuestions, counts right and wrong answers, fills the summary texts and draws
 * a five-column grid with one colored cell per question. LStatusView switches between loading,
 * error and success states, and its refresh button reruns the same request. The review button
 * opens DayExamDetailActivity with the exam. The retake button does the same with status reset to
 * 0, but only when fewer than three attempts were made and the exam was created today.
 */
package com.lorbelor.exam.pager.result;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.model.ExamQuestions;
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.pager.dayexam.DayExamDetailActivity;
import com.lorbelor.exam.util.MyToast;
import com.zxl.zlibrary.view.statusview.LStatusView;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.Call;

public class ResultActivity extends LActivity {

    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.btn_sub)
    FancyButton mFancyButton;
    @BindView(R.id.recyleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_error_num)
    TextView tv_error_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tvName;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.statusView)
    LStatusView statusView;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    /**
     * Replaced on every successful load and handed straight to a newly built adapter.
     */
    private List<ExamQuestions> questionList;
    /**
     * Read from the data extra once in initData and reused for every request, for the summary
     * texts and for both buttons.
     */
    private DayEaxmInfo dayEaxmInfo;
    private MyAdapter adapter;
    private static final String TAG  ="ResultActivity";
    private Map<String, String> mMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolBarTitle.setText("成绩");
        toolBarBack.setVisibility(View.VISIBLE);
        if (getIntent().hasExtra("data")) {
            dayEaxmInfo = (DayEaxmInfo) getIntent().getSerializableExtra("data");
        }
        refreshUI();
        // The error view's refresh button reruns the same request with the same exam id.
        statusView.setOnViewRefreshListener(new LStatusView.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                refreshUI();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    private void refreshUI() {
        // The loading view is shown first so the user sees progress until onErrorView or
        // onSuccessView replaces it.
        statusView.onLoadingView();
        pdc.dayEaxmQuestions(HTTP_TASK_TAG, dayEaxmInfo.id,  new JsonGenericsCallback<List<ExamQuestions>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG,e);
                statusView.onErrorView();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(List<ExamQuestions> examQuestions, int id) {
                questionList = examQuestions;
                // A new adapter is built for each response instead of updating the old one, so a
                // refresh fully replaces the grid.
                initRecycleView();
                int right = 0;
                int error = 0;
                int finish = 0;
                // Every question adds one to finish, so finish equals the list size. Only isRight
                // == 1 counts as right and any other value counts as an error; for example, values
                // 1, 0, 1 give 3 finished, 2 right and 1 error.
                for (ExamQuestions question : questionList) {
                    if (question.isRight==1) {
                        right++;
                        finish++;
                    } else {
                        error++;
                        finish++;
                    }
                }
                tv_finish_num.setText(finish + "");
                tv_right_num.setText(right + "");
                tv_error_num.setText(error + "");
                tvName.setText("试题：" + dayEaxmInfo.title);
                // A pass value of 0 prints 不及格 and any other value prints 及格. The score, title and
                // end time come from the passed exam, not from the loaded questions.
                tvResult.setText("分数：" + dayEaxmInfo.testScore + "分，" + (dayEaxmInfo.pass == 0 ? "不及格" : "及格"));
                tv_time.setText("交卷时间：" + dayEaxmInfo.endTime);
                statusView.onSuccessView();
            }
        });
  }

    private void initRecycleView() {
        adapter = new MyAdapter(R.layout.item_exam_result, questionList);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Five cells per row, so question 7 sits in the second row, second column.
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        recyclerView.setAdapter(adapter);
    }

    private class MyAdapter extends BaseQuickAdapter<ExamQuestions, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ExamQuestions> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamQuestions examQuestion) {
            // The adapter position is zero-based, so the first cell shows 1.
            baseViewHolder.setText(R.id.tv_index, "" + (baseViewHolder.getAdapterPosition() + 1));
            int isRight = examQuestion.isRight;
            // Only 0 and 1 set colors. A cell with any other value keeps the layout's background
            // and text color.
            if (0==isRight) {
                baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
                baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
            } else if (1==isRight) {
                baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_exam_green));
                baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    @OnClick({R.id.btn_review, R.id.btn_sub})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_review:
                Intent intent =new Intent(context,DayExamDetailActivity.class);
                intent.putExtra("data",dayEaxmInfo);
                startActivity(intent);
                break;
            case R.id.btn_sub:
                // Three attempts is the cap: testTimes of 0, 1 or 2 allows a retake, and 3 or more
                // shows the limit toast.
                if (dayEaxmInfo.testTimes < 3) {
                    // Today's date is formatted in the device's default time zone and matched as a
                    // substring of createTime, so createTime must carry a yyyy-MM-dd date in the
                    // same form.
                    String dateNowStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if (dayEaxmInfo.createTime.contains(dateNowStr)) {
                        // Status is reset to 0 on the exam object before it is sent. This screen
                        // then finishes, so pressing back does not return to the old result.
                        dayEaxmInfo.status = 0;
                        Intent retestIntent = new Intent(context, DayExamDetailActivity.class);
                        retestIntent.putExtra("data", dayEaxmInfo);
                        startActivity(retestIntent);
                        finish();
                    } else {
                        MyToast.showToast(context,"只能测试当天试题！");
                    }
                }else {
                    MyToast.showToast(context,"最多能测试三次");
                }
                break;
        }
    }

    @OnClick(R.id.tool_bar_back)
    public void onViewClicked() {
        finish();
    }
}
