/*
 * Tests the sites grid and the web screen it opens. The grid is expected to hold 48 sites, with
 * Facebook first and Meetup last, and a tap should start FirstMessengerWebView with the site's URL
 * in the "name" extra. The web screen is built straight from such an intent and checked for
 * loading the URL, keeping link loads in its own WebView and closing on its back control.
 */
package com.message.messe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.message.messe.acticity.FirstMessengerWebView;
import com.message.messe.acticity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SitesPageTest {

    @Test
    public void showsTheSitesAndOpensTheTappedOne() throws Exception {
        MainActivity activity = Host.startMain(1, 0).get();
        GridView grid = activity.findViewById(R.id.gv);

        assertEquals(48, grid.getAdapter().getCount());
        // getView gets no convertView, so a fresh row is built even for a position that is off
        // screen.
        TextView name = grid.getAdapter().getView(47, null, grid).findViewById(R.id.tv);
        assertEquals("Meetup", name.getText().toString());

        // The clicked view is null, so this works only while the page's item listener uses the
        // position and not the view.
        grid.performItemClick(null, 0, 0);
        // Each getNextStartedActivity call takes the next started intent off the queue, so the two
        // reads pair with the two clicks in order.
        Intent first = shadowOf(activity).getNextStartedActivity();
        grid.performItemClick(null, 47, 47);
        Intent last = shadowOf(activity).getNextStartedActivity();

        assertEquals(FirstMessengerWebView.class.getName(), first.getComponent().getClassName());
        assertEquals("https://www.facebook.com/", first.getStringExtra("name"));
        assertEquals("https://www.meetup.com/", last.getStringExtra("name"));
    }

    @Test
    public void webViewLoadsTheSiteFollowsLinksAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstMessengerWebView.class)
                .putExtra("name", "https://vimeo.com/");
        FirstMessengerWebView screen = Robolectric.buildActivity(FirstMessengerWebView.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.wb);

        assertEquals("https://vimeo.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Returning true means the client handled the URL itself. The next check shows it was
        // loaded in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://vimeo.com/channels"));
        assertEquals("https://vimeo.com/channels", shadowOf(webView).getLastLoadedUrl());

        screen.findViewById(R.id.fanhui).performClick();
        assertTrue(screen.isFinishing());
    }
}
