/*
 * Lets the user create a note or view and edit an existing one, with a title, content, a notebook
 * picked from a spinner and a grid of picture attachments. onCreate picks the mode from the intent
 * extras: with a "note" it loads the note's details and then the notebook list, otherwise it
 * starts an empty NoteInfo, optionally seeded with one picture. The notebook list fills the
 * spinner, whose listener keeps selectedNB current for save. The grid draws its cells from
 * note.imgList, and picking or deleting pictures changes that list before the grid is reloaded.
 */
package com.lorbelor.exam.pager.note;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.StringUtils;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.lorbelor.exam.R;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.NoteBook;
import com.lorbelor.exam.model.NoteInfo;
import com.lorbelor.exam.pager.base.LActivity;
import com.zxl.zxlapplibrary.model.ImageData;
import com.zxl.zxlapplibrary.util.GalleryHelper;
import com.zxl.zxlapplibrary.util.LogUtils;
import com.zxl.zxlapplibrary.util.ToolsUtil;
import com.zxl.zxlapplibrary.view.MyGridView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddNoteActivity extends LActivity {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.sp_notebook)
    Spinner sp_notebook;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.layout_pics)
    ViewGroup layout_pics;
    MyGridView photoGridView;

    @BindView(R.id.tv_pics)
    TextView tv_pics;

    /**
     * Notebook id to preselect once the list arrives; it stays 0 unless the intent or the loaded
     * note supplies one.
     */
    int nbId;
    /**
     * The note being edited; the picture grid, save and delete all read or change this one object.
     */
    NoteInfo note;
    List<NoteBook> noteBookList;
    /**
     * Kept in step with the spinner by its listener; save refuses to run while it is null.
     */
    NoteBook selectedNB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        ButterKnife.bind(this);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("nbId")) {
            nbId = getIntent().getIntExtra("nbId", 0);
        }
        // Edit mode: the title and label change, and the fields are filled only after the detail
        // request answers.
        if (getIntent().hasExtra("note")) {
            note = (NoteInfo) getIntent().getSerializableExtra("note");
            setTitle("笔记详情");
            tv_pics.setText("图片附件");
            loadNoteDetail();
        }
        // Reached when no "note" extra was given, so the note is new and the notebook list is
        // loaded directly.
        if (note == null) {
            note = new NoteInfo();
            if (getIntent().hasExtra("picpath")) {
                String picpath = getIntent().getStringExtra("picpath");
                // A passed-in picture path becomes the first attachment, using the same 600 by 600
                // fit-center settings as pictures picked later.
                note.imgList.add(new ImageData(picpath, 600, 600, ImageData.ScaleType.SCALE_TYPE_FIT_CENTER));
            }
            setTitle("添加笔记");
            loadNotebookList();
        }
        // Runs after the loads have started, and sets photoGridView, which both the detail
        // callback and the grid adapter rely on.
        createPicGrid();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Home closes the screen and save starts the upload, but each case still falls through to
        // the super call.
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                save();
                break;
            default: break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadNoteDetail() {
        // The callback is built around the same note object, and onResponse reads its fields from
        // that object, not from its own argument.
        pdc.noteDetail(HTTP_TASK_TAG, note, pdc.new NoteDetailCallback(note) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showErrorTip("加载笔记出错：" + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Object o, int i) {
                et_content.setText(note.content);
                et_title.setText(note.title);
                photoGridView.reload();
                // nbId is copied from the loaded note before the notebook list is requested, so
                // initSp can preselect that note's notebook.
                nbId = note.bookId;
                loadNotebookList();
            }
        });
    }

    private void loadNotebookList() {
        // On success the list is stored and the spinner is rebuilt; on failure the spinner stays
        // empty, so selectedNB stays null and save is blocked.
        pdc.notebookList(new JsonGenericsCallback<List<NoteBook>>() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showErrorTip("获取笔记本列表失败!");
                LogUtils.e("error get notebooklist " + call.request().url().toString(), e);
            }

            @Override
            public void onResponse(List<NoteBook> noteBooks, int i) {
                noteBookList = noteBooks;
                initSp();
            }
        });
    }

    private void initSp() {
        // The adapter shows each NoteBook through its toString, and the position in noteBookList
        // matches the spinner position.
        ArrayAdapter<NoteBook> adapter = new ArrayAdapter<NoteBook>(context, android.R.layout.simple_spinner_item, noteBookList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_notebook.setAdapter(adapter);
        sp_notebook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedNB = (NoteBook) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedNB = null;
            }
        });
        // A nbId of 0 or an empty list leaves the selection as it is. An id that is not in the list
        // falls back to the first notebook.
        if (nbId > 0 && noteBookList.size() > 0) {
            // Linear search for the position whose id equals nbId, e.g. ids 3, 7, 9 with nbId 7
            // give index 1.
            int selectedIndex = -1;
            for (int i = 0; i < noteBookList.size(); i++) {
                if (noteBookList.get(i).id == nbId) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex >= 0) {
                sp_notebook.setSelection(selectedIndex);
            } else {
                sp_notebook.setSelection(0);
            }
        }


    }

    private void createPicGrid() {
        // The grid takes its layout and cells from adapter and its clicks from photoListener, both
        // defined below.
        photoGridView = new MyGridView(this, adapter);
        photoGridView.setListener(photoListener);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_pics.addView(photoGridView.getView(), p);
    }

    /**
     * Lays out four columns with 10 for spacing and padding, across the screen width minus 16 dp.
     */
    MyGridView.MyGridViewAdapter adapter = new MyGridView.MyGridViewAdapter() {
        @Override
        public int rowspacing(MyGridView mg) {
            return 10;
        }

        @Override
        public int colspacing(MyGridView mg) {
            return 10;
        }

        @Override
        public int leftpadding(MyGridView mg) {
            return 10;
        }

        @Override
        public int toppadding(MyGridView mg) {
            return 10;
        }

        @Override
        public int colCount(MyGridView mg) {
            return 4;
        }

        @Override
        public int rowHeight(MyGridView mg) {
            return 0;
        }

        @Override
        public int viewWidth(MyGridView mg) {
            return getScreenWidth() - convertDipToPix(16);
        }

        @Override
        public int count(MyGridView mg) {
            // one extra cell for the "add picture" slot
            return note.imgList.size() + 1;
        }

        @Override
        public View cell(int index, MyGridView mg) {
            // Each call inflates a new cell view, so a reload rebuilds every cell from the current
            // imgList.
            View view = getLayoutInflater().inflate(R.layout.item_takephoto, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_dis);
            ImageButton btn_close = (ImageButton) view.findViewById(R.id.btn_close);
            // With 2 pictures, count is 3: cells 0 and 1 show pictures with a close button, and
            // cell 2 is the add slot.
            if (index < note.imgList.size()) {
                ImageData imageData = note.imgList.get(index);
                imageData.displayImage(context, iv);
                btn_close.setVisibility(View.VISIBLE);
                // The tag stores the cell's index at build time, and delImage looks up the picture
                // by that index.
                btn_close.setTag(index);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delImage((int) v.getTag());
                    }
                });
            } else {
                // INVISIBLE hides the close button on the add slot while keeping its space in the
                // cell layout.
                btn_close.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public View title(int index, MyGridView mg) {
            return null;
        }

        @Override
        public int titleOffsetY(MyGridView mg) {
            return 0;
        }

        @Override
        public boolean needGridLine(MyGridView mg) {
            return false;
        }
    };

    /**
     * Only the click handler does any work; the touch and long-press handlers are empty.
     */
    private MyGridView.MyGridViewListener photoListener = new MyGridView.MyGridViewListener() {
        @Override
        public void onCellTouchDown(int index) {

        }

        @Override
        public void onCellTouchUp(int index) {

        }

        @Override
        public void onCellLongPress(int index) {

        }

        @Override
        public void onCellClick(int index) {

            // Only the add slot, which sits at index imgList.size(), opens the picker; clicks on
            // picture cells do nothing.
            if (index == note.imgList.size()) {
                GalleryHelper galleryHelper = new GalleryHelper();
                galleryHelper.openMuti(context, 6, new GalleryHelper.OnPickMutiPhotoCallback() {
                    @Override
                    public void onPickSucc(List<PhotoInfo> list) {
                        for (PhotoInfo pi : list) {
                            // Each picked photo is appended to the note with the same 600 by 600
                            // fit-center settings, and a single reload then shows them all.
                            final ImageData img = new ImageData(pi.getPhotoPath(), 600, 600, ImageData.ScaleType.SCALE_TYPE_FIT_CENTER);
                            note.imgList.add(img);
                        }
                        photoGridView.reload();

                    }

                    @Override
                    public void onPickFail(String s) {
                        showErrorTip(s);
                    }
                });
            }
        }

    };

    private void delImage(final int index) {
        final ImageData img = note.imgList.get(index);
        // The server is asked to delete the picture by its imgId within this note, and the local
        // list changes only once that succeeds.
        pdc.delNotePic(img.imgId, note.id, new JsonCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showErrorTip("删除图片附件出错！");
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(Object o, int i) {
                // Removal is by object rather than by index, so the picture captured before the
                // request is the one removed even if the list has shifted meanwhile.
                note.imgList.remove(img);
                photoGridView.reload();
            }
        });

    }

    /**
     * Empty content, or no notebook chosen, is rejected. An empty title is taken from the start
     * of the content: 40 characters give their first 16, and 5 characters are used whole.
     */
    private void save() {
        int maxTitleLength = 16;
        String title = et_title.getText().toString();
        final String content = et_content.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToolsUtil.msgbox(context, "笔记正文不能为空！");
        } else if (selectedNB == null) {
            ToolsUtil.msgbox(context, "请选择笔记本！");
        } else {
            if (StringUtils.isEmpty(title)) {
                title = content.substring(0, content.length() <= maxTitleLength ? content.length(): maxTitleLength);
            }
            note.title = title;
            note.content = content;
            // The note is changed before the request, so after a failed save it already holds the
            // new text and notebook.
            note.bookId = selectedNB.id;

            // An indeterminate progress toast stays up until one of the addNote callbacks
            // dismisses it.
            final SuperActivityToast superActivityToast = new SuperActivityToast(context, SuperToast.Type.PROGRESS);
            superActivityToast.setIndeterminate(true);
            superActivityToast.setText("请稍后...");
            superActivityToast.setProgressIndeterminate(true);
            superActivityToast.show();


            // The chosen notebook id is sent both inside the note and as its own argument.
            pdc.addNote(note, selectedNB.id, new JsonCallback() {
                @Override
                public Object parseNetworkResponse(Response response, int i) throws Exception {
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    superActivityToast.dismiss();
                    showErrorTip("添加失败:" + e.getMessage());
                }

                @Override
                public void onResponse(Object o, int i) {
                    superActivityToast.dismiss();
                    showSuccTip("保存成功");
                    // Waits 1000 ms so the success tip can be seen, then returns RESULT_OK to the
                    // caller and closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1000);
                }
            });

        }
    }
}
