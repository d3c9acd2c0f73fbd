/*
 * Builds NewsListActivity on a fresh StubServer and switches to its third tab. It reads that tab's
 * page from the private pages list, waits for the server's articles, checks the count and the
 * first title, and waits for the pager to finish sliding. It then taps the first row and builds
 * NewsActivity from the recorded intent to check the title and source it shows.
 */
package com.galnero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aldelix.lib.choose.fragment.HomeStart;
import com.galnero.R;
import com.galnero.view.NewsListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import cn.ixrelia.fytpersonal.Tap;
import stubserver.StubServer;

/** The article list and one article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsListActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = new StubServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newsListShowsTheServersArticlesAndOpensOne() throws Exception {
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        // the "news" tab: the server's articles of its first category
        Tap.tap(((android.view.ViewGroup) news.findViewById(R.id.fixedtabs)).getChildAt(2));
        // pages is private, so it is read by reflection. Its element 2 is the page for the tab
        // tapped above.
        java.lang.reflect.Field pages = NewsListActivity.class.getDeclaredField("pages");
        pages.setAccessible(true);
        NewsListView page = (NewsListView) ((java.util.List<?>) pages.get(news)).get(2);
        ListView list = page.getView2().findViewById(R.id.lv_news);
        // Footer views are not articles, so they are left out of the count.
        HomeStart.await(() -> list.getCount() - list.getFooterViewsCount() > 0);
        ListAdapter rows = list.getAdapter();
        // the server holds four market reports (two in Beijing), newest first
        assertEquals(4, list.getCount() - list.getFooterViewsCount());
        android.view.View first = rows.getView(0, null, list);
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        // Newest first, so row 0 holds this title.
        assertEquals("北京楼市月报：成交量稳中有升", title);

        ViewPager pager = news.findViewById(R.id.viewpager);
        HomeStart.await(() -> {
            pager.computeScroll(); // a frame of the page's slide
            // The slide is done when scrollX equals two pages plus their margins. For a width of
            // 1080 and margin 0, that is 2 × 1080 = 2160.
            return pager.getScrollX() == 2 * (pager.getWidth() + pager.getPageMargin());
        });
        Tap.save(news, "news");
        // Taps the first laid-out child, which needs the page in place; hence the wait for the
        // slide above.
        Tap.tap(list.getChildAt(0));
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        // The article screen shows the same title as the row it was opened from.
        assertEquals(title, ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("来源：北京晚报", ((TextView) article.findViewById(R.id.tv_source)).getText().toString()); // the article's own source
    }

}
