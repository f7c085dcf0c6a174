/*
 * Opens the second bottom tab of MainActivity after login and checks its pager: tabs titled 及格 and
 * 不及格, seven passed tests on page 0 and seven failed ones on page 1, and a green status text on
 * the first passed row. It then taps the first failed row and checks that the started activity
 * gets that test as the "data" extra.
 */
package com.lorbelor.exam.pager.result;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.adapter.MyPagerAdapter;
import com.lorbelor.exam.model.DayEaxmInfo;
import com.lorbelor.exam.pager.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import zrc.widget.ZrcListView;

/** The 成绩 tab as MainActivity shows it after login. */
public class TabResultFragmentTest extends ServerTest {

    @Test
    public void passedAndFailedListsOpenTheResult() {
        pdc.loadingFinish();
        login();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(((ViewGroup) main.findViewById(R.id.pageBottomTabLayout)).getChildAt(1));
        ViewPager pager = main.findViewById(R.id.viewPager);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        assertEquals("及格", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("不及格", ((TextView) tabs.getChildAt(1)).getText().toString());

        ZrcListView[] lists = new ZrcListView[2];
        for (int i = 0; i < 2; i++) {
            // getView() is already set for page 1 because ViewPager by default also creates the
            // page next to the current one.
            lists[i] = ((MyPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.zrcListView);
        }
        // The seeded history: 14 taken tests, 7 passed (80 points) and 7 failed (40 points).
        waitUntil(() -> lists[0].getCount() == 7 && lists[1].getCount() == 7);
        for (int i = 0; i < 2; i++) {
            for (int k = 0; k < 7; k++) {
                DayEaxmInfo d = (DayEaxmInfo) lists[i].getItemAtPosition(k);
                // The expected pass flag is 1 - i: 1 on page 0 and 0 on page 1.
                assertTrue(d.status == 1 && d.pass == 1 - i);
            }
        }
        // Running the main looper for 100 ms lets the list lay out its rows, so getChildAt(0) is
        // not null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView passed = lists[0].getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("及格(80分)", passed.getText().toString());
        assertEquals(main.getResources().getColor(R.color.text_green), passed.getCurrentTextColor());

        tap(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("未及格(40分)", ((TextView) lists[1].getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // Clicks position 0 through the shadow, without any touch events.
        shadowOf(lists[1]).performItemClick(0);
        DayEaxmInfo opened = (DayEaxmInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(((DayEaxmInfo) lists[1].getItemAtPosition(0)).id, opened.id);
    }
}
