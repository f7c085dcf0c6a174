/*
 * Lists the user's own exams in a RecyclerView where each exam row expands into its type rows, and
 * routes taps to the note, practice, wrong-answer, favourite, selection and detail screens.
 * onCreate binds the views and builds the adapter once. onResume then requests the exam list
 * through pdc every time the screen returns, stores the result in pdc.userExamList and hands a
 * copy to the adapter through genMutilEntity. Tapping an exam row expands or collapses it in
 * place. Tapping a type row opens ExamDetailActivity with that exam, its full type list and the
 * tapped type's index.
 */
package com.lorbelor.exam.pager.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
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
import com.lorbelor.exam.pager.base.LActivity;
import com.lorbelor.exam.pager.note.NoteBookListActivity;
import com.zxl.zlibrary.tool.LToast;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExamActivity extends LActivity {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.recyleview)
    RecyclerView recyclerView;

    MyAdapter adapter;

    List<MultiItemEntity> entityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        // ButterKnife.bind must follow setContentView, because the views are looked up in the
        // window's view tree; before that call the bound fields stay null.
        ButterKnife.bind(this);


        setSupportActionBar(tool_bar);

        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // above; the up arrow it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        ///单击搜索action
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling runs and no search is performed.
                return false;
            }
        });


        // This must run in onCreate, before the first onResume, because genMutilEntity calls
        // adapter.setNewData and would otherwise hit a null adapter.
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from SelectExamActivity or
        // any other screen opened from here.
        loadMyExamList();
    }

    private void loadMyExamList() {

        pdc.requestMyExamList(pdc.new ExamInfoListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast and a log entry are produced; pdc.userExamList and the
                // rows already shown stay as they were.
                LToast.normal("获取个人试卷列表出错！");
                LogUtils.e("load my exam list error",e);
            }

            @Override
            public void onResponse(List<ExamInfo> examInfos, int id) {
                // The result is kept on pdc, so it is shared with anything else that reads
                // pdc.userExamList; genMutilEntity reads it back from there.
                pdc.userExamList = examInfos;
                genMutilEntity();
            }
        });


    }

    private void genMutilEntity() {
        // A fresh list is built on each load and passed to setNewData, replacing the adapter's
        // rows. An empty response clears the screen, and a null one throws in the for loop. Only
        // top-level exams are added; their type rows appear when an exam is expanded.
        entityList = new ArrayList<>();
        for (ExamInfo e : pdc.userExamList) {
            entityList.add(e);
        }
        adapter.setNewData(entityList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_add:
                // The add action reaches SelectExamActivity through openIntent, with true passed
                // as its second argument.
                openIntent(SelectExamActivity.class, true);
                break;
        }

        // Every id, handled or not, still goes to super, and super's result is returned.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.layout_1)
    public void onLayoutNote(View view) {
        startActivity(new Intent(context, NoteBookListActivity.class));
    }

    @OnClick(R.id.layout_2)
    public void onLayoutTest(View view) {
        Intent t = new Intent(context, SelectExamActivity.class);
        // The practice tile opens the same SelectExamActivity as the add menu, but with the "flag"
        // extra set to 1.
        t.putExtra("flag", 1);
        startActivity(t);
    }

    @OnClick(R.id.layout_3)
    public void onLayoutWrong(View view) {
        ///错题本
        startActivity(new Intent(context, ExamWrongActivity.class));
    }

    @OnClick(R.id.layout_4)
    public void onLayoutFav(View view) {
        ///收藏
        startActivity(new Intent(context, ExamFavActivity.class));
    }


    private void initRecycleView() {

        // entityList is still null at this point; rows arrive only later, when genMutilEntity
        // passes the loaded list to setNewData.
        adapter = new MyAdapter(entityList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private class MyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public MyAdapter(List<MultiItemEntity> data) {
            super(data);
            // View type 0 maps to the exam row layout and type 1 to the exam-type row layout.
            // convert below casts by these same numbers, so an item reporting a type that does not
            // match its class would throw ClassCastException.
            addItemType(0, R.layout.item_exam);
            addItemType(1, R.layout.item_exam_type);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, MultiItemEntity item) {
            switch (baseViewHolder.getItemViewType()) {
                case 0:
                    final ExamInfo examInfo = (ExamInfo) item;
                    baseViewHolder.setText(R.id.tv_title, examInfo.title);
                    // The arrow reflects the expand state at bind time: ic_drop_v when expanded,
                    // ic_drop_h when collapsed.
                    baseViewHolder.setImageResource(R.id.iv_icon, examInfo.isExpanded() ? R.mipmap.ic_drop_v : R.mipmap.ic_drop_h);
                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not at bind time, because
                            // expanding rows above shifts everything below them. For example, if
                            // the exam at 0 opens three type rows, an exam bound at 1 is now at 4.
                            int pos=baseViewHolder.getAdapterPosition();
                            if(examInfo.isExpanded()){
                                collapse(pos,false);
                            }else {
                                expand(pos,false);
                            }
                        }
                    });
                    break;
                case 1:
                    final ExamType type = (ExamType) item;
                    baseViewHolder.setText(R.id.tv_type_name, type.tName);

                    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.d("pos:" + baseViewHolder.getAdapterPosition());

                            Intent t = new Intent(context, ExamDetailActivity.class);
                            // The detail screen receives the parent exam, all of its types and the
                            // tapped type's index. indexOf returns the first entry equal to type,
                            // or -1 if there is none.
                            t.putExtra("examInfo", type.examInfo);
                            // The cast sends the sub-item list as a Serializable extra; it throws
                            // ClassCastException if the returned list object is not Serializable.
                            t.putExtra("typelist", (Serializable) type.examInfo.getSubItems());
                            // The index of this type within its exam, wherever the exam's row is.
                            t.putExtra("typeIndex", type.examInfo.getSubItems().indexOf(type));
                            startActivity(t);
                        }
                    });

                    break;
            }

        }
    }
}
