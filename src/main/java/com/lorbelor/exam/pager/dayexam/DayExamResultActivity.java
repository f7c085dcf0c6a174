/*
 * Shows the answer sheet of a daily practice exam, built from the question list, answer map,
 * record id, start time and status passed in the launching Intent. refreshUI counts right, wrong
 * and finished answers through each question's checkAnswer and rebuilds the grid adapter, whose
 * cell colors depend on isResult. Before submission, tapping a cell hands its position back to the
 * caller, and the submit button posts the answers to the server. A successful response closes
 * DayExamDetailActivity, shows the score panel, sets isResult and redraws the grid with right and
 * wrong colors. Once isResult is true, leaving this screen also closes DayExamDetailActivity.
 */
package com.lorbelor.exam.pager.dayexam;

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
import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.EaxmResultCallback;
import com.lorbelor.exam.model.ExamQuestions;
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
 * 每日一练  答卷结果
 */

public class DayExamResultActivity extends LActivity implements StateLayout.OnViewRefreshListener {

    private static final String TAG = "DayExamResultActivity";
    @BindView(R.id.recyleview)
    RecyclerView recyclerView;//答案列表
    @BindView(R.id.tv_finish_num)
    TextView tv_finish_num;//完成数量
    @BindView(R.id.tv_right_num)
    TextView tv_right_num;//正确数量
    @BindView(R.id.tv_error_num)
    TextView tv_error_num;//错误数量
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;//题目总数
    @BindView(R.id.ll_result)
    LinearLayout llResult;//添加答案成功后可见
    @BindView(R.id.btn_sub)
    FancyButton mFancyButton;//交卷按钮
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_time)
    TextView tvTime;//交卷时间
    @BindView(R.id.tv_result)
    TextView tvResult;//考试结果
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;//返回箭头
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;//标题
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    private List<ExamQuestions> questionList;//题目集合
    /**
     * Answers to send; the submit prompt compares its size with questionList's size, and each
     * entry becomes one key_value pair of the submitted answer string.
     */
    private Map<String, String> mMap = new HashMap<>();
    private String id;//试回答id
    private String begTime;//开始时间
    /**
     * Turns true only inside the success callback of the submission. It switches cell colors to
     * right and wrong, makes cell taps and the submit button do nothing, and makes both back paths
     * also close DayExamDetailActivity.
     */
    private Boolean isResult = false;//是否已完成并获取答案
    private EaxmResultCallback mResult;
    /**
     * When it equals "1" the submit button is hidden and the toolbar gets the catalog title.
     */
    private String status;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        ButterKnife.bind(this);
        initData();


    }

    /**
     * Every extra is optional; a missing one leaves its field at the default, which is null for
     * all of them except mMap, which keeps its empty map.
     */
    private void initData() {
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarTitle.setText("答题卡");
        mStateLayout.setRefreshListener(this);
        if (getIntent().hasExtra("list")) {
            // The cast is unchecked, so the caller must put a serializable List of ExamQuestions
            // under "list".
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
        if (getIntent().hasExtra("status")) {
            status = getIntent().getStringExtra("status");
        }
        // Calling equals on the literal keeps a null status from throwing; a null status simply
        // keeps the submit button.
        if ("1".equals(status)) {
            mFancyButton.setVisibility(View.GONE);
            toolBarTitle.setText("目录");
        }

        refreshUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and the method returns false for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isResult) {
                ActivityManagerUtils.getInstance().finishActivityclass(DayExamDetailActivity.class);
            }
            this.finish();
        }
        return false;
    }


    //刷新ui数据
    private void refreshUI() {
        // The content view is shown only inside the null check. When no list was passed, the
        // loading view stays up and the counters keep their layout text. refreshClick runs this
        // same path again.
        mStateLayout.showLoadingView();
        int finishNum = 0;
        int rightNum = 0;
        int errorNum = 0;
        if (questionList != null) {
            for (ExamQuestions q : questionList) {
                // Counting rule: 1 counts as right; 0 and 2 count as error; 1 and 2 count as
                // finished. Any other value is not counted. Example: returns 1, 2, 0, 3 give
                // finished 2, right 1, error 2.
                int ret = q.checkAnswer();
                if (ret == 1) {
                    rightNum++;
                    finishNum++;
                } else if (ret == 2) {
                    errorNum++;
                    finishNum++;
                } else if (ret == 0) {
                    errorNum++;
                }


            }
            tv_finish_num.setText(finishNum + "");//已完成
            tv_right_num.setText(rightNum + "");//响应正确
            tv_error_num.setText(errorNum + "");//响应错误
            // Each call builds a fresh adapter and adds another item touch listener. After
            // submission this is how the grid switches to the result color rules.
            initRecycleView();

            mStateLayout.showContentView();
        }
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
                // Before submission a tap sends the zero-based position back under "index" with
                // RESULT_OK and closes this screen; after submission taps do nothing.
                if (!isResult) {
                    Intent data = new Intent();
                    data.putExtra("index", position);
                    setResult(RESULT_OK, data);
                    DayExamResultActivity.this.finish();
                }
            }
        });
    }

    //交卷
    @OnClick({R.id.btn_sub})
    public void onViewClicked() {
        // Nothing happens once isResult is true. The size check only picks the prompt text: 10
        // questions with 8 map entries shows the unfinished-questions warning, and 10 entries
        // shows the plain confirmation. Both confirm buttons send the same request.
        if (!isResult) {
            if (mMap.size() < questionList.size()) {
                new AlertDialog.Builder(context).setTitle("")
                        .setMessage("您还有题目未做完，确定交卷吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builds key_value pairs, each followed by a comma, in the map's
                                // iteration order. Entries 3→A and 5→B give "3_A,5_B,", and an
                                // empty map sends an empty string.
                                String answer = "";
                                for (Map.Entry<String, String> entry : mMap.entrySet()) {
                                    String value = entry.getKey() + "_" + entry.getValue();

                                    answer = answer + value + ",";
                                }
                                String endTime = LTimeTool.date2String(new Date());//结束时间

                                // The dialog is indeterminate and is dismissed in both callbacks,
                                // so it never outlives the request.
                                final ProgressDialog progressDialog = ProgressDialog.show(context, "请稍后", "提交中...",
                                        true);
                                // Sends the record id, start time, the end time just taken and the
                                // answer string; the callback parses the reply into
                                // EaxmResultCallback.
                                pdc.addDayAnswer(HTTP_TASK_TAG, id, begTime, endTime, answer, new JsonGenericsCallback<EaxmResultCallback>() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        // On failure isResult stays false and the button stays
                                        // visible, so the user can submit again.
                                        LogUtils.e(TAG, e);
                                        progressDialog.dismiss();
                                        MyToast.showToast(context, "提交失败");
                                    }

                                    @Override
                                    public void onResponse(EaxmResultCallback result, int i) {
                                        progressDialog.dismiss();
                                        MyToast.showToast(context, "提交成功");
                                        mResult = result;

                                        // isResult must be set before refreshUI runs so that the
                                        // rebuilt adapter uses the result colors. A pass value of
                                        // 0 reads as fail, and any other value reads as pass.
                                        ActivityManagerUtils.getInstance().finishActivityclass(DayExamDetailActivity.class);
                                        llResult.setVisibility(View.VISIBLE);
                                        mFancyButton.setVisibility(View.GONE);
                                        tvTime.setText("交卷时间：" + result.endTime);
                                        tvResult.setText("考试结果：" + result.testScore + "分，" + (result.pass == 0 ? "不及格" : "及格"));
                                        isResult = true;
                                        refreshUI();
                                        // Refers to the adapter that refreshUI has just created.
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            } else {
                new AlertDialog.Builder(context).setTitle("")
                        .setMessage("您，确定交卷吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same submission as the branch above; only the prompt text
                                // differs.
                                String answer = "";
                                for (Map.Entry<String, String> entry : mMap.entrySet()) {
                                    String value = entry.getKey() + "_" + entry.getValue();

                                    answer = answer + value + ",";
                                }
                                String endTime = LTimeTool.date2String(new Date());//结束时间

                                final ProgressDialog progressDialog = ProgressDialog.show(context, "请稍后", "提交中...",
                                        true);
                                pdc.addDayAnswer(HTTP_TASK_TAG, id, begTime, endTime, answer, new JsonGenericsCallback<EaxmResultCallback>() {
                                    @Override
                                    public void onError(Call call, Exception e, int i) {
                                        LogUtils.e(TAG, e);
                                        progressDialog.dismiss();
                                        MyToast.showToast(context, "提交失败");
                                    }

                                    @Override
                                    public void onResponse(EaxmResultCallback result, int i) {
                                        progressDialog.dismiss();
                                        MyToast.showToast(context, "提交成功");
                                        mResult = result;

                                        ActivityManagerUtils.getInstance().finishActivityclass(DayExamDetailActivity.class);
                                        llResult.setVisibility(View.VISIBLE);
                                        mFancyButton.setVisibility(View.GONE);
                                        tvTime.setText("交卷时间：" + result.endTime);
                                        tvResult.setText("考试结果：" + result.testScore + "分，" + (result.pass == 0 ? "不及格" : "及格"));
                                        isResult = true;
                                        refreshUI();
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        }
    }

    /**
     * 页面返回事件
     */
    @OnClick(R.id.tool_bar_back)
    public void backClicked() {
        // Mirrors the back-key handling in onKeyDown.
        if (isResult) {
            ActivityManagerUtils.getInstance().finishActivityclass(DayExamDetailActivity.class);

        }
        this.finish();
    }

    @Override
    public void refreshClick() {
        refreshUI();
    }

    @Override
    public void loginClick() {

    }

    /**
     * Binds each question to one grid cell showing its number, with colors chosen from checkAnswer
     * and isResult.
     */
    private class MyAdapter extends BaseQuickAdapter<ExamQuestions, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<ExamQuestions> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, ExamQuestions examQuestion) {
            // getAdapterPosition() is zero-based, so the first cell shows 1.
            baseViewHolder.setText(R.id.tv_index, (baseViewHolder.getAdapterPosition() + 1) + "");

            // Before submission, returns 1 and 2 share green, so the grid shows only answered
            // (green) versus unanswered (gray, 0) and does not reveal whether an answer is
            // correct.
            if (!isResult) {
                int ret = examQuestion.checkAnswer();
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
                // After submission only 1 is green; 0 and 2 turn red, and 0 keeps gray number
                // text. A return outside 0 to 2 sets no color, so a recycled cell keeps the colors
                // from its previous binding.
                int ret = examQuestion.checkAnswer();
                if (ret == 0) {
                    baseViewHolder.getConvertView().setBackgroundColor(ContextCompat.getColor(context, R.color.text_red));
                    baseViewHolder.setTextColor(R.id.tv_index, ContextCompat.getColor(context, R.color.text_gray));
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
