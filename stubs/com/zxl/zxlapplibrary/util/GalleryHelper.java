// Stand-in for the author's camera / gallery picker wrapper (not served by any registry).
package com.zxl.zxlapplibrary.util;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The camera and the gallery are devices: here a "photo" is a small placeholder PNG written into
 * the app's pictures folder, and picking takes the pictures already in that folder.
 */
public class GalleryHelper {
    /** A 1x1 PNG standing in for what the camera would capture. */
    private static final String PLACEHOLDER_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    public interface OnPickPhotoCallback {
        void onPickSucc(PhotoInfo photoInfo);

        void onPickFail(String message);
    }

    public interface OnPickMutiPhotoCallback {
        void onPickSucc(List<PhotoInfo> list);

        void onPickFail(String message);
    }

    /** getExternalFilesDir(Pictures), or filesDir/pictures when there is no external storage. */
    private static File picturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir;
    }

    public void openCamera(Context context, OnPickPhotoCallback callback) {
        File dir = picturesDir(context);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".png");
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(Base64.decode(PLACEHOLDER_PNG, Base64.DEFAULT));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            callback.onPickFail("拍照失败");
            return;
        }
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        callback.onPickSucc(info);
    }

    /** Up to maxCount pictures of the pictures folder, by file name. */
    public void openMuti(Context context, int maxCount, OnPickMutiPhotoCallback callback) {
        File[] files = picturesDir(context).listFiles();
        if (files == null || files.length == 0) {
            callback.onPickFail("没有可选的图片");
            return;
        }
        Arrays.sort(files);
        List<PhotoInfo> list = new ArrayList<PhotoInfo>();
        for (File f : files) {
            if (list.size() >= maxCount) {
                break;
            }
            if (f.isFile()) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(f.getAbsolutePath());
                list.add(info);
            }
        }
        callback.onPickSucc(list);
    }
}
