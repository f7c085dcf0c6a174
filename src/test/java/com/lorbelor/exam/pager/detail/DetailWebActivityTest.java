/*
 * Tests the web detail page of a news item. When the item has no body, the page fetches it from
 * the test server and fills an HTML template. When a body is given, it is shown without any
 * request. A failed fetch shows only an error toast. The loaded page is read back from
 * Robolectric's shadow of the WebView.
 */
package com.lorbelor.exam.pager.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.lorbelor.exam.R;
import com.lorbelor.exam.ServerTest;
import com.lorbelor.exam.model.NewsInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class DetailWebActivityTest extends ServerTest {

    /** Starts the page the way BaseWebActivity takes its content: the NewsInfo under "webContentObj". */
    private DetailWebActivity open(NewsInfo news) {
        return Robolectric.buildActivity(DetailWebActivity.class, new Intent().putExtra("webContentObj", news)).setup().get();
    }

    /**
     * Returns the data of the last loadDataWithBaseURL call on the page's WebView, or null if
     * nothing has been loaded yet.
     */
    private static String page(DetailWebActivity activity) {
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        return load == null ? null : load.data;
    }

    @Test
    public void newsWithoutBodyIsFetchedAndShownInTheTemplate() {
        NewsInfo news = new NewsInfo();
        news.id = 1;
        news.title = "开展春季安全大检查";
        DetailWebActivity activity = open(news);
        // The body arrives asynchronously, so the test waits for the first load.
        waitUntil(() -> page(activity) != null);
        String html = page(activity);
        assertTrue(html, html.contains("<title>开展春季安全大检查</title>"));
        assertTrue(html, html.contains("<p>为做好春季安全生产工作，各班组于本月开展安全大检查，重点检查安全工器具和现场作业。</p>"));
        // The date and the font size attribute come from the server's record and the template.
        assertTrue(html, html.contains("2024-04-01"));
        assertTrue(html, html.contains("size=\"3\""));
        // No "{" left in the page means every template placeholder was replaced.
        assertFalse(html, html.contains("{"));
    }

    @Test
    public void givenBodyIsShownWithoutRequestAndAFailedFetchIsATip() {
        NewsInfo given = new NewsInfo();
        given.id = 99;
        given.title = "通知";
        given.content = "<p>正文</p>";
        // A given body is already in the page straight after setup, with no waiting, because no
        // request is made.
        assertTrue(page(open(given)).contains("<p>正文</p>"));

        NewsInfo missing = new NewsInfo();
        missing.id = 99;
        missing.title = "通知";
        DetailWebActivity activity = open(missing);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // news 99 does not exist: only the page without a body asked for it
        assertEquals("出错啦:新闻不存在", ShadowToast.getTextOfLatestToast());
        // Only one toast was shown in total, so the page that was given a body raised none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(page(activity));
    }
}
