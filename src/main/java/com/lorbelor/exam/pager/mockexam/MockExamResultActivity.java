/*
 * Shows the answer card for a mock exam whose question list arrives as an intent extra, as a
 * six-column grid of numbered cells coloured by each question's checkAnswer() result, and fills in
 * the finished, correct and wrong counts and the score. Before submission, tapping a cell hands
 * that question's index back through setResult and closes the screen. Confirming the submit dialog
 * sets isResult, which recomputes the tallies, reveals the result panel, recolours the grid so
 * wrong answers stand out and hides the submit button. After submission, leaving through either
 * the back key or the toolbar back button also closes MockExamDetailActivity through
 * ActivityManagerUtils.
 */
package com.lorbelor.exam.pager.mockexam;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorbelor.exam.R;
import com.lorbelor.exam.model.EaxmResultCallback;
import com.lorbelor.exam.model.ExamQuestions;
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.util.ActivityManagerUtils;
import com.lorbelor.exam.util.MyToast;
import com.zxl.zlibrary.tool.LTimeTool;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

public class MockExamResultActivity extends LActivity {


    private static final String TAG = "MockExamResultActivity";
    @BindView(R.id.recyleview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_error_num)
    TextView tv_error_num;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;

    private MyAdapter adapter;
    private List<ExamQuestions> questionList;

    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.btn_sub)
    FancyButton mFancyButton;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;


    private EaxmResultCallback mResult;
    private Map<String, String> mMap = new HashMap<>();
    private String id,ip;
    private String begTime;
    /**
     * Mode flag: false while answers can still be reviewed, true after submission is confirmed;
     * the adapter, the cell click listener, the submit handler and both back paths all branch on
     * it.
     */
    private Boolean isResult=false;

    public MockExamResultActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Intent extras are read before initRecycleView and refreshUI because both work on
     * questionList; each extra is optional and leaves the field as it was when absent.
     */
    private void initView() {
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarTitle.setText("答题卡");
        if (getIntent().hasExtra("list")) {
            questionList = (List<ExamQuestions>) getIntent().getSerializableExtra("list");
        }
        if (getIntent().hasExtra("map")) {
            mMap = (Map<String, String>) getIntent().getSerializableExtra("map");
        }
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("begTime")) {
            begTime = getIntent().getStringExtra("begTime");
        }

        initRecycleView();
        refreshUI();
    }

    /**
     * Back key: after submission the exam detail screen is finished as well as this one; before
     * submission only this screen closes. Every key, including back, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
          if(isResult){
              ActivityManagerUtils.getInstance().finishActivityclass(MockExamDetailActivity.class);

          }
            finish();

        }
        return false;
    }

    /**
     * Tallies by checkAnswer(): 1 counts as right and finished and adds the question's score, 2 as
     * wrong and finished, 0 as wrong but not finished. Example: six questions scored "5" answered
     * right, two answered wrong, two unanswered gives finished 8, right 6, wrong 4, score 30.
     */
    private void refreshUI() {
        int finishNum = 0;
        int rightNum = 0;
        int errorNum = 0;
        int score=0;

        for (ExamQuestions q : questionList) {
            int ret = q.checkAnswer();
            if (ret == 1) {
                rightNum++;
                finishNum++;
                // The score is stored as a string and parsed only for correctly answered
                // questions.
                score+=Integer.parseInt(q.score);
            } else if (ret == 2) {
                errorNum++;
                finishNum++;
            } else if (ret == 0) {
                errorNum++;
            }
        }
        tv_finish_num.setText("" + finishNum);
        tv_right_num.setText("" + rightNum);
        tv_error_num.setText("" + errorNum);
        tvResult.setText("成绩："+score+"分");
        // The time is taken at each call, so the second call after submission overwrites the first
        // with the submission moment.
        tvTime.setText("交卷时间："+ LTimeTool.date2String(new Date()));
    }

    private void initRecycleView() {
        // The adapter is given the same list that refreshUI iterates, so notifyDataSetChanged
        // after submission redraws the same questions with the new colouring.
        adapter = new MyAdapter(R.layout.item_exam_result, questionList);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only before submission: the adapter position equals the index into questionList,
                // which the caller receives as "index".
                if(!isResult) {
                    Intent data = new Intent();
                    data.putExtra("index", position);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

    }

    @OnClick(R.id.btn_sub)
    public void onViewClicked() {
        // Once submitted, the button is hidden and this guard also ignores any further call.
        if(!isResult){
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage("您确定交卷吗？")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MyToast.showToast(context, "提交成功");
                            // isResult must be true before refreshUI and notifyDataSetChanged so
                            // that convert picks the post-submission colours.
                            isResult=true;
                            refreshUI();
                            llResult.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            mFancyButton.setVisibility(View.GONE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    }).show();
        }

    }

    /**
     * Inner class, so convert reads the activity's current isResult on every rebind.
     */
    private class MyAdapter extends BaseQuickAdapter<ExamQuestions, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ExamQuestions> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamQuestions examQuestion) {
            // Cell labels are one-based: position 0 shows "1".
            baseViewHolder.setText(R.id.tv_index, "" + (baseViewHolder.getAdapterPosition() + 1));
            int ret = examQuestion.checkAnswer();
            // Before submission, results 1 and 2 share the same green cell with white text, so
            // correctness is not visible; only unanswered cells differ.
            if (!isResult) {
                if (ret == 0) {
                    baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#EFF2F4"));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.text_gray));
                } else if (ret == 1) {
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_exam_green));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                } else if (ret == 2) {
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_exam_green));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                }
            }else {
                if (ret == 0) {//不作答
                    baseViewHolder.getConvertView().setBackgroundColor(Color.parseColor("#EFF2F4"));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.text_gray));
                } else if (ret == 1) {//作答正确
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_exam_green));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                } else if (ret == 2) {//作答错误
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                }
            }
        }
    }


    @OnClick(R.id.tool_bar_back)
    public void backClicked() {
        if(isResult){
            ActivityManagerUtils.getInstance().finishActivityclass(MockExamDetailActivity.class);

        }
        finish();
    }
}
