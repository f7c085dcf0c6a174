// Stand-in for the author's download-and-install helper (not served by any registry).
package com.zxl.zxlapplibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zxl.zlibrary.http.OkHttpUtils;
import com.zxl.zlibrary.http.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks whether to update; on 确定 downloads the APK into the app's files folder and hands it to the
 * package installer. A mandatory update cannot be dismissed.
 */
public class InstallApkUtil {
    private final Context context;
    private final String fileName;
    private final String apkUrl;
    private final boolean must;

    public InstallApkUtil(Context context, String packageName, String fileName, String apkUrl, boolean must) {
        this.context = context;
        this.fileName = fileName;
        this.apkUrl = apkUrl;
        this.must = must;
    }

    public void installFromUrl(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(!must)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!must) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void download() {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File apk = new File(dir, fileName);
        OkHttpUtils.get().url(apkUrl).build().execute(new Callback<File>() {
            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apk);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
                return apk;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("download " + apkUrl, e);
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file, int id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
