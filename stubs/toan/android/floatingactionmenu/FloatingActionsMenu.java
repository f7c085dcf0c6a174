// Stand-in for the floating action menu view (not served by any registry).
package toan.android.floatingactionmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout showing the action buttons declared inside it; the app only shows and
 * hides the whole menu.
 */
public class FloatingActionsMenu extends LinearLayout {

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
