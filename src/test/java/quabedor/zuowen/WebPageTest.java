/*
 * Checks, for both web tabs, what the WebViewClient and WebChromeClient set on each page's WebView
 * do when called directly. Each test first unlocks the tab through HGHUVaTabActivityTest's
 * helpers, which leaves the activity and WebView in fields. It then feeds the clients addresses
 * and events and asserts on the responses, started intents, orientation, visibility and toasts.
 */
package quabedor.zuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quabedor.zuowen.HGHUVaTabActivityTest.back;
import static quabedor.zuowen.HGHUVaTabActivityTest.lastUrl;
import static quabedor.zuowen.HGHUVaTabActivityTest.page;
import static quabedor.zuowen.HGHUVaTabActivityTest.unlocked;
import static quabedor.zuowen.HGHUVaTabActivityTest.webView;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the clients that each page sets on its WebView do, for both pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private HGHUVaTabActivity activity;
    private WebView web;

    /**
     * Unlocks the tab and keeps its activity and WebView in the fields that the other helpers and
     * tests read.
     */
    private WebViewClient client(int index) {
        activity = unlocked(index);
        web = webView(activity, index);
        return shadowOf(web).getWebViewClient();
    }

    private WebChromeClient chrome(int index) {
        // Called for its side effect of filling the activity and web fields.
        client(index);
        return shadowOf(web).getWebChromeClient();
    }

    @Test
    public void adRequestsGetThePlaceholderOrNothingAndTheRestGoThrough() throws Exception {
        for (int index = 1; index <= 2; index++) {
            WebViewClient client = client(index);
            // An ad image address must get a PNG response with data, and an ad host address an
            // empty response with no type or stream. An ordinary address gets null, so the WebView
            // fetches it itself.
            WebResourceResponse image = client.shouldInterceptRequest(web, "http://POS.baidu.com/s?id=1.png");
            assertEquals("image/png", image.getMimeType());
            assertTrue(image.getData().read() >= 0);
            WebResourceResponse blocked = client.shouldInterceptRequest(web, "http://hm.baidu.com/hm.js");
            assertNull(blocked.getMimeType());
            assertNull(blocked.getData());
            assertNull(client.shouldInterceptRequest(web, "http://m.leleketang.com/zuowen/a.css"));
        }
    }

    @Test
    public void linksAreSwallowedOpenedOutsideOrLoadedInThePage() {
        for (int index = 1; index <= 2; index++) {
            WebViewClient client = client(index);
            // App schemes and the listed host are swallowed: the call returns true and no activity
            // is started.
            assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
            assertTrue(client.shouldOverrideUrlLoading(web, "qingtingfm://app:open"));
            assertTrue(client.shouldOverrideUrlLoading(web, "http://www.yygjuu.club/hmwwxx/1"));
            assertNull(shadowOf(activity).getNextStartedActivity());
            // This scheme is handed on as an ACTION_VIEW intent carrying the same address.
            assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/chat"));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("weixin://dl/chat", view.getDataString());
            // False lets the WebView load an ordinary page itself.
            assertFalse(client.shouldOverrideUrlLoading(web, "https://m.leleketang.com/zuowen/1.html"));
        }
    }

    @Test
    public void fullScreenVideoTurnsToLandscapeAndBackLeavesIt() {
        for (int index = 1; index <= 2; index++) {
            WebChromeClient chrome = chrome(index);
            View video = new View(activity);
            boolean[] hidden = {false};
            // Going full screen must turn the activity to landscape, show the video container and
            // hide the WebView.
            chrome.onShowCustomView(video, () -> hidden[0] = true);
            View videoView = page(activity, index).getView().findViewById(R.id.video_view);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
            assertEquals(View.VISIBLE, videoView.getVisibility());
            assertEquals(View.GONE, web.getVisibility());
            assertNotNull(chrome.getDefaultVideoPoster());

            // Back while in full screen is consumed: it calls the hide callback, returns to
            // portrait and restores the WebView, without opening the quit dialog.
            assertTrue(back(activity));
            assertTrue(hidden[0]);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
            assertEquals(View.GONE, videoView.getVisibility());
            assertEquals(View.VISIBLE, web.getVisibility());
            assertNull(HGHUVaTabActivityTest.dialog());
        }
    }

    @Test
    public void pageEventsToastHideCancelShowTheTabsAndInjectTheCleanUp() {
        for (int index = 1; index <= 2; index++) {
            WebChromeClient chrome = chrome(index);
            boolean[] done = {false};
            // An alert is shown as a toast and confirmed at once, so the result is reported done.
            assertTrue(chrome.onJsAlert(web, "http://a", "你好", new JsResult(result -> done[0] = true)));
            assertEquals("你好", ShadowToast.getTextOfLatestToast());
            assertTrue(done[0]);

            // A progress change loads a javascript: url that starts a repeating page script.
            chrome.onProgressChanged(web, 50);
            assertEquals("javascript:setInterval(hideOther,100);", lastUrl(activity, index));

            WebViewClient client = shadowOf(web).getWebViewClient();
            // The tabs are hidden first so that the finished page visibly restores them.
            activity.tabLayout.setVisibility(View.GONE);
            client.onPageFinished(web, "http://a");
            assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());

            boolean[] cancelled = {false};
            // An SSL error must cancel the load.
            client.onReceivedSslError(web, new SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[0] = true;
                }
            }, null);
            assertTrue(cancelled[0]);

            // A load error hides the WebView, and a new page start shows it again.
            client.onReceivedError(web, -2, "offline", "http://a");
            assertEquals(View.GONE, web.getVisibility());
            client.onPageStarted(web, "http://a", null);
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    @Test
    public void theConfigStringSetsTheTopSwitch() {
        WebViewClient client = client(1);
        HGHDongmanFragment dongman = (HGHDongmanFragment) page(activity, 1);
        // Passing "0,1,0" with separator "," and then calling init_allvalue must make a finished
        // page hide the tab strip.
        dongman.GUVStringSplit("0,1,0", null, ",");
        dongman.init_allvalue();
        client.onPageFinished(web, "http://a");
        assertEquals(View.GONE, activity.tabLayout.getVisibility());

        client = shadowOf(webView(activity, 2)).getWebViewClient();
        HGHKRQTJFragment krqtj = (HGHKRQTJFragment) page(activity, 2);
        // With separator ";" and all ones, a finished page leaves the tabs shown.
        krqtj.GUVStringSplit("1;1;1", null, ";");
        krqtj.init_allvalue();
        client.onPageFinished(web, "http://a");
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
    }
}
