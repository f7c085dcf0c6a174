// Stand-in for the zrc.widget pull-to-refresh header (not served by any registry).
package zrc.widget;

import android.content.Context;

/**
 * The stand-in list draws no header view, so the colours set here have nothing to paint.
 */
public class SimpleHeader {

    public SimpleHeader(Context context) {
    }

    public void setTextColor(int color) {
    }

    public void setCircleColor(int color) {
    }
}
