/*
 * Shows a daily quiz one question at a time. initData reads the exam from a serialized DayEaxmInfo
 * "data" extra or, failing that, takes the "id" from the JSON in a JPush extra; loadExam then
 * fetches the questions and refreshUI draws the current one. Shared state is questionList,
 * currentQuestionIndex, seeAnswer and mMaps, which maps each question id to the answer built from
 * the user's option taps. Prev/next move the index. Stepping past the last question, the map
 * button or the right toolbar text opens DayExamResultActivity with the list, the answers, exam
 * id, begin time and status under request code 77, and onActivityResult jumps to the index that
 * screen returns.
 */
package com.lorbelor.exam.pager.dayexam;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.model.ExamOptions;
import com.lorbelor.exam.model.ExamQuestions;
import com.lorbelor.exam.pager.MainActivity;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zlibrary.tool.LTimeTool;
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.util.ToolsUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implementing StateLayout.OnViewRefreshListener lets the error or empty view's retry call back
 * into refreshClick, which reruns loadExam.
 */
public class DayExamDetailActivity extends LActivity implements StateLayout.OnViewRefreshListener {

    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_text)
    TextView toolBarRightText;
    @BindView(R.id.chronometer)
    Chronometer mChronometer;
    /**
     * Set only when the intent carries "data"; when null, the exam came through a push and its id
     * is held in id instead.
     */
    private DayEaxmInfo dayEaxmInfo;
    private String id;
    @BindView(R.id.activity_exam_detail)
    ViewGroup parent;
    @BindView(R.id.tv_exam_type)
    TextView tv_exam_type;
    @BindView(R.id.iv_see_answer)
    ImageView iv_see_answer;
    @BindView(R.id.iv_fav_question)
    ImageView iv_fav_question;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.option_container)
    LinearLayout option_container;
    @BindView(R.id.answer_container)
    LinearLayout answer_container;
    @BindView(R.id.tv_right_answer)
    TextView tv_right_answer;
    @BindView(R.id.tv_answer_desc)
    TextView tv_answer_desc;
    @BindView(R.id.tv_question_index)
    TextView tv_question_index;
    @BindView(R.id.btn_map_question)
    LinearLayout btn_map_question;
    /**
     * Null until the first successful load; refreshUI does nothing while it is null.
     */
    private List<ExamQuestions> questionList;
    /**
     * Set to -1 when the loaded list is empty, otherwise kept within 0..size-1 by the navigation
     * handlers and onActivityResult.
     */
    private int currentQuestionIndex;
    /**
     * Controls both the answer panel's visibility and the answer icon; it starts true for exams
     * whose status is 1.
     */
    private boolean seeAnswer;
    private static final String TAG = "DayExamDetailActivity";
    /**
     * Kept so onDestroy can dismiss the empty-exam dialog if the activity goes away while it is
     * showing.
     */
    private DialogInterface mDialog;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.tv_error_answer)
    TextView tv_error_answer;
    /**
     * Question id to getAnswer() string. It is rewritten after every option tap and handed to the
     * result screen as a Serializable extra.
     */
    private Map<String, String> mMaps = new HashMap<>();
    /**
     * Formatted by LTimeTool once, in initData, just after the question request is issued.
     */
    private String begTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_exam_detail);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The timer starts before the exam type is known; for status 1 it keeps running but is
        // hidden.
        mChronometer.start();
        if (getIntent().hasExtra("data")) {
            dayEaxmInfo = (DayEaxmInfo) getIntent().getSerializableExtra("data");
            // Status 1 switches to a read-only review. seeAnswer still holds its default false
            // here, so flipping it makes answers visible from the first redraw, and the timer and
            // submit text are hidden.
            if (dayEaxmInfo.status == 1) {
                seeAnswer = !seeAnswer;
                mChronometer.setVisibility(View.GONE);
                option_container.setFocusable(false);
                option_container.setClickable(false);
                toolBarRightText.setVisibility(View.GONE);
            } else {
                toolBarRightText.setVisibility(View.VISIBLE);
                toolBarRightText.setText("交卷");
            }
        } else {
            // Without "data", the code reads JPushInterface.EXTRA_EXTRA as a JSON string and takes
            // its "id" field.
            Intent intent = getIntent();
            if (intent != null){
                Bundle bundle = getIntent().getExtras();
                String str = bundle.getString( JPushInterface.EXTRA_EXTRA);
                id = JSON.parseObject(str).getString("id");
            }
        }
        // loadExam is asynchronous, so the lines after it run before any questions arrive.
        loadExam();
        begTime = LTimeTool.date2String(new Date());
        mStateLayout.setRefreshListener(this);
        toolBarTitle.setText("每日一测");
        toolBarBack.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 77 is the request code used by every startActivityForResult call here. A result without
        // "index" yields -1 and leaves the current question unchanged.
        if(requestCode==77&&resultCode==RESULT_OK){
            int goindex=data.getIntExtra("index",-1);
            if(goindex!=-1){
                currentQuestionIndex=goindex;
                refreshUI();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The list-opened path with status 0 asks for confirmation, and any other status finishes
        // at once. The push-opened path (id set) confirms and then starts MainActivity before
        // finishing. If neither is set, back does nothing.
        String msg = "";
        if (dayEaxmInfo != null) {
            if (dayEaxmInfo.status == 0) {
                msg = "是否退出每日一测？";
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage(msg)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            } else {
                finish();
            }
        }
        if (id != null) {
            msg = "是否退出每日一测？";
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(context, MainActivity.class));
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }

    private void loadExam() {
        mStateLayout.showLoadingView();
        // The exam id is dayEaxmInfo.id when the exam came in the intent, otherwise the push id;
        // the three result intents use the same choice.
        pdc.dayEaxmQuestions(HTTP_TASK_TAG, dayEaxmInfo == null ? id : dayEaxmInfo.id, new JsonGenericsCallback<List<ExamQuestions>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e(TAG, e);
                mStateLayout.showErrorView();
            }

            @Override
            public void onResponse(List<ExamQuestions> examQuestions, int i) {
                // An empty list shows the empty view and a non-cancelable dialog whose OK button
                // finishes the activity; the index is set to -1 so refreshUI shows no question.
                if (examQuestions.size() <= 0) {
                    mStateLayout.showEmptyView("暂无相关资源");
                }
                questionList = examQuestions;
                if (examQuestions.size() == 0) {
                    currentQuestionIndex = -1;
                    mDialog = new AlertDialog.Builder(context)
                            .setTitle("提示")
                            .setMessage("试卷中未添加题目！")
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).show();
                } else {
                    currentQuestionIndex = 0;
                }
                // Each question's genOptions runs before the first refreshUI, which reads
                // question.options to build the rows.
                for (ExamQuestions examQuestion : questionList) {
                    examQuestion.genOptions();
                }
                refreshUI();
                mStateLayout.showContentView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mChronometer != null) {
            mChronometer.stop();
        }
    }

    /**
     * One listener is shared by every option row, and each row's tag holds its position. Types "1"
     * and "3" keep a single selectedOptionIndex, while type "2" toggles the position in
     * selectedMutiIndex. Integer.valueOf makes remove work by value: with [0, 2], tapping row 2
     * leaves [0], whereas remove(2) would take the third element. Other types change no selection
     * but still rewrite the map entry.
     */
    View.OnClickListener optionviewclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            ExamQuestions question = questionList.get(currentQuestionIndex);
            if (question.type.equals("1") || question.type.equals("3")) {
                question.selectedOptionIndex = index;
            } else if (question.type.equals("2")) {
                if (question.selectedMutiIndex.contains(index)) {
                    question.selectedMutiIndex.remove(Integer.valueOf(index));
                } else {
                    question.selectedMutiIndex.add(index);
                }
            }
            // The answer is stored on every tap so the result screen always receives the latest
            // choice.
            mMaps.put(question.id, question.getAnswer());
            refreshUI();
        }
    };

    /**
     * Rebuilds the option rows from scratch on each call. An out-of-range index clears the
     * question text, and the counter still prints, so an empty list shows "0/0". When options is
     * null it returns early, leaving the answer texts, the panel visibility and the counter from
     * the previous question.
     */
    private void refreshUI() {
        if (questionList != null) {
            if (currentQuestionIndex >= 0 && currentQuestionIndex < questionList.size()) {
                ExamQuestions question = questionList.get(currentQuestionIndex);
                tv_exam_type.setText(question.getQuestionTypeStr());
                iv_fav_question.setImageResource(question.isFav ? R.mipmap.icon_fav_on : R.mipmap.icon_add_of);
                iv_see_answer.setImageResource(seeAnswer ? R.mipmap.icon_daan_on : R.mipmap.icon_daan_of);
                tv_question.setText(Html.fromHtml(question.content));

                option_container.removeAllViews();
                if (question.options == null) {
                    return;
                }
                for (int i = 0; i < question.options.size(); i++) {
                    ExamOptions option = question.options.get(i);
                    View option_view = getLayoutInflater().inflate(R.layout.item_exam_question_option, null);
                    option_view.setTag(i);
                    option_view.setOnClickListener(optionviewclick);
                    TextView tv_option_flag = option_view.findViewById(R.id.tv_option_flag);
                    TextView tv_option_name = option_view.findViewById(R.id.tv_option_name);
                    tv_option_name.setText(option.text);
                    tv_option_flag.setText(option.flag);
                    // Rows the user has selected are drawn green; all others are gray.
                    if (question.isUserAnswer(i)) {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_green);
                    } else {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_gay);

                    }
                    // Rows alternate: even rows get a shaded background, odd rows a transparent one.
                    if (i % 2 == 0) {
                        option_view.setBackgroundColor(Color.parseColor("#EFF2F4"));
                    } else {
                        option_view.setBackgroundColor(Color.TRANSPARENT);
                    }
                    // The row was inflated with a null parent, so its XML root layout params are
                    // dropped; full width and wrap height are set explicitly here.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    option_container.addView(option_view, p);
                }

                tv_right_answer.setText(question.rightAnswerFlag);
                tv_answer_desc.setText(Html.fromHtml(question.ext));
                tv_error_answer.setText(question.answer);

                // Answer texts are filled in for every question, but shown only while seeAnswer is
                // true.
                answer_container.setVisibility(seeAnswer ? View.VISIBLE : View.GONE);
            } else {
                tv_question.setText("");
            }

            // The counter is 1-based, e.g. index 2 of 5 questions shows "3/5".
            tv_question_index.setText((currentQuestionIndex + 1) + "/" + questionList.size());
        }
    }

    @OnClick(R.id.layout_see_answer)
    public void onLayoutSeeAnswer(View view) {
        // Toggles the answer panel for every question, not only the current one.
        seeAnswer = !seeAnswer;
        refreshUI();
    }

    @OnClick(R.id.btn_pre_question)
    public void onBtnPre(View view) {
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            refreshUI();
        }
    }


    @OnClick(R.id.btn_next_question)
    public void onBtnNext(View view) {
        // With 5 questions, index 4 is the last. A next tap there shows the last-question tip and
        // opens the result screen instead of advancing.
        if (currentQuestionIndex < questionList.size() - 1) {
            currentQuestionIndex++;
            refreshUI();
        } else {
            ToolsUtil.msgtip(context,"已经是最后一题了！");
            Intent t=new Intent(this,DayExamResultActivity.class);
            t.putExtra("list",(Serializable)questionList);
            t.putExtra("map",(Serializable)mMaps);
            t.putExtra("id",dayEaxmInfo==null?id:dayEaxmInfo.id);
            t.putExtra("begTime",begTime);
            // Status is passed as a string, "0" when the exam came from a push.
            t.putExtra("status",(dayEaxmInfo==null?0:dayEaxmInfo.status)+"");
            startActivityForResult(t,77);
        }
    }

    @OnClick(R.id.btn_map_question)
    public void onBtnMap(View view) {
        // Opens the result screen with the same extras as onBtnNext's last-question branch, at any
        // index.
        Intent t=new Intent(this,DayExamResultActivity.class);
        t.putExtra("list",(Serializable)questionList);
        t.putExtra("map",(Serializable)mMaps);
        t.putExtra("id",dayEaxmInfo==null?id:dayEaxmInfo.id);
        t.putExtra("begTime",begTime);
        t.putExtra("status",(dayEaxmInfo==null?0:dayEaxmInfo.status)+"");
        startActivityForResult(t,77);
    }

    @Override
    public void refreshClick() {
        loadExam();
    }

    @Override
    public void loginClick() {
    }

    @OnClick({R.id.tool_bar_back, R.id.tool_bar_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_back:
                // The toolbar back button runs the same confirmation logic as the hardware back
                // key.
                onBackPressed();
                break;
            case R.id.tool_bar_right_text:
                Intent t=new Intent(this,DayExamResultActivity.class);
                t.putExtra("list",(Serializable)questionList);
                t.putExtra("map",(Serializable)mMaps);
                t.putExtra("id",dayEaxmInfo==null?id:dayEaxmInfo.id);
                t.putExtra("begTime",begTime);
                t.putExtra("status",(dayEaxmInfo==null?0:dayEaxmInfo.status)+"");
                startActivityForResult(t,77);
                break;
        }
    }
}
