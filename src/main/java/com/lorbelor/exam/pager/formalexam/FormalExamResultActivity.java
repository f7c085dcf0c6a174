/*
 * Answer-card screen for a formal exam. It gets the question list, an answer map, the paper id,
 * the start time and an optional "pre" flag from Intent extras, draws one numbered cell per
 * question in a six-column grid, and counts finished, right and wrong answers. Before submission,
 * tapping a cell sends its index back to the caller with RESULT_OK. The submit button asks for
 * confirmation, then posts the joined answers to the server. A successful reply shows the score
 * and end time, sets isResult to true and redraws the counts and cells in graded colours. From
 * then on, leaving the screen also finishes FormalExamDetailActivity through ActivityManagerUtils.
 */
package com.lorbelor.exam.pager.formalexam;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.ExamQuestions;
import com.lorbelor.exam.model.FormalResultCallback;
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.util.ActivityManagerUtils;
import com.lorbelor.exam.util.MyToast;
import com.zxl.zlibrary.tool.LTimeTool;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.Call;

/**
 * 正式考试的结果(还要提交结果)
 */
public class FormalExamResultActivity extends LActivity {
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;
    @BindView(R.id.tv_error_num)
    TextView tv_error_num;
    /**
     * Must arrive in the "list" extra, because refreshUI loops over it and the grid adapter is
     * built on it.
     */
    private List<ExamQuestions> questionList;

    @BindView(R.id.recyleview)
    RecyclerView recyclerView;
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
    private MyAdapter adapter;
    private static final String TAG = "FormalExamResultActivity";
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;

    /**
     * Starts empty and is replaced by the "map" extra when one is sent. Its size is compared with
     * the question count before submitting, and each entry becomes one "key_value" piece of the
     * answer string.
     */
    private Map<String, String> mMap = new HashMap<>();
    private FormalResultCallback mResult;
    private String id;
    private String begTime;
    private String ip;
    private String examPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarTitle.setText("答题卡");
        // Every extra is optional, and a missing one leaves its field at the default.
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

        // A "pre" extra hides the submit button, so isResult stays false and cell taps still
        // return an index to the caller.
        if (getIntent().hasExtra("pre")) {
            examPre = getIntent().getStringExtra("pre");
            mFancyButton.setVisibility(View.GONE);
        }

        // The grid adapter and refreshUI both work on the same questionList taken from the extras.
        initRecycleView();
        refreshUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen, and after submission it also finishes the detail activity.
        // The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //表示按返回键 时的操作
            if (isResult) {
                ActivityManagerUtils.getInstance().finishActivityclass(FormalExamDetailActivity.class);
            }
            finish();
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    private void refreshUI() {
        // Tallies the checkAnswer codes. 1 counts as right and finished, 2 as wrong and finished,
        // 0 as wrong but not finished, and any other code is not counted. For example, codes 1, 2,
        // 0, 1 give finished 3, right 2 and wrong 2.
        int finishNum = 0;
        int rightNum = 0;
        int errorNum = 0;

        for (ExamQuestions q : questionList) {
            int ret = q.checkAnswer();
            if (ret == 1) {
                rightNum++;
                finishNum++;
            } else if (ret == 2) {
                errorNum++;
                finishNum++;
            } else {
                if (ret == 0) {
                    errorNum++;
                }
            }
        }

        tv_finish_num.setText(finishNum + "");
        tv_right_num.setText(rightNum + "");
        tv_error_num.setText(errorNum + "");
    }

    private void initRecycleView() {
        adapter = new MyAdapter(R.layout.item_exam_result, questionList);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
        // Six cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After submission the grid is only for viewing, so taps are ignored.
                if (!isResult) {
                    Intent data = new Intent();
                    // The index is the adapter position, which matches the question's place in
                    // questionList.
                    data.putExtra("index", position);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * False until a successful submit response sets it. It controls cell taps, back navigation,
     * the submit action and which colour scheme convert uses.
     */
    private Boolean isResult = false;


    @OnClick(R.id.btn_sub)
    public void onViewClicked() {
        if (!isResult) {
            // The confirm dialog appears only when the map holds no more entries than there are
            // questions; otherwise the click does nothing.
            if (mMap.size() <= questionList.size()) {
                new AlertDialog.Builder(context)
                        .setTitle("")
                        .setMessage("您还有题目未做完，确定交卷吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builds the answer string in HashMap iteration order with a
                                // trailing comma. For example, entries "12"→"A" and "13"→"B" give
                                // "12_A,13_B,".
                                String answer = "";
                                for (Map.Entry<String, String> entry : mMap.entrySet()) {
                                    String value = entry.getKey() + "_" + entry.getValue();
                                    LogUtils.e("adsa" + entry.getKey() + "_" + entry.getValue());
                                    answer = answer + value + ",";
                                }
                                // The end time is taken when the user confirms, not when the
                                // server answers.
                                String endTime = LTimeTool.date2String(new Date());
                                // This indeterminate, non-cancelable progress dialog is dismissed
                                // in both the error and the success callback.
                                final ProgressDialog progressDialog = ProgressDialog.show(context, "请稍后", "提交中...", true);
                                pdc.addFormalAnswer(HTTP_TASK_TAG, id, pdc.currentUser.uId, begTime, endTime, answer, ip, new JsonGenericsCallback<FormalResultCallback>() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        LogUtils.e(TAG, e);
                                        progressDialog.dismiss();
                                        MyToast.showToast(context, "交卷失败");
                                    }

                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void onResponse(FormalResultCallback result, int i) {
                                        progressDialog.dismiss();
                                        MyToast.showToast(context, "交卷成功");
                                        // mResult is set only here, from the server's reply.
                                        mResult = result;
                                        llResult.setVisibility(View.VISIBLE);
                                        mFancyButton.setVisibility(View.GONE);
                                        tvTime.setText("交卷时间：" + result.e_endtime);
                                        tvResult.setText("考试结果：" + result.e_score + "分，");
                                        // isResult is set before refreshUI and
                                        // notifyDataSetChanged so the cells are redrawn with
                                        // graded colours.
                                        isResult = true;
                                        refreshUI();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }
        }
    }

    @OnClick(R.id.tool_bar_back)
    public void backClicked() {
        if (isResult) {
            // Same exit rule as the back key: after submission the detail activity is finished
            // too.
            ActivityManagerUtils.getInstance().finishActivityclass(FormalExamDetailActivity.class);
        }
        finish();
    }

    private class MyAdapter extends BaseQuickAdapter<ExamQuestions, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ExamQuestions> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final ExamQuestions examQuestion) {
            // The cell label starts at 1, so position 0 shows "1".
            baseViewHolder.setText(R.id.tv_index, (baseViewHolder.getAdapterPosition() + 1) + "");

            int ret = examQuestion.checkAnswer();
            // Before submission, codes 1 and 2 both show green so the grade stays hidden, and
            // unanswered (0) shows grey. After submission, 1 shows green while 0 and 2 show red.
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
            } else {
                if (ret == 0) {
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                } else if (ret == 1) {
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.color_exam_green));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                } else if (ret == 2) {
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.white));
                }
            }
        }
    }


}
