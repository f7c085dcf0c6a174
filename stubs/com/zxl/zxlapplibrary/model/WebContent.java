// Stand-in for the author's web page content interface (not served by any registry).
package com.zxl.zxlapplibrary.model;

import android.content.Context;

/** Content a BaseWebActivity shows: the whole page as HTML. */
public interface WebContent {
    String genHtml(Context context);
}
