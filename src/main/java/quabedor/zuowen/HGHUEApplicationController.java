/*
 * Holds app-wide values: a re-ask interval of 30 × 60 × 1000 = 1,800,000 ms, and a daily unlock
 * count parsed once at class load from GKeys, so "3" gives 3. It also keeps a static handle to the
 * Application, set in onCreate, and the activity registered to play ads.
 */
package quabedor.zuowen;

import android.app.Activity;
import android.app.Application;

import quabedor.zuowen.utils.GKeys;

public class HGHUEApplicationController extends Application {
    //距上次解锁超过这个间隔（毫秒）后再次弹窗
    public static long shijanjiange = 30 * 60 * 1000L;
    //每天可解锁的次数
    public static int total_value = Integer.parseInt(GKeys.getfirststatus());

    private static HGHUEApplicationController instance;
    private Activity mActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until the Application's onCreate has run.
     */
    public static HGHUEApplicationController getInstance() {
        return instance;
    }

    //播放广告的界面
    public Activity getAdActivity() {
        return mActivity;
    }

    public void setAdActivity(Activity activity) {
        mActivity = activity;
    }
}
