// Stand-in for the author's file/asset helper (not served by any registry).
package com.zxl.zxlapplibrary.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /** The whole asset as text in the given encoding; "" when it cannot be read. */
    public static String readAssetsByName(Context context, String name, String encoding) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString(encoding);
        } catch (IOException e) {
            LogUtils.e("read asset " + name, e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
