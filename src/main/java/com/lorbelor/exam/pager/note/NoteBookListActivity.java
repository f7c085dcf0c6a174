/*
 * Shows the user's notebooks in a swipeable list filled by pdc.notebookList, and lets the user
 * add, rename, delete or open a notebook. onCreate binds the views, builds the swipe menu and
 * adapter in initSwipeListView, then calls loadNotebook. The adapter and every click handler read
 * the shared noteBookList field, which stays null until the first load succeeds. Adding and
 * renaming both go through showAddDlg, which reloads the whole list after a successful save, while
 * deleting removes the entry locally. The text and picture note buttons first ask for a notebook
 * when the list is null or empty; otherwise they open AddNoteActivity, passing a camera photo path
 * for picture notes.
 */
package com.lorbelor.exam.pager.note;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StringUtils;

import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.NoteBook;
import com.lorbelor.exam.pager.base.LActivity;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.zxl.zxlapplibrary.adapter.BaseAdapterHelper;
import com.zxl.zxlapplibrary.util.GalleryHelper;
import com.zxl.zxlapplibrary.util.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 笔记本列表
 */

public class NoteBookListActivity extends LActivity {
  @BindView(R.id.tool_bar)
  Toolbar tool_bar;
  @BindView(R.id.slideListView)
  SlideAndDragListView slideListView;

  /**
   * Null until loadNotebook first succeeds, then replaced as a whole on each load; rows are
   * indexed into it by list position.
   */
  List<NoteBook> noteBookList;
  /**
   * Created in initSwipeListView; MyAdapter holds no data of its own, so every change to
   * noteBookList needs a notifyDataSetChanged call on this adapter.
   */
  MyAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_note_book_list);
    ButterKnife.bind(this);

    setSupportActionBar(tool_bar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle("个人知识笔记本");

    // Must run before loadNotebook, because the load callback calls adapter.notifyDataSetChanged
    // and the adapter is created here.
    initSwipeListView();
    loadNotebook();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_add, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        finish();
        break;

      case R.id.action_add:
        // Passing null opens the dialog to create a notebook rather than edit one.
        showAddDlg(null);
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Shared by create and rename. With a null noteBook, the new NoteBook gets no id. With an
   * existing one, its id is copied so the same pdc.addNotebook call saves under that id, and the
   * tips switch from the add wording to the save wording.
   */
  private void showAddDlg(final NoteBook noteBook) {
    final EditText et = new EditText(this);
    et.setHint("输入笔记本名称");
    et.setTextColor(ContextCompat.getColor(context, R.color.text_dark));
    et.setTextSize(17);
    et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    et.setPadding(16, 20, 16, 20);
    if (noteBook != null) {
      et.setText(noteBook.name);
    }

    AlertDialog dlg = new AlertDialog.Builder(context)
        .setTitle("添加笔记本")
        .setView(et)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String input = et.getText().toString();
            // When StringUtils.isEmpty reports the input as empty, the dialog just closes and no
            // request is sent.
            if (!StringUtils.isEmpty(input)) {
              NoteBook nb = new NoteBook();
              nb.name = input;
              // Only the id is carried over from the edited notebook; the name comes from the
              // input, and no other field is copied.
              if (noteBook != null) {
                nb.id = noteBook.id;
              }

              pdc.addNotebook(nb, new JsonCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                  // The body is not parsed, so onResponse receives null and only acts on the call
                  // succeeding.
                  return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                  if (noteBook == null) {
                    showErrorTip("添加失败");
                  } else {
                    showErrorTip("保存失败");
                  }
                }

                @Override
                public void onResponse(Object data, int id) {
                  if (noteBook == null) {
                    showSuccTip("添加成功");
                  } else {
                    showSuccTip("保存成功");
                  }
                  // The list is reloaded from pdc.notebookList instead of being patched locally,
                  // so it shows the saved notebook as the next response returns it.
                  loadNotebook();
                }
              });
            }
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {

          }
        })
        .setCancelable(true)
        .create();
    dlg.show();
  }

  /**
   * 添加文本笔记
   */
  @OnClick(R.id.action_note_text)
  public void onActionNoteText(View view) {
    // When no notebooks are loaded, or the list is empty, the add-notebook dialog opens instead of
    // the note editor.
    if (noteBookList == null || noteBookList.size() == 0) {
      showAddDlg(null);
    } else {
      Intent intent = new Intent(context, AddNoteActivity.class);
      startActivity(intent);
    }
  }

  /**
   * 添加图片笔记
   */
  @OnClick(R.id.action_note_pic)
  public void onActionNotePic(View view) {
    if (noteBookList == null || noteBookList.size() == 0) {
      showAddDlg(null);
    } else {
      GalleryHelper helper = new GalleryHelper();
      // Opens the camera. On success, only the photo path goes to AddNoteActivity as the "picpath"
      // extra. On failure, the message is shown as an error tip.
      helper.openCamera(context, new GalleryHelper.OnPickPhotoCallback() {
        @Override
        public void onPickSucc(PhotoInfo photoInfo) {
          String picpath = photoInfo.getPhotoPath();

          Intent intent = new Intent(context, AddNoteActivity.class);
          intent.putExtra("picpath", picpath);
          startActivity(intent);
        }

        @Override
        public void onPickFail(String message) {
          showErrorTip(message);
        }
      });
    }
  }

  private void loadNotebook() {
    pdc.notebookList(new JsonGenericsCallback<List<NoteBook>>() {
      @Override
      public void onError(Call call, Exception e, int id) {
        showErrorTip("获取笔记本失败：" + e.getLocalizedMessage());
      }

      @Override
      public void onResponse(List<NoteBook> noteBooks, int id) {
        // The reference is replaced rather than copied; a null result makes getCount report 0
        // rows.
        noteBookList = noteBooks;
        adapter.notifyDataSetChanged();
      }
    });
  }

  private void initSwipeListView() {
    //创建menu
    com.yydcdut.sdlv.Menu menu = new com.yydcdut.sdlv.Menu(true, false, 0);
    //添加menuItem
    com.yydcdut.sdlv.MenuItem deleteItem = new com.yydcdut.sdlv.MenuItem.Builder()
        .setDirection(-1)
        .setText("删除")
        .setTextColor(ContextCompat.getColor(context, R.color.white))
        .setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.text_red)))
        .setWidth(120)
        .build();
    com.yydcdut.sdlv.MenuItem editItem = new com.yydcdut.sdlv.MenuItem.Builder()
        .setDirection(-1)
        .setText("修改")
        .setTextColor(ContextCompat.getColor(context, R.color.white))
        .setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.color_zy_blue)))
        .setWidth(120)
        .build();
    // The add order sets buttonPosition: delete is 0 and edit is 1, which the click listener below
    // relies on.
    menu.addItem(deleteItem);
    menu.addItem(editItem);

    //设置
    slideListView.setMenu(menu);
    slideListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
      @Override
      public int onMenuItemClick(View view, final int itemPosition, int buttonPosition, int direction) {
        LogUtils.d("item position:" + itemPosition + " buttonpostion:" + buttonPosition);
        // itemPosition indexes noteBookList directly, so the list's order must match the adapter's
        // rows.
        final NoteBook nb = noteBookList.get(itemPosition);
        // Button 0 is delete, because it was added first; any other button opens the rename dialog
        // with this notebook.
        if (buttonPosition == 0) {
          pdc.delNotebook(nb.id, new JsonCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
              return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
              // The local list is left unchanged on failure, so the row stays visible.
              showErrorTip("删除笔记本出错：" + e.getLocalizedMessage());
              LogUtils.e("del notebook error", e);
            }

            @Override
            public void onResponse(Object data, int id) {
              // Removes the notebook that was deleted and does not reload from the server.
              noteBookList.remove(nb);
              adapter.notifyDataSetChanged();
            }
          });

        } else {
          showAddDlg(nb);
        }
        return 0;
      }
    });

    slideListView.setOnListItemClickListener(new SlideAndDragListView.OnListItemClickListener() {
      @Override
      public void onListItemClick(View v, int position) {
        // The whole NoteBook is handed to NoteListActivity as the "nb" extra.
        NoteBook nb = noteBookList.get(position);
        Intent intent = new Intent(context, NoteListActivity.class);
        intent.putExtra("nb", nb);
        startActivity(intent);
      }
    });

    adapter = new MyAdapter();
    slideListView.setAdapter(adapter);
  }

  /**
   * Reads noteBookList live rather than holding its own copy, so the activity owns all changes to
   * the data.
   */
  private class MyAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      // The null check lets the list render with no rows before the first load completes.
      return noteBookList != null ? noteBookList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
      return noteBookList.get(i);
    }

    @Override
    public long getItemId(int i) {
      // The notebook's id, widened to long, becomes the row id.
      return noteBookList.get(i).id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
      NoteBook nb = (NoteBook) getItem(position);
      // BaseAdapterHelper is given the recycled view and the item_note_book layout, and returns
      // the row view to fill.
      BaseAdapterHelper helper = BaseAdapterHelper.get(context, view, viewGroup, R.layout.item_note_book);
      helper.setText(R.id.tv_name, nb.name);
      return helper.getView();
    }
  }
}
