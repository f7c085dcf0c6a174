/*
 * Shows one note received as the serializable "note" extra. refreshUI first renders it straight
 * from that intent copy, then loadNoteDetail requests the note through pdc.noteDetail and renders
 * again on success. The callback is built around the same note object, and refreshUI reads only
 * that field, so the second render shows any changes made to the object. Each picture becomes a
 * clickable ImageView that opens ImageViewPagerActivity at that picture's index, with the list of
 * all image urls. The edit menu item hands the current note to AddNoteActivity.
 */
package com.lorbelor.exam.pager.note;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbelor.exam.R;
import com.lorbelor.exam.model.NoteInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.activity.image.ImageViewPagerActivity;
import com.zxl.zxlapplibrary.model.ImageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoteDetailActivity extends LActivity {
  @BindView(R.id.tool_bar)
  Toolbar tool_bar;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_date)
  TextView tv_date;
  @BindView(R.id.tv_content)
  TextView tv_content;
  @BindView(R.id.layout_pics)
  ViewGroup layout_pics;
  @BindView(R.id.container_pics)
  LinearLayout container_pics;

  NoteInfo note;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_note_detail);
    ButterKnife.bind(this);

    setSupportActionBar(tool_bar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Without this extra, note stays null and neither refreshUI nor loadNoteDetail runs.
    if (getIntent().hasExtra("note")) {
      note = (NoteInfo) getIntent().getSerializableExtra("note");
      setTitle("笔记详情");

      // Renders from the intent data first, so content is visible before the network reply
      // arrives.
      refreshUI();
      loadNoteDetail();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_edit, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        finish();
        break;

      case R.id.action_edit:
        Intent intent = new Intent(context, AddNoteActivity.class);
        // Passes the note as currently held, including any changes applied by loadNoteDetail.
        intent.putExtra("note", note);
        startActivity(intent);
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  private void loadNoteDetail() {
    pdc.noteDetail(HTTP_TASK_TAG, note, pdc.new NoteDetailCallback(note) {
      @Override
      public void onError(Call call, Exception e, int id) {
        showErrorTip("加载笔记出错：" + e.getLocalizedMessage());
      }

      @Override
      public void onResponse(Object data, int id) {
        refreshUI();
      }
    });
  }

  private void refreshUI() {
    tv_title.setText(note.title);
    tv_date.setText(note.genDateStr());
    tv_content.setText(note.content);

    // With no pictures, the whole picture section is hidden.
    if (note.imgList.size() == 0) {
      layout_pics.setVisibility(View.GONE);
    } else {
      layout_pics.setVisibility(View.VISIBLE);
      // Cleared first because refreshUI runs twice, once from the intent and once after the load;
      // without this, the pictures would appear twice.
      container_pics.removeAllViews();
      for (int i = 0; i < note.imgList.size(); i++) {
        ImageData img = note.imgList.get(i);
        ImageView iv = new ImageView(context);

        img.displayImage(context, iv);
        // Stores the index so the shared piclistener knows which picture was tapped.
        iv.setTag(R.id.pictag, i);
        iv.setOnClickListener(piclistener);

        // Full width, with a fixed height from note_pic_height and a 20-pixel top margin between
        // pictures.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.note_pic_height));
        params.setMargins(0, 20, 0, 0);
        container_pics.addView(iv, params);
      }
    }
  }

  private View.OnClickListener piclistener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // For example, tapping the third picture gives tag 2, which the viewer receives as
      // "imgIndex" to open on that image.
      Integer tag = (Integer) view.getTag(R.id.pictag);
      Intent intent = new Intent(context, ImageViewPagerActivity.class);
      List<String> imgurllist = new ArrayList<>();
      for (ImageData img : note.imgList) {
        imgurllist.add(img.imgUrl);
      }
      intent.putExtra("imgIndex", tag);
      // The cast selects the Serializable overload of putExtra.
      intent.putExtra("imgUrlList", (Serializable) imgurllist);
      startActivity(intent);
    }
  };
}
