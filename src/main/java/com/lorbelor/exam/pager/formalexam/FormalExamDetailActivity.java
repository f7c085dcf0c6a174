/*
 * Runs a timed formal exam screen. It loads a paper's questions from the server, shows one
 * question at a time with tappable options, and records each answer in a map keyed by question id.
 * loadExam fills questionList and seeds maps, and refreshUI then redraws everything from
 * questionList and currentQuestionIndex. Option taps, the next and previous buttons, and an index
 * returned from FormalExamResultActivity each change either that index or the stored selection,
 * then call refreshUI. The answer-sheet button and the toolbar submit button both send the list,
 * the map, the paper id and the start time to FormalExamResultActivity under request code 77. An
 * intent extra "pre" switches to a preview mode that shows answers and hides the timer and the
 * submit button.
 */
package com.lorbelor.exam.pager.formalexam;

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

import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.EaxmSections;
import com.lorbelor.exam.model.ExamOptions;
import com.lorbelor.exam.model.ExamQuestions;
import com.lorbelor.exam.model.PaperDetail;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zlibrary.tool.LTimeTool;
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.util.ToolsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FormalExamDetailActivity extends LActivity implements StateLayout.OnViewRefreshListener {

    private static final String TAG = "FormalExamDetailActivity";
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
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_text)
    TextView toolBarRightText;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;


    @BindView(R.id.chronometer)
    Chronometer mChronometer;


    /**
     * Questions of all sections, flattened in order. Null until the first successful load, which
     * refreshUI checks before drawing.
     */
    private List<ExamQuestions> questionList;
    /**
     * Position in questionList currently shown; loadExam sets it to -1 when it meets a section
     * without questions.
     */
    private int currentQuestionIndex;
    /**
     * Answer per question id, stored as the answer string, an underscore and the score. loadExam
     * seeds it so unanswered questions also have an entry.
     */
    private Map<String, String> maps;
    /**
     * Start time formatted by LTimeTool when the screen opens, later passed to the result screen.
     */
    private String begTime;
    /**
     * Paper id from the "id" extra. It stays null when the extra is absent and is passed as it is
     * to the server request.
     */
    private String pId;
    /**
     * Non-null only when the "pre" extra is present; onBackPressed and onBtnMap use it to pick
     * preview behaviour.
     */
    private String examPre;
    /**
     * When true, refreshUI shows the answer panel and the active answer icon for every question.
     */
    private boolean seeAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formal_exam_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The timer runs from creation, before the questions arrive, and is stopped only in
        // onDestroy.
        mChronometer.start();
        maps = new HashMap<>();
        if (getIntent().hasExtra("id")) {
            pId = getIntent().getStringExtra("id");
        }
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarRightText.setVisibility(View.VISIBLE);
        toolBarRightText.setText("交卷");
        toolBarTitle.setText("正式考试");

        // Captured before loading, so the start time includes the network wait.
        begTime = LTimeTool.date2String(new Date());
        loadExam();
        stateLayout.setRefreshListener(this);

        // Preview mode: answers are visible from the start, and there is no timer or submit
        // button.
        if (getIntent().hasExtra("pre")) {
            examPre = getIntent().getStringExtra("pre");
            seeAnswer = true;
            toolBarRightText.setVisibility(View.GONE);
            mChronometer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 77 is the request code used by both launches of FormalExamResultActivity. The returned
        // "index" selects a question to jump to; -1, which is also the default when the extra is
        // missing, leaves the position unchanged.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            int goindex = data.getIntExtra("index", -1);
            if (goindex != -1) {
                currentQuestionIndex = goindex;
                refreshUI();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // During an exam, a confirm dialog guards against leaving by accident; in preview mode the
        // screen closes at once. The negative button's handler is empty, so it only dismisses the
        // dialog.
        if (examPre == null) {
            String msg = "是否退出正式考试？";
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        } else {
            finish();
        }

    }

    /**
     * Shows the loading view, then requests the paper for pId. On failure it switches to the error
     * view, whose retry calls this method again through refreshClick.
     */
    private void loadExam() {
        stateLayout.showLoadingView();
        pdc.paperQuestion(HTTP_TASK_TAG, pId, new JsonGenericsCallback<PaperDetail>() {

            @Override
            public void onError(Call call, Exception e, int i) {
                stateLayout.showErrorView();
                LogUtils.e(TAG, e);
            }

            @Override
            public void onResponse(PaperDetail paper, int i) {
                // A new list is built on each response, so a retry does not duplicate questions.
                questionList = new ArrayList<>();
                // Sections are joined in order. For example, sections holding 3 and 2 questions
                // give a list of 5 at index 0, shown as "1/5".
                for (EaxmSections es : paper.sections) {
                    // A section without a question list sets the index to -1 and shows a
                    // non-cancelable dialog whose only button closes the screen. A later section
                    // that has questions sets the index back to 0.
                    if (es.questions == null) {
                        currentQuestionIndex = -1;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage("试卷中未添加题目！")
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        // Showing a dialog on an activity that is finishing can fail to attach its
                        // window, so it is skipped in that case.
                        if (!isFinishing()) {
                            builder.show();
                        }
                    } else {
                        currentQuestionIndex = 0;
                        questionList.addAll(es.questions);
                    }
                }
                // genOptions runs on each question before refreshUI reads its options. Each
                // question gets the entry "_" plus its score, e.g. "_5" for a 5-point question,
                // which overwrites any earlier answer when the paper is reloaded.
                for (ExamQuestions eq : questionList) {
                    eq.genOptions();
                    maps.put(eq.id, "_" + eq.score);
                }
                refreshUI();
                stateLayout.showContentView();
            }
        });
    }

    /**
     * One listener shared by all option rows; each row's tag holds its position in
     * question.options, set in refreshUI.
     */
    View.OnClickListener optionviewclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            ExamQuestions eq = questionList.get(currentQuestionIndex);
            // types "1" and "3" take a single choice, "2" takes several
            if (eq.type.equals("1") || eq.type.equals("3")) {
                eq.selectedOptionIndex = index;
            } else if (eq.type.equals("2")) {
                // The Integer cast selects remove(Object), so on a List the value is removed
                // rather than the element at that position. For example, tapping option 2 twice
                // adds 2 and then removes it. Other types leave the selection unchanged but still
                // rewrite the map entry.
                if (eq.selectedMutiIndex.contains(index)) {
                    eq.selectedMutiIndex.remove((Integer) index);
                } else {
                    eq.selectedMutiIndex.add(index);
                }
            }
            // The entry is rewritten after every tap, so it keeps matching the current selection.
            maps.put(eq.id, eq.getAnswer() + "_" + eq.score);
            LogUtils.e("map啦啦啦" + maps.get(eq.id) + "----------");
            // Redraws so the newly chosen options turn green.
            refreshUI();
        }
    };

    /**
     * Rebuilds the whole question view from the current question; does nothing before the first
     * load.
     */
    private void refreshUI() {
        if (questionList != null) {
            if (currentQuestionIndex >= 0 && currentQuestionIndex < questionList.size()) {
                ExamQuestions question = questionList.get(currentQuestionIndex);
                tv_exam_type.setText(question.getQuestionTypeStr());
                iv_fav_question.setImageResource(question.isFav ? R.mipmap.icon_fav_on : R.mipmap.icon_add_of);
                iv_see_answer.setImageResource(seeAnswer ? R.mipmap.icon_daan_on : R.mipmap.icon_daan_of);

                tv_question.setText(Html.fromHtml(question.content));
                // Old option rows are removed first. A question without options returns here,
                // which leaves the answer panel and the counter as they were for the previous
                // question.
                option_container.removeAllViews();
                if (question.options == null) {
                    return;
                }

                for (int i = 0; i < question.options.size(); i++) {
                    ExamOptions eo = question.options.get(i);
                    View option_view = getLayoutInflater().inflate(R.layout.item_exam_question_option, null);
                    // The tag is the option position that optionviewclick reads back.
                    option_view.setTag(i);
                    option_view.setOnClickListener(optionviewclick);
                    TextView tv_option_flag = (TextView) option_view.findViewById(R.id.tv_option_flag);
                    TextView tv_option_name = (TextView) option_view.findViewById(R.id.tv_option_name);
                    tv_option_name.setText(eo.text);
                    tv_option_flag.setText(eo.flag);
                    // Selected options are drawn green, all others gray.
                    if (question.isUserAnswer(i)) {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_green);
                    } else {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_gay);
                    }
                    // Rows alternate: even positions get a light fill, odd ones stay transparent.
                    if (i % 2 == 0) {
                        option_view.setBackgroundColor(Color.parseColor("#EFF2F4"));
                    } else {
                        option_view.setBackgroundColor(Color.TRANSPARENT);
                    }
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    option_container.addView(option_view, p);
                }
                tv_right_answer.setText(question.rightAnswerFlag);
                tv_answer_desc.setText(question.ext);
                // The right answer and explanation are filled for every question but shown only
                // when seeAnswer is set.
                answer_container.setVisibility(seeAnswer ? View.VISIBLE : View.GONE);
            } else {
                // An out-of-range index such as -1 clears the question text; the counter below
                // then reads "0/N".
                tv_question.setText("");
            }
            // One-based counter; for example, index 2 of 10 shows "3/10".
            tv_question_index.setText((currentQuestionIndex + 1) + "/" + questionList.size());
        }
    }

    @OnClick(R.id.btn_next_question)
    public void onBtnNext(View view) {
        // At the last question it shows a toast instead of wrapping around.
        if (currentQuestionIndex < questionList.size() - 1) {
            currentQuestionIndex += 1;
            refreshUI();
        } else {
            ToolsUtil.msgtip(context, "已经是最后一题了！");
        }
    }

    @OnClick(R.id.btn_pre_question)
    public void onBtnPre(View view) {
        // At the first question the tap does nothing.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex -= 1;
            refreshUI();
        }
    }

    @OnClick(R.id.btn_map_question)
    public void onBtnMap(View view) {
        // Opens the result screen as an answer sheet, which can send back an index to jump to (see
        // onActivityResult). The casts are needed because the fields are declared as interfaces;
        // the objects created here are an ArrayList and a HashMap.
        Intent t = new Intent(this, FormalExamResultActivity.class);
        t.putExtra("list", (Serializable) questionList);
        t.putExtra("map", (Serializable) maps);
        t.putExtra("id", pId);
        t.putExtra("begTime", begTime);
        // Forwarded so the result screen also runs as a preview.
        if (examPre != null) {
            t.putExtra("pre", examPre);
        }
        startActivityForResult(t, 77);
    }

    @OnClick({R.id.tool_bar_back, R.id.tool_bar_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_back:
                onBackPressed();
                break;
            // The submit button sends the same data as onBtnMap but never "pre"; it is hidden in
            // preview mode.
            case R.id.tool_bar_right_text:
                Intent t = new Intent(this, FormalExamResultActivity.class);
                t.putExtra("list", (Serializable) questionList);
                t.putExtra("list", (Serializable) questionList);
                t.putExtra("map", (Serializable) maps);
                t.putExtra("id", pId);
                t.putExtra("begTime", begTime);
                startActivityForResult(t, 77);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the elapsed-time display when the screen is destroyed.
        if (mChronometer != null) {
            mChronometer.stop();
        }
    }

    @Override
    public void refreshClick() {
        // Retry from the StateLayout error view reloads the whole paper.
        loadExam();
    }

    @Override
    public void loginClick() {

    }
}
