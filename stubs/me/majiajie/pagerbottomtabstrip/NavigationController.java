// Stand-in for the bottom tab strip's controller (not served by any registry).
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Keeps one tab checked; with a ViewPager, a tap on tab i shows page i and a page change checks
 * its tab.
 */
public class NavigationController {
    private final List<BaseTabItem> items;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        check(0);
    }

    private void check(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index, false);
                    check(index);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                check(position);
            }
        });
        check(viewPager.getCurrentItem());
    }
}
