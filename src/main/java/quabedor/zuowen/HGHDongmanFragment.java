/*
 * Hosts a WebView page in a tab that is gated behind a daily counter and a rewarded-video dialog,
 * persisting its state in the "SamSarah" SharedPreferences as strings (mtenCirDialog,
 * tencishuvalue, jdjmcishuvalue, tenriqi) and a long (starttime2). Each time the tab becomes
 * visible, setUserVisibleHint calls cunchudate to roll the day over or lock the page, then shows
 * the dialog when the wait interval has passed. Confirming the dialog starts an ad whose
 * completion callback runs entryrqyemian, which decrements the counter, stores today's date and
 * loads the page. Two inner clients handle page loading: GUVxWebChromeClient injects
 * element-hiding scripts and manages fullscreen video, and GVxWebViewClientent blocks or replaces
 * ad requests and reroutes non-web URL schemes. onKeyDown must be called by the hosting activity
 * for back presses to reach the custom view, the history and the quit dialog.
 */
package quabedor.zuowen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.util.Calendar;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chuanshanjia.CsjConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import quabedor.zuowen.utils.GKeys;
import quabedor.zuowen.utils.GNetworkUtils;

/**
 * Fragment whose WebView, fullscreen container and gate state all live in the fields below; the
 * inner clients read and write these fields directly.
 */
public class HGHDongmanFragment extends Fragment {
    private WebView HGUVvideowebview;
    /**
     * Non-null only while a page video is in fullscreen; onKeyDown and onHideCustomView use it as
     * the fullscreen flag.
     */
    private View HGUVxCustomView;
    private WebChromeClient.CustomViewCallback HGUVxCustomViewCallback;
    private FrameLayout videoview;
    private GUVxWebChromeClient HGUVxwebchromeclient;
    private HGHUVaTabActivity GUmActivity;
    private String UVgetstr ;
    /**
     * Set from GKeys.gettenurl() in onCreateView; onProgressChanged tests it for host names once
     * HGUsubhttpurl is non-null.
     */
    String httpurl=null;
    /**
     * Lower-cased URL of the most recent intercepted request, written from shouldInterceptRequest;
     * it stays null until the first request passes through.
     */
    String HGUsubhttpurl=null;
    /**
     * Filled by GUVStringSplit and read by position in init_allvalue.
     */
    ArrayList<String> list=new ArrayList<>();
    /**
     * Mirrors the stored "mtenCirDialog" string: 0 means the page opens without the ad dialog, 1
     * means the dialog may be required.
     */
    private int mtenCirDialog=1;
    /**
     * Remaining unlocks for the current day; entryrqyemian decrements it after each rewarded
     * video.
     */
    int tencishuvalue=1;
    /**
     * Set just before loading the first history entry so that doUpdateVisitedHistory wipes the
     * back stack once, leaving that page as the only entry.
     */
    boolean needClearHistory = false;
    /**
     * Read in onPageFinished to show or hide the activity's tab bar; init_allvalue may overwrite
     * it from list.
     */
    private int GUVtop_showturnoff=1;//1--显示，0--不显示
    private int GUVbutton_showturnoff=0;//1--显示，0--不显示
    /**
     * Millisecond timestamp of the last confirmed ad dialog; elapsed time since it is compared
     * with HGHUEApplicationController.shijanjiange.
     */
    long starttime2=0;
    /**
     * Controls whether fullscreen video rotates the activity; onShowCustomView and
     * onHideCustomView both test it so the rotation is undone symmetrically.
     */
    private Boolean UVislandport=true;//垂直状态--true

    Handler HGUVhandlerone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The layout must supply both video_view (fullscreen container) and video_webview, since
        // both are dereferenced without null checks.
        View rootView = inflater.inflate(R.layout.subfragment, container,
                false);
        videoview=rootView.findViewById(R.id.video_view);
        HGUVvideowebview=rootView.findViewById(R.id.video_webview);
        // Wide viewport together with overview mode makes the page fit the screen width, while
        // setSupportZoom(false) turns off zoom despite the built-in controls.
        WebSettings mUVwebSettings =HGUVvideowebview.getSettings();
        mUVwebSettings.setBuiltInZoomControls(true);
        mUVwebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mUVwebSettings.setUseWideViewPort(true);
        mUVwebSettings.setLoadWithOverviewMode(true);
        mUVwebSettings.setSavePassword(true);
        mUVwebSettings.setSaveFormData(true);
        mUVwebSettings.setJavaScriptEnabled(true);
        //启用地理定位
        mUVwebSettings.setGeolocationEnabled(true);
        //设置定位的数据库路径
        mUVwebSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        mUVwebSettings.setDomStorageEnabled(true);
        mUVwebSettings.setSupportZoom(false);
        mUVwebSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        // Mixed-content compatibility mode lets HTTPS pages load some HTTP subresources; the
        // setting only exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            HGUVvideowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // Allows page video and audio to start without a tap, which the fullscreen video handling
        // relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            HGUVvideowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        HGUVxwebchromeclient = new GUVxWebChromeClient();
        HGUVvideowebview.setWebChromeClient(HGUVxwebchromeclient);
        // The anonymous subclass keeps the ad interception and URL rerouting of
        // GVxWebViewClientent and adds visibility, SSL and history handling.
        HGUVvideowebview.setWebViewClient(new GVxWebViewClientent() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView on a load error; onKeyDown then consumes back presses without
                // navigating until onPageStarted makes it visible again.
                HGUVvideowebview.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                HGUVvideowebview.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler GUhandler, SslError error) {
                // Cancelling makes any page with an invalid certificate fail to load instead of
                // proceeding.
                GUhandler.cancel();// 证书无效时不加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // With the default value 1 the activity's tab bar reappears after every finished
                // page load.
                if(GUVtop_showturnoff==1) {
                    GUmActivity.tabLayout.setVisibility(View.VISIBLE);
                }else {
                    GUmActivity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }



            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

                super.doUpdateVisitedHistory(view, url, isReload);
                // The flag is cleared before clearHistory so the wipe happens only once per
                // back-to-start navigation.
                if (needClearHistory) {
                    needClearHistory = false;
                    HGUVvideowebview.clearHistory();
                }
            }
        });
        // A missing "mtenCirDialog" reads as "1", and a stored value that is not an integer makes
        // parseInt throw NumberFormatException here.
        SharedPreferences sf = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        mtenCirDialog =Integer.parseInt(sf.getString("mtenCirDialog", "1"));
        httpurl=GKeys.gettenurl();
        //读取上次记录的时间点
        starttime2=sf.getLong("starttime2",0);
        // The page loads at once only when unlocked (0) or when the last ad confirmation is more
        // recent than the interval; otherwise it waits for entryrqyemian. After a day rollover
        // starttime2 is 0, so the elapsed time is the whole epoch and nothing loads until an ad is
        // watched.
        if (mtenCirDialog==0||(mtenCirDialog==1&&(System.currentTimeMillis()-starttime2)<HGHUEApplicationController.shijanjiange)) {
            HGUVvideowebview.loadUrl("http://" + GKeys.gettenurl());
        }
        return rootView;
    }

    //存储数据
    void cunchudate(){
        // Builds the day key and compares it with the stored "tenriqi" so the unlock counter
        // resets on a new day; the result is written back as "mtenCirDialog" for
        // setUserVisibleHint to read.
        Calendar mCalendar = Calendar.getInstance();
        int year1=mCalendar.get(java.util.Calendar.YEAR);
        int month1=mCalendar.get(java.util.Calendar.MONTH)+1;
        int day1=mCalendar.get(java.util.Calendar.DAY_OF_MONTH)  ;
        // Year, month and day are concatenated without padding, so a month index of 0 becomes "1"
        // and the key length varies with the date.
        tenriqi=Integer.toString(year1)+Integer.toString(month1)+Integer.toString(day1);
        SharedPreferences sf = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        dangtianriqi=sf.getString("tenriqi", "0");
        // Missing data reads as 1, so a first run counts as having unlocks left.
        tencishuvalue=Integer.parseInt(sf.getString("tencishuvalue", "1"));//初始的时候就是1，没有数据的时候

        // Same day with no unlocks left: the gate is switched off so the page loads freely for the
        // rest of the day.
        if(tenriqi.equals(dangtianriqi)&&(tencishuvalue==0)){
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("mtenCirDialog","0");
            editor.commit();
        }else if(!tenriqi.equals(dangtianriqi)){
            //日期已变化，重置计数器
            tencishuvalue=HGHUEApplicationController.total_value;//初始化的时候直接赋值
            // New day: the counter takes the application-wide total and starttime2 is reset to 0,
            // forcing the dialog on the next check.
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("tencishuvalue",String.valueOf(tencishuvalue));
            editor.putString("mtenCirDialog","1");
            editor.putLong("starttime2",0);//初始给他赋值0
            editor.commit();
        }else {
            // Same day with unlocks remaining keeps the dialog enabled.
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("mtenCirDialog","1");
            editor.commit();
        }

    }
    /**
     * Both are written by cunchudate and then read in setUserVisibleHint, so cunchudate must run
     * first or they stay null.
     */
    String dangtianriqi;
    String tenriqi;
    /**
     * Runs the gate each time this page of the ViewPager becomes visible; getActivity() must be
     * attached or the preferences calls fail.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // cunchudate rewrites "mtenCirDialog", so the value is re-read afterwards instead of
            // trusting the field.
            cunchudate();
            SharedPreferences sf = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            mtenCirDialog =Integer.parseInt(sf.getString("mtenCirDialog", "1"));
            //如果当前日期未更新，则使用 jdjmcishuvalue 这个计数器
            if (!tenriqi.equals(dangtianriqi)) {
                // On a new day the counter comes from the remote status value; otherwise it
                // continues from "jdjmcishuvalue" saved by entryrqyemian.
                tencishuvalue=Integer.parseInt(GKeys.getfirststatus());
            }else {
                tencishuvalue=Integer.parseInt(sf.getString("jdjmcishuvalue", "1"));
            }


            String cishu = "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";
            starttime2= sf.getLong("starttime2",0);
            //距上次记录的时间超过间隔时弹窗
            if(mtenCirDialog==1&&(System.currentTimeMillis()-starttime2)>HGHUEApplicationController.shijanjiange){
                // The dialog appears only while the gate is on and more than shijanjiange
                // milliseconds have passed since the last confirmation; within the interval the
                // page is already loaded by onCreateView or entryrqyemian.
                showCirformDialog(cishu);
            }else {//网络不给力，检查网络
                // Without a dialog to show, the only feedback is a network warning when no
                // connection is available.
                if (GNetworkUtils.isNetworkAvailable(getActivity()) == false) {//无网络
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Expects list to hold at least three entries when non-empty: index 0 sets the top bar flag
     * and index 2 the bottom flag; fewer entries throw IndexOutOfBoundsException.
     */
    public void init_allvalue(){
        if(list.size()>0) {
            GUVtop_showturnoff = Integer.parseInt(list.get(0)); //网页的顶部状态栏是否显示
            GUVbutton_showturnoff = Integer.parseInt(list.get(2));//底部的开关是否显示
        }
    }

    /**
     * Appends the pieces of sourceStr split by the regular expression regex to list; repeated
     * calls accumulate, so init_allvalue keeps reading the first call's values. String.split drops
     * trailing empty pieces.
     */
    public void GUVStringSplit(String sourceStr, String[] sourceStrArray, String regex) {
        String[] sourceStrArray1 = sourceStr.split(regex);
        for (int i = 0; i < sourceStrArray1.length; i++) {
            list.add(sourceStrArray1[i]);
            System.out.println(sourceStrArray1[i]);
        }
    }

    /**
     * Reports fullscreen state from the stored custom view.
     */
    public boolean GUVinCustomView() {
        return HGUVxCustomView != null;
    }

    /**
     * Delegates to the chrome client so the same teardown runs as when the page exits fullscreen
     * itself.
     */
    public void GUVhideCustomView() {
        HGUVxwebchromeclient.onHideCustomView();
    }

    // 监听点击返回按钮
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled in priority order: leave fullscreen video, then navigate history, then
        // ask to quit; every back press returns true, so the activity never handles it itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (GUVinCustomView()) {
                GUVhideCustomView();
                return true;
            } else if (HGUVvideowebview.canGoBack()) {
                // While the WebView is hidden after a load error the press is consumed and nothing
                // navigates.
                if (HGUVvideowebview.getVisibility() != View.GONE) {
                    WebBackForwardList mwebbackforwardlist = HGUVvideowebview.copyBackForwardList();
                    String currentUrl = mwebbackforwardlist.getItemAtIndex(mwebbackforwardlist.getCurrentIndex()).getUrl();
                    // For the URL patterns tested here, back jumps to the first history entry
                    // instead of one step, and needClearHistory makes that entry the only one
                    // left, so the next back opens the quit dialog.
                    if(currentUrl.contains("tv.cctv.com/v/v3")||currentUrl.contains("tv.cctv.com/v/vs5")){//返回到网页前点击返回关闭该视频

                        needClearHistory = true;
                        HGUVvideowebview.loadUrl(mwebbackforwardlist.getItemAtIndex(0).getUrl());
                    }else if(currentUrl.contains("msite/prd/detail.html")){
                        needClearHistory = true;
                        HGUVvideowebview.loadUrl(mwebbackforwardlist.getItemAtIndex(0).getUrl());
                    }else {
                        HGUVvideowebview.goBack();
                    }
                }
                return true;
            } else {
                // With no history left, quitting is confirmed through a dialog instead of closing
                // the activity directly.
                showQuitDialog();

                return true;


            }
        }
        return false;
    }

    //退出时弹出的提示框
    HGHUQuitDialog GmQuitDialog;
    /**
     * Builds a non-cancelable dialog where cancel just dismisses it and OK ends the whole process
     * through System.exit(0).
     */
    private void showQuitDialog() {
        View vphone = this.getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        GmQuitDialog = new HGHUQuitDialog(getActivity(), 0, 0, vphone, R.style.MyUsualDialog, new HGHUQuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.textView_canel:

                        GmQuitDialog.cancel();
                        break;
                    case R.id.textview_ok:
                        System.exit(0);
                        break;

                }
            }
        });

        // Non-cancelable, so only the two buttons can close it.
        GmQuitDialog.setCancelable(false);
        GmQuitDialog.show();
    }

    //填写弹窗子
    HGHCirformDialog mCirformDialog;
    /**
     * Shows the text t in a non-cancelable unlock dialog: cancel leaves the tab, OK starts the
     * rewarded video flow.
     */
    private void showCirformDialog(String t) {
        View vphone = this.getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
        TextView mTextView =   vphone.findViewById(R.id.tip) ;
        mTextView.setText(t);

        mCirformDialog = new HGHCirformDialog(getActivity(), 0, 0, vphone, R.style.MyUsualDialog, new HGHCirformDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    // Refusing switches the ViewPager to its first page so the locked page is left
                    // behind.
                    case R.id.textView_canel:

                        mCirformDialog.cancel();
                        GUmActivity.viewPager.setCurrentItem(0);
                        break;
                    case R.id.textview_ok:
                        mCirformDialog.cancel();
                        // The field is updated before the status check, but starttime2 is written
                        // to preferences only inside the branch, so an OK press with any other
                        // status value leaves the stored timestamp unchanged.
                        starttime2=System.currentTimeMillis();
                        int isOrOFF=Integer.parseInt(GKeys.getcsjorgdtstatus());//在中控服务器端控制csj、gdt
                        // Only status value 1 starts an ad; any other value closes the dialog
                        // without loading anything.
                        if(isOrOFF==1) {
                            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putLong("starttime2", System.currentTimeMillis());//记录当时的毫秒数
                            editor.commit();
                            // The ad is created against the application controller's current ad
                            // activity, and its listener callback GsayYourName is the only shown
                            // path into entryrqyemian.
                            CsjConstants mLConstants = new CsjConstants(HGHUEApplicationController.getInstance().getAdActivity(), null);
                            mLConstants.initTTSDKConfig();
                            mLConstants.GloadJilishipinAd("YOUR_REWARD_AD_SLOT_ID", 1);
                            mLConstants.setOnClickListener(new HGHMyInterface() {
                                @Override
                                public void GsayYourName() {
                                    entryrqyemian();
                                }
                            });

                        }
                        break;

                }
            }
        });

        mCirformDialog.setCancelable(false);
        mCirformDialog.show();
    }
    /*
    * 观看完激励视频之后进入逻辑：更新次数计数器和日期，然后加载页面
    * */
    public void entryrqyemian(){
        // Runs after the rewarded video completes; it uses the activity rather than getActivity()
        // for preferences, so the fragment's activity must still be set.
        SharedPreferences sp = GUmActivity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Example: a counter of 2 drops to 1, so "mtenCirDialog" stays "1" and the dialog returns
        // after the interval; a counter of 1 drops to 0, so it becomes "0" and the page stays
        // unlocked for the rest of the day.
        tencishuvalue--;//分次数计数器，当前日期天数的动态计数器
        if(tencishuvalue>0){
            editor.putString("mtenCirDialog","1");//当前页面是否弹窗的问题
        }else{
            editor.putString("mtenCirDialog","0");//当前页面是否弹窗的问题
        }
        editor.putString("tencishuvalue",String.valueOf(tencishuvalue));
        // Both keys receive the same value: cunchudate reads "tencishuvalue" and
        // setUserVisibleHint reads "jdjmcishuvalue" on the same day.
        editor.putString("jdjmcishuvalue",String.valueOf(tencishuvalue));//分日期的计数器

        Calendar mCalendar = Calendar.getInstance();
        int year1=mCalendar.get(java.util.Calendar.YEAR);
        int month1=mCalendar.get(java.util.Calendar.MONTH)+1;
        int day1=mCalendar.get(java.util.Calendar.DAY_OF_MONTH)  ;
        // This local key shadows the field but is built the same way, so cunchudate later sees the
        // same day and does not reset the counter.
        String tenriqi=Integer.toString(year1)+Integer.toString(month1)+Integer.toString(day1);
        editor.putString("tenriqi",tenriqi);
        // commit writes synchronously, so the counters and date are stored before the page starts
        // loading.
        editor.commit();//将时间和次数计数器都计入文件之后，则开始加载页面
        if(GNetworkUtils.isNetworkAvailable(getActivity())==false) {//无网络
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        }else {
            HGUVvideowebview.loadUrl("http://" + GKeys.gettenurl());
        }
    }



    /**
     * The hosting activity must be an HGHUVaTabActivity or the cast throws ClassCastException; its
     * tabLayout, viewPager and orientation are used throughout.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        GUmActivity = (HGHUVaTabActivity) getActivity();
    }

    /**
     * Chrome client that handles alerts, injects element-hiding scripts as pages load and moves
     * page video into the videoview container for fullscreen.
     */
    public class GUVxWebChromeClient extends WebChromeClient {

        private View xprogressvideo;

        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }

        private Bitmap Vxdefaltvideo;//视频播放时的画面，设置静止时的画面

        /**
         * Decodes the poster bitmap once and caches it for later calls.
         */
        public Bitmap getDefaultVideoPoster() {
            if (Vxdefaltvideo == null) {//当它为空的时候，获取本地资源图片
                Vxdefaltvideo = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return Vxdefaltvideo;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        /**
         * Shows the alert text as a toast; returning true tells the WebView no dialog is needed,
         * and confirm() resumes the page script waiting on the alert.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result){
            Toast.makeText(GUmActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every progress update, so the scripts below are injected many times per
            // load. Before any request is intercepted the host tests use the fixed string;
            // afterwards they use httpurl.
            super.onProgressChanged(view, newProgress);
            //隐藏 m.leleketang.com 页面中的元素
            if((HGUsubhttpurl==null&& "http://m.leleketang.com/zuowen/".contains("m.leleketang.com"))||(HGUsubhttpurl!=null&&httpurl.contains("m.leleketang.com"))){

                String javascripuak20="javascript:" +
                        "function hideOther() {" +
                        "if(document.getElementsByClassName('uch_logo')[0])document.getElementsByClassName('uch_logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('header header_default header_mode_index clearfix')[0])document.getElementsByClassName('header header_default header_mode_index clearfix')[0].style.display='none';" +
                        "if(document.getElementsByClassName('h_user_login')[0])document.getElementsByClassName('h_user_login')[0].style.display='none';" +
                        "if(document.getElementsByClassName('uc_footer')[0])document.getElementsByClassName('uc_footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('banner_box')[0])document.getElementsByClassName('banner_box')[0].style.display='none';" +
                        "if(document.getElementsByClassName('composition_logo')[0])document.getElementsByClassName('composition_logo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('module_header ellipsis')[2])document.getElementsByClassName('module_header ellipsis')[2].style.display='none';" +
                        "if(document.getElementsByClassName('module_header ellipsis')[3])document.getElementsByClassName('module_header ellipsis')[3].style.display='none';" +
                        "if(document.getElementsByClassName('label')[0])document.getElementsByClassName('label')[0].style.display='none';" +
                        "if(document.getElementsByClassName('sc_box').length>0){" +
                        "var box=document.getElementsByClassName('sc_box');" +
                        "for(var i = 0;i<(box.length);i++){" +
                            "if(box[i])box[i].style.display='none';" +
                        "}}"+
                        "if(document.getElementsByClassName('idiom_comment')[0])document.getElementsByClassName('idiom_comment')[0].style.display='none';" +
                        "if(document.getElementsByClassName('riddle_comment')[0])document.getElementsByClassName('riddle_comment')[0].style.display='none';" +
                        "if(document.getElementsByClassName('user_card_in_part')[1])document.getElementsByClassName('user_card_in_part')[1].style.display='none';" +
                        "}";
                // The first call defines hideOther in the page and the second re-runs it every 100
                // ms, so elements added later are hidden too; each progress update starts another
                // interval.
                view.loadUrl(javascripuak20);
                view.loadUrl("javascript:setInterval(hideOther,100);");
            }
            //隐藏 zw.chazidian.com 页面中的元素
            if((HGUsubhttpurl==null&& "http://m.leleketang.com/zuowen/".contains("zw.chazidian.com"))||(HGUsubhttpurl!=null&&httpurl.contains("zw.chazidian.com"))){

                // Same pattern for this host; the script also hides every iframe and replaces the
                // text of the first error tip span.
                String javascripuak20="javascript:" +
                        "function hideOther() {" +
                        "if(document.getElementsByTagName('figure')[0])document.getElementsByTagName('figure')[0].style.display='none';" +
                        "if(document.getElementsByClassName('infofooer')[0])document.getElementsByClassName('infofooer')[0].style.display='none';" +


                        "if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';" +
                        "if(document.getElementsByClassName('downshowa')[0])document.getElementsByClassName('downshowa')[0].style.display='none';" +
                        "if(document.getElementsByTagName('iframe').length>0){" +
                        "var iframe=document.getElementsByTagName('iframe');" +
                        "for(var i = 0;i<(iframe.length);i++){" +
                        "iframe[i].style.display='none';" +
                        "}}" +
                        "if(document.getElementsByClassName('crumbs').length>0){" +
                        "if(document.getElementsByClassName('tab_title vel_3').length>0){" +
                            "var box=document.getElementsByClassName('tab_title vel_3');" +
                            "for(var i = 0;i<(box.length-2);i++){" +
                                "if(box[i])box[i].style.display='none';" +
                            "}" +
                        "}"+
                        "}" +
                        "if(document.getElementsByClassName('x_user x_sp_botline')[0])document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';" +
                        "if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';" +
                        "if(document.getElementsByClassName('playmenu')[0])document.getElementsByClassName('playmenu')[0].style.display='none';" +
                        "if(document.getElementsByClassName('cmt-input')[0])document.getElementsByClassName('cmt-input')[0].style.display='none';" +
                        "if(document.getElementsByClassName('m_title').length>0){" +
                        "var box=document.getElementsByClassName('m_title');" +
                        "for(var i = 1;i<(box.length-3);i++){" +
                        "if(box[i])box[i].style.display='none';" +
                        "}}" +
                        "if(document.getElementsByClassName('x-noticeshow').length>0){" +
                        "var box=document.getElementsByClassName('x-noticeshow');" +
                        "if(box[0].getElementsByClassName('x-errortip').length>0){" +
                        "var item=box[0].getElementsByClassName('x-errortip');" +
                        "if(item[0].getElementsByTagName('span').length>0){" +
                        "var xem=item[0].getElementsByTagName('span');" +
                        "if(xem[0])xem[0].innerHTML = '飞速更新中，敬请期待！';"+
                        "}}"+
                        "}" +
                        "if(document.getElementsByClassName('l l-1')[0])document.getElementsByClassName('l l-1')[0].style.display='none';" +
                        "if(document.getElementsByClassName('header-1').length>0){" +
                        "box=document.getElementsByClassName('header-1');" +
                        "if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){" +
                        "var portal=box[0].getElementsByTagName('h2');" +
                        "var portal2=box[0].getElementsByClassName('f-3');" +
                        "if(portal[0])portal[0].style.display='none';" +
                        "if(portal2[0])portal2[0].style.display='none';" +
                        "}}" +
                        "if(document.getElementsByClassName('sotoplogo')[0])document.getElementsByClassName('sotoplogo')[0].style.display='none';" +
                        "if(document.getElementsByClassName('public_footer')[0])document.getElementsByClassName('public_footer')[0].style.display='none';" +
                        "if(document.getElementsByClassName('public_footer_xiala')[0])document.getElementsByClassName('public_footer_xiala')[0].style.display='none';" +
                        "}";
                // The function is redefined on each injection, so all running intervals call the
                // latest definition.
                view.loadUrl(javascripuak20);
                view.loadUrl("javascript:setInterval(hideOther,100);");
        }
        //隐藏 m.yuexuexi.com 页面中的元素
        if((HGUsubhttpurl==null&& "http://m.leleketang.com/zuowen/".contains("m.yuexuexi.com"))||(HGUsubhttpurl!=null&&httpurl.contains("m.yuexuexi.com"))){

            // Same pattern for the next host, hiding footer, slide, share, comment and navigation
            // blocks.
            String javascripuak20="javascript:" +
                    "function hideOther() {" +
                    "if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';" +
                    "if(document.getElementsByClassName('slide_01')[0])document.getElementsByClassName('slide_01')[0].style.display='none';" +
                    "if(document.getElementsByClassName('abs_l mbY')[0])document.getElementsByClassName('abs_l mbY')[0].style.display='none';" +
                    "if(document.getElementsByClassName('abs_m')[0]){" +
                        "if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';" +
                    "}" +
                    "if(document.getElementsByClassName('share4xx')[0])document.getElementsByClassName('share4xx')[0].style.display='none';" +
                    "if(document.getElementsByClassName('CommentBox')[0])document.getElementsByClassName('CommentBox')[0].style.display='none';" +
                    "if(document.getElementsByClassName('reTop con')[0])document.getElementsByClassName('reTop con')[0].style.display='none';" +
                    "if(document.getElementsByClassName('fnav')[0])document.getElementsByClassName('fnav')[0].style.display='none';" +
                    "if(document.getElementsByClassName('tingplaybox')[0])document.getElementsByClassName('tingplaybox')[0].style.display='none';" +
                    "}";
            view.loadUrl(javascripuak20);
            view.loadUrl("javascript:setInterval(hideOther,100);");
        }
        //隐藏 m.51test.net 页面中的元素
        if((HGUsubhttpurl==null&& "http://m.leleketang.com/zuowen/".contains("m.51test.net"))||(HGUsubhttpurl!=null&&httpurl.contains("m.51test.net"))){

            String javascripuak20="javascript:" +
                    "function hideOther() {" +
                    "if(document.getElementsByClassName('m_site_box')[0])document.getElementsByClassName('m_site_box')[0].style.display='none';" +
                    "if(document.getElementsByClassName('common-header')[0])document.getElementsByClassName('common-header')[0].style.display='none';" +
                    "if(document.getElementsByClassName('copy_box')[0])document.getElementsByClassName('copy_box')[0].style.display='none';" +
                    "if(document.getElementsByClassName('wenzhang-info-box')[0])document.getElementsByClassName('wenzhang-info-box')[0].style.display='none';" +
                    "if(document.getElementsByClassName('CLwwaaOfXC')[0])document.getElementsByClassName('CLwwaaOfXC')[0].style.display='none';" +
                    "if(document.getElementsByClassName('content_download')[0])document.getElementsByClassName('content_download')[0].style.display='none';" +
                    "if(document.getElementsByClassName('fnav')[0])document.getElementsByClassName('fnav')[0].style.display='none';" +
                    "if(document.getElementsByClassName('tingplaybox')[0])document.getElementsByClassName('tingplaybox')[0].style.display='none';" +
                    "}";
            view.loadUrl(javascripuak20);
            view.loadUrl("javascript:setInterval(hideOther,100);");
        }

        }

        //网页视频进入全屏时调用
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The WebView is hidden before the duplicate check, so a second fullscreen request is
            // refused while the current fullscreen view stays shown.
            if(UVislandport) {
                GUmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            }
            HGUVvideowebview.setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (HGUVxCustomView != null) {
                // Ending the new request at once keeps only one fullscreen view in the container.
                callback.onCustomViewHidden();
                return;
            }
            // The container receives the page's video view, and the view and its callback are kept
            // so onHideCustomView can undo this.
            videoview.addView(view);
            HGUVxCustomView = view;
            HGUVxCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        //退出全屏时调用，恢复布局为竖直
        @Override
        public void onHideCustomView() {
            // Returns early when nothing is in fullscreen, so onKeyDown and the page may both call
            // it safely in sequence.
            if (HGUVxCustomView == null) // 不是全屏播放状态
                return;
            HGUVxCustomView.setVisibility(View.GONE);//跟上面相反
            if(UVislandport) {
                GUmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//  默认竖屏
            }
            // Steps run in reverse of onShowCustomView: remove the view, hide the container, clear
            // the reference, notify the page, then show the WebView.
            videoview.removeView(HGUVxCustomView);//跟上面相反
            videoview.setVisibility(View.GONE);//跟上面相反
            HGUVxCustomView = null;
            // Notifying the callback lets the page know its video has left fullscreen.
            HGUVxCustomViewCallback.onCustomViewHidden();
            HGUVvideowebview.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Base WebView client that filters ad requests through HGHUVaADFilterTool and decides which
     * navigations the WebView may handle.
     */
    public class GVxWebViewClientent extends WebViewClient {
        // 拦截广告请求
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView mview, String url) {

            // Matching is done on the lower-cased URL, and that URL is also passed to super and
            // stored for onProgressChanged.
            String isoadurl = url.toLowerCase();
            // Written on the WebView's request thread while onProgressChanged reads it on the UI
            // thread.
            HGUsubhttpurl=isoadurl;


            // Ad images are replaced by a placeholder PNG from the assets; each request gets its
            // own stream.
            if(HGHUVaADFilterTool.hasAdImage(GUmActivity, isoadurl)){
                WebResourceResponse response = null;//每个请求一个，后台线程并发调用
                try {
                    InputStream localCopy = GUmActivity.getAssets().open(HGHUVaADFilterTool.placeholderImage);
                    response = new WebResourceResponse("image/png", "UTF-8", localCopy);
                } catch (IOException e) {

                    e.printStackTrace();
                }
                // If the placeholder cannot be opened, response stays null and the WebView loads
                // the original image.
                return response;
            }else if (HGHUVaADFilterTool.hasAd(GUmActivity, isoadurl)) {

                // A response with no data blocks other ad requests outright.
                return new WebResourceResponse(null, null, null);
            }
            // Requests not matched as ads go through the default handling.
            return super.shouldInterceptRequest(mview, isoadurl);
        }


        // 返回true表示由应用接管，返回false表示由WebView继续加载
        public boolean shouldOverrideUrlLoading(WebView mview, String url) {
            // The listed prefixes and the two app schemes are swallowed: returning true stops the
            // WebView from loading them and nothing else opens.
            if (url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html") || url.startsWith("http://www.yygjuu.club/hmwwxx/")) {
                return true;

            } else if (url.startsWith("alipays:")) {
                return true;
            } else if (url.startsWith("qingtingfm://app:")) {
                return true;
            }else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                // Any other non-web scheme is handed to the system as a VIEW intent; a failure
                // such as no matching app is ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                // True is returned even when the intent fails, so the WebView never tries to load
                // a non-web scheme itself.
                return true;
            }
            // Plain http and https URLs stay inside the WebView.
            return false;
        }


    }


}
