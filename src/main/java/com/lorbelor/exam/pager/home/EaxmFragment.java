/*
 * Shows the user's own exam papers as an expandable list and opens other screens from four layout
 * shortcuts and the toolbar button. onCreateView binds the views and attaches an adapter that has
 * no data yet. Every onResume asks pdc for the user's papers, stores them in pdc.userExamList and
 * rebuilds the adapter data from that field. ExamInfo rows expand in place to show their ExamType
 * children. Tapping a child opens ExamDetailActivity with its parent exam, the exam's full type
 * list and the child's index.
 */
package com.lorbelor.exam.pager.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorbelor.exam.R;
import com.lorbelor.exam.model.ExamInfo;
import com.lorbelor.exam.model.ExamType;
import com.lorbelor.exam.pager.base.LFragment;
import com.lorbelor.exam.pager.exam.ExamDetailActivity;
import com.lorbelor.exam.pager.exam.ExamFavActivity;
import com.lorbelor.exam.pager.exam.ExamWrongActivity;
import com.lorbelor.exam.pager.exam.SelectExamActivity;
import com.lorbelor.exam.pager.note.NoteBookListActivity;
import com.zxl.zlibrary.tool.LToast;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EaxmFragment extends LFragment {


    private static final String TAG = "EaxmFragment";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyleview)
    RecyclerView recyleview;
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right)
    ImageButton toolBarRight;
    @BindView(R.id.tv_no_list)
    TextView tvNoList;

    /**
     * Holds only top-level ExamInfo rows and is rebuilt on each response; it is still null when
     * initRecycleView builds the adapter.
     */
    List<MultiItemEntity> entityList;
    MyAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        ButterKnife.bind(this, view);
        // 标题栏
        toolBarTitle.setText("考试");
        // The right toolbar button is shown with the add icon, and its click reaches add() through
        // the @OnClick binding.
        toolBarRight.setImageResource(R.mipmap.ab_add);
        toolBarRight.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        initRecycleView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not once in onCreateView, means a paper added from
        // SelectExamActivity appears as soon as the user returns.
        loadMyExamList();
    }

    private void loadMyExamList() {
        pdc.requestMyExamList(pdc.new ExamInfoListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LToast.normal("获取个人试卷列表出错！");
                LogUtils.e("load my exam list error", e);
            }

            @Override
            public void onResponse(List<ExamInfo> infoList, int id) {
                // 列表为空时显示提示
                if (infoList.size() == 0) {
                    tvNoList.setVisibility(View.VISIBLE);
                }
                if (infoList.size() > 0) {
                    tvNoList.setVisibility(View.GONE);
                }
                // The list is stored on pdc first because genMutilEntity reads pdc.userExamList,
                // not the callback argument.
                pdc.userExamList = infoList;
                genMutilEntity();
            }
        });
    }

    /**
     * Each call makes a new list holding only the exam rows and passes it to setNewData, which
     * replaces the adapter's whole data. Child rows that were showing from an earlier expand are
     * therefore dropped.
     */
    private void genMutilEntity() {
        entityList = new ArrayList();
        for (ExamInfo e : pdc.userExamList) {
            entityList.add(e);
        }
        adapter.setNewData(entityList);
    }

    /**
     * 笔记
     */
    @OnClick(R.id.layout_1)
    public void onLayoutNote(View view) {
        startActivity(new Intent(getActivity(), NoteBookListActivity.class));
    }


    /**
     * 考试
     */
    @OnClick(R.id.layout_2)
    public void onLayoutTest(View view) {
        Intent intent = new Intent(getActivity(), SelectExamActivity.class);
        // This "flag" extra set to 1 is the only difference between this launch and the one in
        // add().
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    @OnClick(R.id.layout_3)
    public void onLayoutWrong(View view) {
        startActivity(new Intent(getActivity(), ExamWrongActivity.class));
    }

    /**
     * 收藏
     */
    @OnClick(R.id.layout_4)
    public void onLayoutFav(View view) {
        startActivity(new Intent(getActivity(), ExamFavActivity.class));
    }


    /**
     * 添加试卷
     */
    @OnClick(R.id.tool_bar_right)
    public void add(View view) {
        startActivity(new Intent(getActivity(), SelectExamActivity.class));
    }


    private void initRecycleView() {
        // The adapter gets entityList before any data exists; real rows arrive later through
        // setNewData in genMutilEntity.
        adapter = new MyAdapter(entityList);
        recyleview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleview.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * View type 0 uses item_exam for ExamInfo rows and type 1 uses item_exam_type for ExamType
     * rows. convert casts by view type, so an entity whose item type does not match its class
     * would throw ClassCastException.
     */
    private class MyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public MyAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(0, R.layout.item_exam);
            addItemType(1, R.layout.item_exam_type);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, MultiItemEntity entity) {
            switch (baseViewHolder.getItemViewType()) {
                case 0:
                    final ExamInfo examInfo = (ExamInfo) entity;
                    baseViewHolder.setText(R.id.tv_title, examInfo.title);
                    // The arrow is chosen from the exam's expanded state at the moment the row is
                    // bound.
                    baseViewHolder.setImageResource(R.id.iv_icon, examInfo.isExpanded() ? R.mipmap.ic_drop_v : R.mipmap.ic_drop_h);

                    // 展开方式是点击整条item
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not captured at bind time,
                            // because expanding or collapsing an earlier row shifts later rows.
                            // For example, an exam bound at position 3 moves to 5 once the exam at
                            // 0 expands two types.
                            int pos = baseViewHolder.getAdapterPosition();
                            if (examInfo.isExpanded()) {
                                // expand and collapse insert or remove this exam's sub-items
                                // directly below pos; false is passed as the second argument in
                                // both calls.
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        }
                    });
                    break;
                case 1:
                    final ExamType type = (ExamType) entity;
                    baseViewHolder.setText(R.id.tv_type_name, type.tName);
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.d("pos:" + baseViewHolder.getAdapterPosition());
                            Intent intent = new Intent(EaxmFragment.this.getContext(), ExamDetailActivity.class);
                            intent.putExtra("examInfo", type.examInfo);
                            // The sub-item list is cast to Serializable so it fits in the Intent;
                            // at runtime the list must really be serializable, or the cast fails.
                            intent.putExtra("typelist", (Serializable) type.examInfo.getSubItems());
                            // The index of this type within its exam, wherever the exam's row is.
                            intent.putExtra("typeIndex", type.examInfo.getSubItems().indexOf(type));
                            EaxmFragment.this.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }
}
