// Stand-in for the swipe list's menu (not served by any registry).
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons every row of a SlideAndDragListView shows when swiped, in the order added.
 */
public class Menu {
    final List<MenuItem> items = new ArrayList<>();

    /** The flags and the view type only shape the library's own animation; nothing reads them here. */
    public Menu(boolean wannaOver, boolean wannaTransparentWhileDragging, int menuViewType) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
