/*
 * Drives the first three user jobs through real activities against the backend replacement set up
 * in AppTestBase. It goes from the splash screen to the main screen's tabs, through the article
 * list and headline pager, including a locally inserted article and a pull to refresh after the
 * store is emptied, and into an article's detail screen. Robolectric does no layout by itself, so
 * the helpers measure and lay out views before rows are read or clicked. Each wait polls the main
 * looper, because the articles arrive from the app's own threads.
 */
package com.drareza.dirnarkoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drareza.dirnarkoba.ui.SplashScreenActivity;
import com.drareza.dirnarkoba.ui.details.artikel.ArtikelDetailActivity;
import com.drareza.dirnarkoba.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 3: open the app, browse the articles, read one. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest extends AppTestBase {

    /**
     * The width is exactly 1080 and the height at most 20000, so the list lays out all its rows.
     * Without this, findViewHolderForAdapterPosition returns null for rows that were never laid
     * out.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /**
     * Throws a NullPointerException if the position has no laid-out row or the row has no view
     * with that id.
     */
    static String rowText(RecyclerView list, int position, int id) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * SwipeRefreshLayout offers no getter for its listener, so the private field is read. Calling
     * onRefresh on it acts like a user's pull without any touch events.
     */
    static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void openTheApp_splashLeadsToMainWithThreeTabs() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The splash starts the main screen after some delay or work, so the test waits for the
        // started intent instead of reading it at once.
        waitUntil("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        TabLayout tabs = main.findViewById(R.id.tl_main);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Artikel", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void browseArticles_publishedOnesShowInPagerAndList() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_artikel_list);
        // The backend's first page gives the list 7 articles. The headline pager shows 5 of them.
        waitUntil("the articles", () -> list.getAdapter().getItemCount() == 7);
        ViewPager headline = main.findViewById(R.id.vp_artikel_headline);
        assertEquals(5, headline.getAdapter().getCount());
        // newest first, with its date
        assertEquals("Kegiatan Penyuluhan di Sekolah", rowText(list, 0, R.id.tv_al_title));
        assertFalse(rowText(list, 0, R.id.tv_al_date).isEmpty());
        // a newer article comes in while the headline pages are shown: they show it
        app.artikelRepo().inserts(Collections.singletonList(RulesTest.artikel(100, "1", System.currentTimeMillis())));
        waitUntil("the newer article", () -> list.getAdapter().getItemCount() == 8);
        List<String> pages = new ArrayList<>();
        // Only the headline pages the pager has created as child views are read. The check is that
        // the new article is among them.
        for (int i = 0; i < headline.getChildCount(); i++) {
            pages.add(((TextView) headline.getChildAt(i).findViewById(R.id.tv_ha_title)).getText().toString());
        }
        assertTrue(pages.toString(), pages.contains("Artikel 100"));

        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_artikel);
        // Emptying the local store must empty the list first. Otherwise the check after the
        // refresh could pass on the old rows.
        app.artikelRepo().destroy();
        waitUntil("an empty list", () -> list.getAdapter().getItemCount() == 0);
        refreshListener(refresh).onRefresh();
        // The refresh indicator must also stop, so the wait fails if the refresh never ends.
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 7 && !refresh.isRefreshing());
    }

    @Test
    public void readAnArticle_showsContentAndOtherArticles() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.rv_artikel_list);
        waitUntil("the articles", () -> list.getAdapter().getItemCount() == 7);
        layout(list);
        // The click needs the laid-out row, so layout runs first. The started intent is taken
        // next, and taking it also removes it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ArtikelDetailActivity.class.getName(), detail.getComponent().getClassName());

        ArtikelDetailActivity activity = start(ArtikelDetailActivity.class, detail);
        TextView content = activity.findViewById(R.id.tv_ad_artikel);
        RecyclerView related = activity.findViewById(R.id.rv_ad_list);
        waitUntil("the content", () -> content.getText().length() > 0 && related.getAdapter().getItemCount() > 0);
        // The detail screen shows the title of the row that was tapped.
        assertEquals(rowText(list, 1, R.id.tv_al_title), ((TextView) activity.findViewById(R.id.tv_ad_title)).getText().toString());
        assertEquals(5, related.getAdapter().getItemCount());
    }
}
