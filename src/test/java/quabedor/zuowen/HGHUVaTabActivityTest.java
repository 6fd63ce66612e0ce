/*
 * Drives the tab activity under Robolectric to check the unlock gate on the two web tabs. It
 * covers the tip dialog, cancel returning to the study tab, OK leading through the posted ad
 * reward to the page load, and the per-day counters and unlock times kept in shared preferences.
 * It also checks the no-network toast and back handling. Static helpers select tabs, press dialog
 * buttons and idle the main looper after each step, so posted work has run before asserting;
 * WebPageTest reuses them.
 */
package quabedor.zuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, the unlock dialog and its daily counter, no network, and the back key. */
@RunWith(RobolectricTestRunner.class)
public class HGHUVaTabActivityTest {
    static final String TEN_URL = "http://m.leleketang.com/zuowen/";
    static final String NICE_URL = "http://zw.chazidian.com/";

    /**
     * Idles after setup so work posted during creation, such as page loads, has finished.
     */
    static HGHUVaTabActivity start() {
        HGHUVaTabActivity activity = Robolectric.buildActivity(HGHUVaTabActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tab(HGHUVaTabActivity activity, int index) {
        activity.tabLayout.getTabAt(index).select();
        idle();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Clicks inside the showing dialog; with none showing it throws.
     */
    static void click(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    static WebView webView(HGHUVaTabActivity activity, int index) {
        return page(activity, index).getView().findViewById(R.id.video_webview);
    }

    static Fragment page(HGHUVaTabActivity activity, int index) {
        // Index 1 means HGHDongmanFragment and any other index HGHKRQTJFragment; the fragment is
        // found in the fragment manager, not by pager position.
        Class<?> type = index == 1 ? HGHDongmanFragment.class : HGHKRQTJFragment.class;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * From a fresh start, switching to a web tab shows the dialog, and pressing OK plays the ad,
     * whose reward loads that tab's page.
     */
    static HGHUVaTabActivity unlocked(int index) {
        HGHUVaTabActivity activity = start();
        tab(activity, index);
        click(R.id.textview_ok);
        return activity;
    }

    static boolean back(HGHUVaTabActivity activity) {
        // Calls onKeyDown directly with only a down event, bypassing the normal key dispatch path.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static String lastUrl(HGHUVaTabActivity activity, int index) {
        return shadowOf(webView(activity, index)).getLastLoadedUrl();
    }

    private static SharedPreferences prefs() {
        // The preferences file the app keeps its day keys, counters and unlock times in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
    }

    //the app's own clock and calendar, as Robolectric runs it
    private static String today() {
        Calendar calendar = Calendar.getInstance();
        // The tests expect stored day keys to equal this string: year, month counted from 1, and
        // day joined as plain numbers without padding.
        return "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void startShowsThreeTabsOnTheStudyPage() {
        HGHUVaTabActivity activity = start();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.tabLayout.getTabAt(0).isSelected());
        assertNull(dialog());
    }

    @Test
    public void gateShowsTheTipAndCancelReturnsToTheStudyPage() {
        HGHUVaTabActivity activity = start();
        for (int index = 1; index <= 2; index++) {
            tab(activity, index);
            // The tip must mention watching a video ad, and cancelling must leave that tab with no
            // url loaded.
            assertTrue(((TextView) dialog().findViewById(R.id.tip)).getText().toString().contains("观看一段视频广告"));
            click(R.id.textView_canel);
            assertNull(dialog());
            assertEquals(0, activity.viewPager.getCurrentItem());
            assertNull(lastUrl(activity, index));
        }
    }

    @Test
    public void okPlaysTheVideoAndItsRewardLoadsThePage() {
        HGHUVaTabActivity activity = unlocked(1);
        assertNull(dialog());
        assertEquals(TEN_URL, lastUrl(activity, 1));
        // One unlock from the daily total of 3 leaves "2".
        assertEquals("2", prefs().getString("tencishuvalue", null));
        assertEquals(today(), prefs().getString("tenriqi", null));
        // Unlocking tab 1 records an unlock time under starttime2.
        assertTrue(prefs().getLong("starttime2", 0) > 0);

        tab(activity, 2);
        click(R.id.textview_ok);
        assertEquals(NICE_URL, lastUrl(activity, 2));
        assertEquals("2", prefs().getString("nicecishuvalue", null));
        assertEquals(today(), prefs().getString("niceriqi", null));
    }

    @Test
    public void withinTheIntervalThePageLoadsWhenCreatedAndAsksNothing() {
        // Today's day keys and unlock times of now put both tabs inside the interval, so both
        // pages load at creation and switching asks nothing.
        prefs().edit().putString("tenriqi", today()).putString("niceriqi", today()).putLong("starttime2", System.currentTimeMillis())
                .putLong("starttime1", System.currentTimeMillis()).commit();
        HGHUVaTabActivity activity = start();
        assertEquals(TEN_URL, lastUrl(activity, 1));
        assertEquals(NICE_URL, lastUrl(activity, 2));
        tab(activity, 1);
        assertNull(dialog());
    }

    @Test
    public void aUsedUpDayShowsNoDialogAndANewDayResetsTheCounter() {
        // A counter of "0" under today's day key means the day is used up, so neither tab shows a
        // dialog.
        prefs().edit().putString("tenriqi", today()).putString("niceriqi", today()).putString("tencishuvalue", "0")
                .putString("nicecishuvalue", "0").commit();
        HGHUVaTabActivity activity = start();
        tab(activity, 1);
        assertNull(dialog());
        tab(activity, 2);
        assertNull(dialog());

        // An older day key makes the next switch count as a new day, which shows the dialog again
        // and refills the counter to total_value.
        prefs().edit().putString("tenriqi", "20001231").putString("mtenCirDialog", "0").commit();
        tab(activity, 1);
        assertTrue(dialog().isShowing());
        assertEquals(String.valueOf(HGHUEApplicationController.total_value), prefs().getString("tencishuvalue", null));
    }

    @Test
    public void lastUnlockOfTheDayClosesTheGateForThatDay() {
        // With one unlock left, using it drops the counter to "0" and stores "0" under
        // mtenCirDialog.
        prefs().edit().putString("tenriqi", today()).putString("tencishuvalue", "1").putString("jdjmcishuvalue", "1").commit();
        unlocked(1);
        assertEquals("0", prefs().getString("mtenCirDialog", null));
        assertEquals("0", prefs().getString("tencishuvalue", null));
    }

    @Test
    public void noNetworkShowsTheToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the reward must show the toast and load nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        HGHUVaTabActivity activity = unlocked(2);
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertNull(lastUrl(activity, 2));
    }

    @Test
    public void backOnAPageWithNoHistoryAsksToQuitAndCancelCloses() {
        for (int index = 1; index <= 2; index++) {
            HGHUVaTabActivity activity = unlocked(index);
            // With no page history, back is consumed and opens the quit dialog, whose OK view
            // shows the quit string.
            assertTrue(back(activity));
            assertEquals(getString(R.string.quit), ((TextView) dialog().findViewById(R.id.textview_ok)).getText());
            click(R.id.textView_canel);
            assertNull(dialog());
            // Cancel closes the quit dialog and keeps the activity running.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void backGoesBackInThePageHistoryAndTheDetailPagesReloadTheFirst() {
        for (int index = 1; index <= 2; index++) {
            HGHUVaTabActivity activity = unlocked(index);
            WebView web = webView(activity, index);
            String first = lastUrl(activity, index);
            // The history becomes first, a, b, so one back lands on a with one goBack call.
            shadowOf(web).pushEntryToHistory(first);
            shadowOf(web).pushEntryToHistory("http://m.example.com/a");
            shadowOf(web).pushEntryToHistory("http://m.example.com/b");
            back(activity);
            assertEquals("http://m.example.com/a", web.getUrl());
            // A detail-page url on top makes the next back reload the first url instead of going
            // back, so goBack stays at one call.
            shadowOf(web).pushEntryToHistory("http://shop.example.com/msite/prd/detail.html?id=1");
            back(activity);
            assertEquals(first, lastUrl(activity, index));
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertNull(dialog());
        }
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
