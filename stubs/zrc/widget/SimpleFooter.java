// Stand-in for the zrc.widget load-more footer (not served by any registry).
package zrc.widget;

import android.content.Context;

/**
 * The stand-in list draws no footer view, so the colour set here has nothing to paint.
 */
public class SimpleFooter {

    public SimpleFooter(Context context) {
    }

    public void setCircleColor(int color) {
    }
}
