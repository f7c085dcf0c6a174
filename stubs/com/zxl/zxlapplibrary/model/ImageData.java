// Stand-in for the author's picture descriptor (not served by any registry).
package com.zxl.zxlapplibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A picture: imgUrl is either an http(s) address (a picture on the server, with its imgId) or a
 * local file path (a picture picked on the device, imgId 0, not uploaded yet).
 */
public class ImageData implements Serializable {

    public enum ScaleType {
        SCALE_TYPE_FIT_CENTER
    }

    private static OkHttpClient client;

    public int imgId;
    public String imgUrl;
    public int width;
    public int height;
    public ScaleType scaleType = ScaleType.SCALE_TYPE_FIT_CENTER;

    public ImageData() {
    }

    public ImageData(String path, int width, int height, ScaleType scaleType) {
        this.imgUrl = path;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    /** Shows the picture in iv: a file is decoded at once, an address is fetched off the main thread. */
    public void displayImage(Context context, final ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (imgUrl == null) {
            return;
        }
        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://")) {
            BitmapFactory.Options opts = bounds();
            BitmapFactory.decodeFile(imgUrl, opts);
            opts.inSampleSize = sampleSize(opts);
            opts.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(imgUrl, opts);
            if (bmp != null) {
                iv.setImageBitmap(bmp);
            }
            return;
        }
        synchronized (ImageData.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        client.newCall(new Request.Builder().url(imgUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes;
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    bytes = response.body().bytes();
                } finally {
                    response.close();
                }
                BitmapFactory.Options opts = bounds();
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                opts.inSampleSize = sampleSize(opts);
                opts.inJustDecodeBounds = false;
                final Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                if (bmp != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            iv.setImageBitmap(bmp);
                        }
                    });
                }
            }
        });
    }

    private static BitmapFactory.Options bounds() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        return opts;
    }

    /** The largest power of two that keeps the picture at least width x height (1 without a size). */
    private int sampleSize(BitmapFactory.Options opts) {
        int sample = 1;
        if (width > 0 && height > 0) {
            while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }
}
