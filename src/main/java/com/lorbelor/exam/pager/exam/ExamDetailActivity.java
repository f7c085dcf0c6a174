/*
 * Shows practice questions one at a time, and lets the user answer, reveal the right answer and
 * mark favourites. initView picks where questionList comes from: a list passed in the intent, or
 * section ids whose questions loadQuestions fetches one request after another before showQuestions
 * displays them. refreshUI redraws the current question from questionList, currentQuestionIndex
 * and seeAnswer, and every click handler changes that state and then calls it. Each move to
 * another question asks the server again whether it is a favourite, and wrong answers go to the
 * wrong-question book through addWrong.
 */
package com.lorbelor.exam.pager.exam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pribevia.statelayout.StateLayout;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.model.ExamQuestion;
import com.lorbelor.exam.model.ExamQuestionOption;
import com.lorbelor.exam.model.ExamType;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.util.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 试题练习: one section ("examInfo" + "typelist" + "typeIndex"), all sections of a paper ("isSim"),
 * or a given list ("qlist" from "qindex"). Answered as in MockExamDetailActivity.
 */
public class ExamDetailActivity extends LActivity {
    private static final String TAG = "ExamDetailActivity";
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
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Set in initView. While sections load, each section's questions are appended to it in turn.
     */
    private List<ExamQuestion> questionList;
    /**
     * Position in questionList of the question on screen. It starts at qindex or 0 and changes
     * only through the previous and next buttons.
     */
    private int currentQuestionIndex;
    /**
     * Kept across questions: once switched on, every question shown has its answer area open until
     * the user toggles it off.
     */
    private boolean seeAnswer; //查看答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exam_detail);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolBarBack.setVisibility(View.VISIBLE);
        iv_fav_question.setVisibility(View.VISIBLE);
        // This screen has no answer card.
        findViewById(R.id.btn_map_question).setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent.hasExtra("qlist")) {
            questionList = (List<ExamQuestion>) intent.getSerializableExtra("qlist");
            // qindex defaults to 0, the first question. A value outside the list makes refreshUI
            // blank the question text while still showing the counter.
            currentQuestionIndex = intent.getIntExtra("qindex", 0);
            showQuestions();
        } else {
            ExamInfo examInfo = (ExamInfo) intent.getSerializableExtra("examInfo");
            toolBarTitle.setText(examInfo.title);
            List<Integer> typeIds = new ArrayList<>();
            // With isSim set, every section in typelist is loaded; otherwise only the section at
            // typeIndex (default 0) of examInfo is loaded.
            if (intent.getBooleanExtra("isSim", false)) {
                // 模拟: the questions of every section, in section order
                for (ExamType type : (List<ExamType>) intent.getSerializableExtra("typelist")) {
                    typeIds.add(type.tId);
                }
            } else {
                typeIds.add(examInfo.getExamTypeIdByIndex(intent.getIntExtra("typeIndex", 0)));
            }
            // Starts empty so each section's answer can be appended. The loading view stays up
            // until showQuestions runs or a request fails.
            questionList = new ArrayList<>();
            stateLayout.showLoadingView();
            loadQuestions(typeIds, 0);
        }
    }

    /**
     * Loads the sections one after another, so the questions keep the section order.
     */
    private void loadQuestions(final List<Integer> typeIds, final int i) {
        // Example: with typeIds [5, 8], i=0 requests section 5, its answer calls i=1 to request 8,
        // and i=2 lands here and shows the list. An empty typelist reaches this point at once.
        if (i >= typeIds.size()) {
            showQuestions();
            return;
        }
        pdc.requestExamQuestionList(typeIds.get(i), new JsonGenericsCallback<List<ExamQuestion>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, e);
                // A failed section ends the chain, so the remaining sections are never requested
                // and the error view replaces the loading view.
                stateLayout.showErrorView();
            }

            @Override
            public void onResponse(List<ExamQuestion> questions, int id) {
                // The next request starts only after these questions are appended, which keeps the
                // sections in order.
                questionList.addAll(questions);
                loadQuestions(typeIds, i + 1);
            }
        });
    }

    private void showQuestions() {
        for (ExamQuestion question : questionList) {
            // A list handed over by the caller may already hold its true/false options.
            if (question.optionList == null || question.optionList.isEmpty()) {
                question.genOptions();
            }
        }
        // An empty list gets the empty view with its message. refreshUI still runs, and checkFav
        // returns at once.
        if (questionList.isEmpty()) {
            stateLayout.showEmptyView("暂无相关资源");
        } else {
            stateLayout.showContentView();
        }
        refreshUI();
        // Runs after the first draw; the favourite icon changes later, when the server answers.
        checkFav();
    }

    private void refreshUI() {
        if (questionList != null) {
            // Guards against an empty list or an index passed in that is out of range.
            if (currentQuestionIndex >= 0 && currentQuestionIndex < questionList.size()) {
                ExamQuestion question = questionList.get(currentQuestionIndex);
                tv_exam_type.setText(question.getQuestionTypeStr());
                iv_fav_question.setImageResource(question.isFav ? R.mipmap.icon_fav_on : R.mipmap.icon_add_of);
                iv_see_answer.setImageResource(seeAnswer ? R.mipmap.icon_daan_on : R.mipmap.icon_daan_of);
                tv_question.setText(Html.fromHtml(question.question));
                option_container.removeAllViews();
                // A question without options ends the redraw here, so the answer area and the
                // counter keep what they showed before.
                if (question.optionList == null)
                    return;
                for (int j = 0; j < question.optionList.size(); j++) {
                    ExamQuestionOption option = question.optionList.get(j);
                    View option_view = getLayoutInflater().inflate(R.layout.item_exam_question_option, null);
                    // The option's position in the list, read back by optionviewclick to know
                    // which option was tapped.
                    option_view.setTag(j);
                    option_view.setOnClickListener(optionviewclick);
                    TextView tv_option_flag = (TextView) option_view.findViewById(R.id.tv_option_flag);
                    TextView tv_option_name = (TextView) option_view.findViewById(R.id.tv_option_name);
                    tv_option_name.setText(option.name);
                    tv_option_flag.setText(option.flag);
                    // Options for which isUserAnswer(j) is true are drawn green; the rest are
                    // drawn grey.
                    if (question.isUserAnswer(j)) {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.color_exam_green));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_green);
                    } else {
                        tv_option_name.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                        tv_option_flag.setBackgroundResource(R.drawable.shape_empty_round_gay);
                    }
                    // Rows j = 0, 2, … get a light grey background and odd rows stay transparent,
                    // so the options appear striped.
                    if (j % 2 == 0) {
                        option_view.setBackgroundColor(Color.parseColor("#EFF2F4"));
                    } else {
                        option_view.setBackgroundColor(Color.TRANSPARENT);
                    }
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    option_container.addView(option_view, p);
                }
                tv_right_answer.setText(question.rightAnswerFlag);
                tv_answer_desc.setText(question.rightAnswerDesc);
                // The answer text is always filled in, but it shows only while seeAnswer is on.
                answer_container.setVisibility(seeAnswer ? View.VISIBLE : View.GONE);
            } else {
                tv_question.setText("");
            }
            // Shown counting from one: index 0 of 10 questions reads "1/10".
            tv_question_index.setText((currentQuestionIndex + 1) + "/" + questionList.size());
        }
    }

    View.OnClickListener optionviewclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            ExamQuestion question = questionList.get(currentQuestionIndex);
            // qType 1 and 3 take one pick, which replaces any earlier choice and is checked at
            // once. qType 2 toggles the tapped option in selectedMutiIndex.
            if (question.qType == 1 || question.qType == 3) {
                question.selectedOptionIndex = index;
                addWrong(question);
            } else if (question.qType == 2) {
                if (question.selectedMutiIndex.contains(index)) {
                    // Integer.valueOf makes this remove the value index, not the element at
                    // position index.
                    question.selectedMutiIndex.remove(Integer.valueOf(index));
                } else {
                    question.selectedMutiIndex.add(index);
                }
            }
            refreshUI();
        }
    };

    /**
     * Records the question in the wrong-question book when it is answered wrong. A single choice
     * counts at once; a multiple choice when the user leaves it with 上一题 / 下一题.
     */
    private void addWrong(ExamQuestion question) {
        // Only a checkAnswer result of 2 sends the request. The reply is ignored, and a failure is
        // only logged.
        if (question.checkAnswer() == 2) {
            pdc.addExamQuestionWrong(question.id, new JsonCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e("add wrong error:", e);
                }

                @Override
                public void onResponse(Object o, int id) {
                }
            });
        }
    }

    /**
     * Only multiple-choice questions are checked here, because single choices were already checked
     * on tap. The range test covers an empty list.
     */
    private void leaveQuestion() {
        if (currentQuestionIndex >= 0 && currentQuestionIndex < questionList.size()
                && questionList.get(currentQuestionIndex).qType == 2) {
            addWrong(questionList.get(currentQuestionIndex));
        }
    }

    /**
     * Asks the server whether the shown question is a favourite. The answer's data is read as a
     * boolean.
     */
    private void checkFav() {
        if (currentQuestionIndex < 0 || currentQuestionIndex >= questionList.size())
            return;
        // The question is captured so the reply updates the one that was asked about, even if the
        // user has moved on; refreshUI then redraws whichever question is current.
        final ExamQuestion question = questionList.get(currentQuestionIndex);
        pdc.checkExamQuestionFav("" + question.id, new JsonCallback<Boolean>() {
            @Override
            public Boolean parseNetworkResponse(Response response, int id) throws Exception {
                return JSON.parseObject(validateData, Boolean.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("check fav error:", e);
            }

            @Override
            public void onResponse(Boolean isStar, int id) {
                // A null reply counts as not a favourite.
                question.isFav = Boolean.TRUE.equals(isStar);
                refreshUI();
            }
        });
    }

    @OnClick(R.id.iv_fav_question)
    public void onFavQuestion(View view) {
        final ExamQuestion question = questionList.get(currentQuestionIndex);
        JsonCallback callback = new JsonCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showErrorTip("出错啦:" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Object o, int id) {
                question.isFav = !question.isFav;
                refreshUI();
            }
        };
        // The current flag decides between removing and adding. The flag flips only after the
        // server accepts, so a failed request leaves the icon as it was.
        if (question.isFav) {
            pdc.delExamQuestionFav("" + question.id, callback);
        } else {
            pdc.addExamQuestionFav("" + question.id, callback);
        }
    }

    @OnClick(R.id.layout_see_answer)
    public void onLayoutSeeAnswer(View view) {
        seeAnswer = !seeAnswer;
        refreshUI();
    }

    @OnClick(R.id.btn_pre_question)
    public void onBtnPre(View view) {
        // On the first question nothing happens, and leaveQuestion is not called.
        if (currentQuestionIndex > 0) {
            leaveQuestion();
            currentQuestionIndex--;
            refreshUI();
            checkFav();
        }
    }

    @OnClick(R.id.btn_next_question)
    public void onBtnNext(View view) {
        // This runs even on the last question, so a multiple-choice answer there is checked again
        // on each tap of next, and the user also gets the tip.
        leaveQuestion();
        if (currentQuestionIndex < questionList.size() - 1) {
            currentQuestionIndex++;
            refreshUI();
            checkFav();
        } else {
            ToolsUtil.msgtip(context, "已经是最后一题了！");
        }
    }

    @OnClick(R.id.tool_bar_back)
    public void onViewClicked() {
        // Closes the screen; no answer state is saved.
        finish();
    }
}
