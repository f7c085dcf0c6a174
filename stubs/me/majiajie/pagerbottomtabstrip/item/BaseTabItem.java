// Stand-in for the bottom tab strip's tab item base (not served by any registry).
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One tab of a PageBottomTabLayout. setChecked also sets the view's selected state.
 */
public abstract class BaseTabItem extends LinearLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
