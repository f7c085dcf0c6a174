/*
 * Shows a finished formal exam's result from a PaperInfo passed as the "data" extra: paper name,
 * publish time, total and pass scores, the user's score, and start and end times. The preview
 * button opens FormalExamDetailActivity for the same paper with "pre" set, and the toolbar back
 * button closes the screen.
 */
package com.lorbelor.exam.pager.formalexam;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.PaperInfo;
import com.lorbelor.exam.pager.base.LActivity;

import mehdi.sakout.fancybuttons.FancyButton;

public class FmExamResultActivity extends LActivity {
    private static final String TAG = "FmExamResultActivity";
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.tv_pass_score)
    TextView tvPassScore;
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_pre)
    FancyButton btnPre;

    /**
     * Set only from the "data" extra; every label and the preview button read from it.
     */
    private PaperInfo mPaperInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fm_exam_result);
        ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Callers must supply "data": without it mPaperInfo stays null and the labels below
        // dereference it.
        if (getIntent().hasExtra("data")) {
            mPaperInfo = (PaperInfo) getIntent().getSerializableExtra("data");
        }
        toolBarBack.setVisibility(View.VISIBLE);
        toolBarTitle.setText("我的成绩");
        // Each label is a fixed prefix joined to one PaperInfo field; the three score lines also
        // add the "分" (points) suffix.
        tvName.setText("试题名称：" + mPaperInfo.pName);
        tvCreateTime.setText("发布时间：" + mPaperInfo.pCreatedate);
        tvTotalScore.setText("试题总分：" + mPaperInfo.pTotalScore + "分");
        tvPassScore.setText("及格分：" + mPaperInfo.pPassScore + "分");
        tvScore.setText("我的成绩：" + mPaperInfo.e_score + "分");
        tvBeginTime.setText("考试开始时间：" + mPaperInfo.pStarttime);
        tvEndTime.setText("考试结束时间：" + mPaperInfo.pEndtime);
        // The lambda uses the activity as context and sends the paper's pId as "id" plus the "pre"
        // marker.
        btnPre.setOnClickListener(view -> {
            Intent intent = new Intent(this, FormalExamDetailActivity.class);
            intent.putExtra("id", mPaperInfo.pId);
            intent.putExtra("pre", "pre");
            startActivity(intent);
        });
    }

    @OnClick(R.id.tool_bar_back)
    public void onViewClicked() {
        finish();
    }
}
