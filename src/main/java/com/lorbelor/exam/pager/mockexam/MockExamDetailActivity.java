/*
 * Runs a mock exam screen: it loads a paper's questions over HTTP, joins every section's questions
 * into one list, and shows one question at a time, with currentQuestionIndex as the cursor. Each
 * navigation button, option tap and answer toggle changes that index, the seeAnswer flag or the
 * shown question's selection, then calls refreshUI, which rebuilds the visible question from
 * scratch. The map button and the toolbar submit text both pass the whole list to
 * MockExamResultActivity under request code 77. An "index" extra returned from that screen jumps
 * to that question. Views and click handlers are bound in onCreate before initView touches any
 * view.
 */
package com.lorbelor.exam.pager.mockexam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.util.ToolsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 模拟考试
 */
public class MockExamDetailActivity extends LActivity {
    private static final String TAG = "MockExamDetailActivity";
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
    /**
     * Left null when the launching intent has no "id" extra; loadExam sends it unchanged.
     */
    private String pId; //试卷id
    /**
     * Questions of all sections, in section order; null until the first successful response, which
     * is why refreshUI checks it.
     */
    private List<ExamQuestions> questionList;

    /**
     * Cursor into questionList, set by loadExam, the prev/next buttons and the index returned from
     * the result screen; refreshUI range-checks it before use.
     */
    private int currentQuestionIndex;
    /**
     * A single flag for the whole exam, not per question: once on, the answer panel stays visible
     * while moving between questions.
     */
    private boolean seeAnswer; //查看答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exam_detail);
        // Binding must come before initView, because initView and loadExam use the bound toolbar
        // and state layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent().hasExtra("id"))
            pId = getIntent().getStringExtra("id");
        loadExam();
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarRightText.setVisibility(View.VISIBLE);
        toolBarRightText.setText("交卷");
        toolBarTitle.setText("模拟考试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 77, used by onBtnMap and onViewClicked, are handled; a
        // missing "index" extra gives -1 and leaves the current question unchanged.
        if (requestCode == 77 && resultCode == Activity.RESULT_OK) {
            int goindex = data.getIntExtra("index", -1);
            if (goindex != -1) {
                currentQuestionIndex = goindex;
                refreshUI();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key and the toolbar back button both end up here, so leaving always asks
        // for confirmation; the negative button does nothing and keeps the exam open.
        String msg = "是否退出模拟考试？";
        new AlertDialog.Builder(context)
                .setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> {
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .show();
    }

    private void loadExam() {
        // The loading view stays up until the callback switches to the error view or the content
        // view.
        stateLayout.showLoadingView();
        pdc.paperQuestion(HTTP_TASK_TAG, pId, new JsonGenericsCallback<PaperDetail>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, e);
                stateLayout.showErrorView();
            }

            @Override
            public void onResponse(PaperDetail paperDetail, int id) {
                // A new list on each response, so loading again replaces the questions rather than
                // appending to them.
                questionList = new ArrayList<>();
                for (EaxmSections es : paperDetail.sections) {
                    // A section without questions shows a non-cancelable dialog whose button
                    // closes the screen; the dialog is skipped if the activity is already
                    // finishing. The loop then goes on, and a later section with questions sets
                    // the index back to 0.
                    if (es.questions == null) {
                        currentQuestionIndex = -1;
                        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                                .setTitle("提示")
                                .setMessage("试卷中未添加题目！")
                                .setCancelable(false)
                                .setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                });
                        if (!isFinishing())
                            builder.show();
                        continue;
                    }
                    currentQuestionIndex = 0;
                    questionList.addAll(es.questions);
                }
                // genOptions runs on every question after the whole list is built and before the
                // first refreshUI reads the options.
                for (ExamQuestions question : questionList) {
                    question.genOptions();
                }
                refreshUI();
                stateLayout.showContentView();
            }
        });
    }

    private void refreshUI() {
        if (questionList != null) {
            // An out-of-range index, such as -1 after a section without questions, only blanks the
            // question text; the counter below still updates, e.g. index -1 of 20 reads "0/20".
            if (currentQuestionIndex >= 0 && currentQuestionIndex < questionList.size()) {
                ExamQuestions examQuestions = questionList.get(currentQuestionIndex);
                tv_exam_type.setText(examQuestions.getQuestionTypeStr());
                iv_fav_question.setImageResource(examQuestions.isFav ? R.mipmap.icon_fav_on : R.mipmap.icon_add_of);
                iv_see_answer.setImageResource(seeAnswer ? R.mipmap.icon_daan_on : R.mipmap.icon_daan_of);
                tv_question.setText(Html.fromHtml(examQuestions.content));
                // Option rows are rebuilt on every refresh; a question with null options returns
                // here, leaving the container empty and skipping the answer panel and counter
                // updates.
                option_container.removeAllViews();
                if (examQuestions.options == null)
                    return;
                for (int j = 0; j < examQuestions.options.size(); j++) {
                    ExamOptions option = examQuestions.options.get(j);
                    View option_view = getLayoutInflater().inflate(R.layout.item_exam_question_option, null);
                    // The tag holds the option's position, which optionviewclick reads back to
                    // know which option was tapped.
                    option_view.setTag(j);
                    option_view.setOnClickListener(optionviewclick);
                    TextView tv_option_flag = (TextView) option_view.findViewById(R.id.tv_option_flag);
                    TextView tv_option_name = (TextView) option_view.findViewById(R.id.tv_option_name);
                    tv_option_name.setText(option.text);
                    tv_option_flag.setText(option.flag);
                    // Options the user picked are drawn green and the rest gray, so the colors
                    // show the user's choice, not correctness.
                    if (examQuestions.isUserAnswer(j)) {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_green);
                    } else {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_gay);
                    }
                    // Rows alternate background: positions 0, 2 and 4 get the fixed tint, while 1,
                    // 3 and 5 stay transparent.
                    if (j % 2 == 0) {
                        option_view.setBackgroundColor(Color.parseColor("#EFF2F4"));
                    } else {
                        option_view.setBackgroundColor(Color.TRANSPARENT);
                    }
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    option_container.addView(option_view, p);
                }
                tv_right_answer.setText(examQuestions.rightAnswerFlag);
                tv_answer_desc.setText(examQuestions.ext);
                // The correct answer and its explanation are always filled in but are only visible
                // while seeAnswer is on.
                answer_container.setVisibility(seeAnswer ? View.VISIBLE : View.GONE);
            } else {
                tv_question.setText("");
            }
            // Shown 1-based, e.g. index 4 of 20 questions reads "5/20".
            tv_question_index.setText((currentQuestionIndex + 1) + "/" + questionList.size());
        }
    }

    /**
     * One listener shared by every option row of the current question.
     */
    View.OnClickListener optionviewclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            ExamQuestions question = questionList.get(currentQuestionIndex);
            // Types "1" and "3" keep one selected index, so a tap replaces the earlier choice.
            // Type "2" toggles membership, so tapping a chosen option clears it. Any other type
            // leaves the answer as it was but still refreshes.
            if (question.type.equals("1") || question.type.equals("3")) {
                question.selectedOptionIndex = index;
            } else if (question.type.equals("2")) {
                if (question.selectedMutiIndex.contains(index)) {
                    // A boxed Integer selects remove(Object), so on a List this removes the value
                    // rather than the element at that position.
                    question.selectedMutiIndex.remove(Integer.valueOf(index));
                } else {
                    question.selectedMutiIndex.add(index);
                }
            }
            refreshUI();
        }
    };

    @OnClick(R.id.layout_see_answer)
    public void onLayoutSeeAnswer(View view) {
        seeAnswer = !seeAnswer;
        refreshUI();
    }

    @OnClick(R.id.btn_pre_question)
    public void onBtnPre(View view) {
        // Stops at the first question without any message, unlike onBtnNext, which shows one at
        // the end.
        if (currentQuestionIndex > 0) {
            currentQuestionIndex--;
            refreshUI();
        }
    }

    @OnClick(R.id.btn_next_question)
    public void onBtnNext(View view) {
        // With 20 questions the last index is 19; a tap there shows a message instead of
        // advancing.
        if (currentQuestionIndex < questionList.size() - 1) {
            currentQuestionIndex++;
            refreshUI();
        } else {
            ToolsUtil.msgtip(context, "已经是最后一题了！");
        }
    }

    @OnClick(R.id.btn_map_question)
    public void onBtnMap(View view) {
        // The list travels as a Serializable extra, with each question's current selections; the
        // index chosen there comes back through onActivityResult.
        Intent t = new Intent(this, MockExamResultActivity.class);
        t.putExtra("list", (Serializable) questionList);
        startActivityForResult(t, 77);
    }

    @OnClick({R.id.tool_bar_back, R.id.tool_bar_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_back:
                onBackPressed();
                break;
            // The submit text opens the same result screen, with the same extra and request code,
            // as the map button.
            case R.id.tool_bar_right_text:
                Intent t = new Intent(this, MockExamResultActivity.class);
                t.putExtra("list", (Serializable) questionList);
                startActivityForResult(t, 77);
                break;
        }
    }
}
