package com.lorbelor.exam.pager.note;

import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.http.JsonCallback;
import com.lorbelor.exam.http.JsonGenericsCallback;
import com.lorbelor.exam.model.NoteBook;
import com.lorbelor.exam.model.NoteInfo;
import com.zxl.zxlapplibrary.model.ImageData;
import com.zxl.zxlapplibrary.util.GalleryHelper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Base of the note tests: the user is logged in; notebooks and notes are set up and read back through the app's own calls. */
public abstract class NoteTest extends ServerTest {

    @Before
    public void logIn() {
        login();
    }

    /** Sends one of the app's JsonCallback calls and returns the answer's "data" as JSON text. */
    protected String send(Consumer<JsonCallback> call) {
        final Object[] out = new Object[1];
        call.accept(new JsonCallback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) {
                return String.valueOf(validateData);
            }

            @Override
            public void onError(Call c, Exception e, int id) {
                out[0] = e;
            }

            @Override
            public void onResponse(Object data, int id) {
                out[0] = data;
            }
        });
        waitUntil(() -> out[0] != null);
        if (out[0] instanceof Exception) {
            fail(((Exception) out[0]).getMessage());
        }
        return (String) out[0];
    }

    protected int addNotebook(String name) {
        NoteBook nb = new NoteBook();
        nb.name = name;
        return JSON.parseObject(send(cb -> pdc.addNotebook(nb, cb))).getIntValue("id");
    }

    /** A note with the given pictures (local files, uploaded); returns its id. */
    protected int addNote(int bookId, String title, File... pics) {
        NoteInfo note = new NoteInfo();
        note.title = title;
        note.content = title + "的正文";
        for (File f : pics) {
            note.imgList.add(new ImageData(f.getPath(), 600, 600, ImageData.ScaleType.SCALE_TYPE_FIT_CENTER));
        }
        return JSON.parseObject(send(cb -> pdc.addNote(note, bookId, cb))).getIntValue("id");
    }

    protected List<NoteBook> notebooks() {
        final List<List<NoteBook>> out = new ArrayList<>();
        pdc.notebookList(new JsonGenericsCallback<List<NoteBook>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<NoteBook> books, int id) {
                out.add(books);
            }
        });
        waitUntil(() -> !out.isEmpty());
        return out.get(0);
    }

    /** A photo taken with the camera stand-in; it also lands in the gallery the picker reads. */
    protected File takePhoto() {
        final File[] out = new File[1];
        new GalleryHelper().openCamera(RuntimeEnvironment.getApplication(), new GalleryHelper.OnPickPhotoCallback() {
            @Override
            public void onPickSucc(PhotoInfo photoInfo) {
                out[0] = new File(photoInfo.getPhotoPath());
            }

            @Override
            public void onPickFail(String message) {
                fail(message);
            }
        });
        return out[0];
    }

    /** The bytes the server serves at url, or null when it answers 404. */
    protected static byte[] download(String url) throws IOException {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.code() == 404 ? null : r.body().bytes();
        }
    }

    /** The first page of a notebook's notes as the server holds them. */
    protected List<NoteInfo> notes(int bookId) {
        final List<List<NoteInfo>> out = new ArrayList<>();
        pdc.noteList(bookId, 0, null, new JsonGenericsCallback<List<NoteInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(List<NoteInfo> notes, int id) {
                out.add(notes);
            }
        });
        waitUntil(() -> !out.isEmpty());
        return out.get(0);
    }
}
