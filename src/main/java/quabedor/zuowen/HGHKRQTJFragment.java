/*
 * Shows a web page in a WebView tab and only loads it while an unlock is active; unlocking goes
 * through a dialog that offers a rewarded video ad. The unlock state lives in the "SamSarah"
 * shared preferences as the mCirDialog flag, the starttime1 timestamp, the remaining-count values
 * and a date string. When the tab becomes visible, cunchudate refreshes that state and
 * setUserVisibleHint decides whether to show the dialog; entryrqyemian then records a granted
 * reward and loads the page. The WebViewClient subclass swaps or blocks ad requests and sends
 * non-http links to other apps, and the WebChromeClient subclass handles fullscreen video and
 * alerts and injects scripts that hide page elements. onKeyDown handles back presses when the host
 * calls it.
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

public class HGHKRQTJFragment extends Fragment {
    private WebView HGUVvideowebview;
    /**
     * Fullscreen video view supplied by the page; non-null exactly while fullscreen is showing,
     * which is what GUVinCustomView tests.
     */
    private View HGUVxCustomView;
    private GUVxWebChromeClient HGUVxwebchromeclient;
    private WebChromeClient.CustomViewCallback HGUVxCustomViewCallback;
    /**
     * Host activity, set in onAttach; its tabLayout and viewPager are driven from here.
     */
    private HGHUVaTabActivity GUmActivity;
    private FrameLayout videoview;
    private String UVgetstr;
    String httpurl = null;
    /**
     * Lowercased URL of the most recent request seen in shouldInterceptRequest, which runs on a
     * background thread; null until the first request.
     */
    String HGUsubhttpurl = null;
    /**
     * Tokens appended by GUVStringSplit and read by init_allvalue; it is never cleared, so indexes
     * 0 and 2 always refer to the first split's tokens.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * GUVtop_showturnoff equal to 1 makes onPageFinished show the host's tab bar, and any other
     * value hides it.
     */
    private int GUVtop_showturnoff=1,GUVbutton_showturnoff=0;
    private Boolean UVislandport = true;
    /**
     * Wall-clock milliseconds at which the user last agreed to watch an ad; the page stays
     * unlocked for HGHUEApplicationController.shijanjiange ms after it.
     */
    long starttime1=0;
    /**
     * A value of 1 means the gate is active and 0 means the page is unlocked for the rest of the
     * day; it is kept as a string in preferences and parsed back to an int.
     */
    private  int mCirDialog=1;
    HGHCirformDialog mCirformDialog;
    /**
     * Rewards still needed today before the gate turns off for the day.
     */
    int nicecishuvalue=1;
    /**
     * tenriqi is today's date built from unpadded year, month and day strings; dangtianriqi is the
     * date stored under "niceriqi". The two are only ever compared for equality.
     */
    String tenriqi,dangtianriqi;
    HGHUQuitDialog GmQuitDialog;
    Handler HGUVhandlerone;

    /**
     * Set just before reloading the first history entry, so the next history update wipes the back
     * stack.
     */
    boolean needClearHistory = false;


    public HGHKRQTJFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds and configures the WebView, attaches both clients, and loads the page only if the
        // stored gate state allows it; otherwise the view stays empty until a reward arrives.
        View rootView = inflater.inflate(R.layout.subfragment, container, false);

        videoview=rootView.findViewById(R.id.video_view);
        HGUVvideowebview = rootView.findViewById(R.id.video_webview);
        WebSettings UVwebSettings=HGUVvideowebview.getSettings();
        UVwebSettings.setBuiltInZoomControls(true);
        UVwebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        UVwebSettings.setUseWideViewPort(true);
        UVwebSettings.setLoadWithOverviewMode(true);
        UVwebSettings.setSavePassword(true);
        UVwebSettings.setSaveFormData(true);
        UVwebSettings.setJavaScriptEnabled(true);
        UVwebSettings.setGeolocationEnabled(true);
        UVwebSettings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        UVwebSettings.setDomStorageEnabled(true);
        UVwebSettings.setSupportZoom(false);
        // The cache is bypassed, so every visit fetches the page again.
        UVwebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            HGUVvideowebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The user-gesture setting exists from API 17, which is what "greater than JELLY_BEAN"
        // selects; embedded video can then start without a tap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            HGUVvideowebview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        HGUVxwebchromeclient = new GUVxWebChromeClient();
        HGUVvideowebview.setWebChromeClient(HGUVxwebchromeclient);

        HGUVvideowebview.setWebViewClient(new GVxWebViewClientent() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error hides the WebView, and onPageStarted shows it again on the next
                // load. While it is hidden, onKeyDown swallows back presses without navigating.
                HGUVvideowebview.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                HGUVvideowebview.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler GUhandler, SslError error) {
                // Cancelling the handler aborts loading of any page whose certificate fails to
                // verify.
                GUhandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // GUVtop_showturnoff starts at 1 and changes only through init_allvalue, so the
                // tab bar is shown by default after each page finishes.
                if( GUVtop_showturnoff==1 ){
                    GUmActivity.tabLayout.setVisibility(View.VISIBLE);
                }else{
                    GUmActivity.tabLayout.setVisibility(View.GONE);
                }
                super.onPageFinished(view,url);
            }
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (needClearHistory) {
                    needClearHistory = false;
                    HGUVvideowebview.clearHistory();
                }
            }
        });

        SharedPreferences sf = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        // The flag is stored as a string, so a non-numeric value would throw NumberFormatException
        // here.
        mCirDialog = Integer.parseInt(sf.getString("mCirDialog","1"));

        httpurl = GKeys.getniceurl();
        starttime1 = sf.getLong("starttime1",0);
        // The page loads if the gate is off for the day, or if it is on and the last ad was agreed
        // to less than shijanjiange ms ago. Because starttime1 defaults to 0, a first run with the
        // gate on does not load.
        if(mCirDialog==0 || ((mCirDialog==1) && (System.currentTimeMillis()-starttime1) < HGHUEApplicationController.shijanjiange))
            HGUVvideowebview.loadUrl("http://"+GKeys.getniceurl());
        return rootView;
    }

    /**
     * Reconciles the stored date and counter with today's date and writes the resulting gate flag
     * back to preferences. It must run before setUserVisibleHint reads mCirDialog.
     */
    void cunchudate(){
        Calendar mCalendar=Calendar.getInstance();

        int year1=mCalendar.get(Calendar.YEAR);
        int month1=mCalendar.get(Calendar.MONTH)+1;
        int day1=mCalendar.get(Calendar.DAY_OF_MONTH);

        tenriqi=Integer.toString(year1)+Integer.toString(month1)+Integer.toString(day1);

        SharedPreferences sf = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        dangtianriqi = sf.getString("niceriqi","0");
        nicecishuvalue =  Integer.parseInt(sf.getString("nicecishuvalue","1"));

        // Same day with no rewards left means the daily unlock was already earned, so the gate
        // stays off.
        if(tenriqi.equals(dangtianriqi)&& nicecishuvalue==0){
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("mCirDialog","0");
            editor.commit();
        }else if(!tenriqi.equals(dangtianriqi)){
            nicecishuvalue=HGHUEApplicationController.total_value;
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("nicecishuvalue",String.valueOf(nicecishuvalue));
            editor.putString("mCirDialog","1");
            editor.putLong("starttime1", 0);
            editor.commit();
        }else{
            // Same day with rewards still owed keeps the gate on; starttime1 is left alone, so an
            // unexpired window still applies.
            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("mCirDialog","1");
            editor.commit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            cunchudate();
            SharedPreferences sf = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
            mCirDialog = Integer.parseInt(sf.getString("mCirDialog","1"));

            // tenriqi and dangtianriqi still hold the values cunchudate read before it wrote
            // anything, so on a new day the starting count comes from GKeys.getfirststatus(), and
            // otherwise from "cishuvalue".
            if(!tenriqi.equals(dangtianriqi)) {
                nicecishuvalue = Integer.parseInt(GKeys.getfirststatus());
            }else{
                nicecishuvalue=Integer.parseInt(sf.getString("cishuvalue","1"));
            }
            String cishu = "oh...功能被限制了！！！\n您是否愿意观看一段视频广告\n看完以后解锁该功能";
            starttime1 = sf.getLong("starttime1",0);
            // The dialog appears only when the gate is on and the unlock window has passed. A
            // difference exactly equal to shijanjiange falls to the else branch here, and
            // onCreateView would not load in that case either.
            if ((mCirDialog==1) && (System.currentTimeMillis()-starttime1) > HGHUEApplicationController.shijanjiange) {
                showCirformDialog(cishu);
            }else {
                if(GNetworkUtils.isNetworkAvailable(getActivity())) {
                }else{
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Takes settings from the first and third split tokens; a non-empty list needs at least three
     * entries, or get(2) throws.
     */
    public void init_allvalue(){
        if(list.size()>0) {
            GUVtop_showturnoff = Integer.parseInt(list.get(0));
            GUVbutton_showturnoff = Integer.parseInt(list.get(2));
        }
    }

    public void GUVStringSplit(String sourceStr, String sourceStrArray[], String regex) {
        // The separator is a regular expression, and String.split drops trailing empty tokens; for
        // example "1,,0" split on "," gives "1", "", "0".
        String[] split = sourceStr.split(regex);
        for (int p = 0; p < split.length; p++) {
            list.add(split[p]);
            System.out.println(split[p]);
        }
    }

    public boolean GUVinCustomView() {
        return (HGUVxCustomView != null);
    }

    public void GUVhideCustomView() {
        HGUVxwebchromeclient.onHideCustomView();
    }

    /**
     * Handles back presses in this order: leave fullscreen video, then go back in the page
     * history, then offer to quit. Every back press is reported as handled; other keys return
     * false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (GUVinCustomView()) {
                GUVhideCustomView();
                return true;
            }

            if ((HGUVvideowebview.canGoBack())) {
                // While the WebView is hidden after a load error, the press is consumed without
                // navigating.
                if(HGUVvideowebview.getVisibility()!= View.GONE) {
                    WebBackForwardList mwebbackforwardlist=HGUVvideowebview.copyBackForwardList();
                    String currentUrl=mwebbackforwardlist.getItemAtIndex(mwebbackforwardlist.getCurrentIndex()).getUrl();
                    // On these detail-page URLs, going back reloads the first history entry and
                    // clears the history, instead of stepping back through each intermediate page.
                    if(currentUrl.contains("tv.cctv.com/v/v3") || currentUrl.contains("tv.cctv.com/v/vs5") || currentUrl.contains("msite/prd/detail.html")) {
                        needClearHistory =true;
                        HGUVvideowebview.loadUrl(mwebbackforwardlist.getItemAtIndex(0).getUrl());
                    }else {
                        HGUVvideowebview.goBack();
                    }
                }
                return true;
            }else{
                showQuitDialog();
            }

            return true;
        }
        return false;
    }

    private void showQuitDialog() {
        // The dialog cannot be dismissed except through its buttons. Confirming ends the whole
        // process through System.exit, not just the activity.
        View view = getLayoutInflater().inflate(R.layout.quitdialog_layout, null);
        GmQuitDialog = new HGHUQuitDialog(getActivity(), 0, 0, view,R.style.MyUsualDialog, new HGHUQuitDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        System.exit(0);
                        break;
                    case R.id.textView_canel:
                        GmQuitDialog.cancel();
                        break;
                    default:
                        break;
                }}
        }); //退出界面
        GmQuitDialog.setCancelable(false);
        GmQuitDialog.show();
    }

    /**
     * Offers to unlock by watching an ad. Confirming starts the unlock window at the moment of the
     * click, before the ad plays; declining switches the host pager to page 0.
     */
    private void showCirformDialog(String Str) {
        View view = getLayoutInflater().inflate(R.layout.cirformdialog_layout, null);
        TextView mTextView = view.findViewById(R.id.tip);
        mTextView.setText(Str);
        mCirformDialog = new HGHCirformDialog(getActivity(), 0, 0, view,R.style.MyUsualDialog, new HGHCirformDialog.LeaveMyDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.textview_ok:
                        //继续试用
                        mCirformDialog.cancel();
                        // The window is saved to preferences only when the ad mode status is 1;
                        // otherwise it changes only in memory and the dialog returns on the next
                        // visit.
                        starttime1 = System.currentTimeMillis();
                        if(Integer.parseInt(GKeys.getcsjorgdtstatus()) == 1) {
                            SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putLong("starttime1", System.currentTimeMillis());
                            editor.commit();
                            CsjConstants mLConstants = new CsjConstants(HGHUEApplicationController.getInstance().getAdActivity(), null);
                            mLConstants.initTTSDKConfig();
                            //加载激励视频广告
                            mLConstants.GloadJilishipinAd("YOUR_CSJ_REWARD_AD_ID",1);
                            // The reward callback is the only route to entryrqyemian from this
                            // dialog.
                            mLConstants.setOnClickListener(new HGHMyInterface() {
                                @Override
                                public void GsayYourName() {
                                    //最终奖励
                                    entryrqyemian();
                                }
                            });
                        }
                        break;
                    case R.id.textView_canel:
                        //返回学习页面
                        mCirformDialog.cancel();
                        GUmActivity.viewPager.setCurrentItem(0);
                        break;
                    default:
                        break;
                }}
        });
        mCirformDialog.setCancelable(false);
        mCirformDialog.show();
    }
    /**
     * Records one earned reward and loads the page. With a starting count of 3, rewards take it to
     * 2 and 1 with the gate still on, and the third takes it to 0, which turns the gate off for
     * the rest of the day.
     */
    public void entryrqyemian(){
        //激励视频广告播放
        SharedPreferences sp = getActivity().getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if(--nicecishuvalue>0){
            editor.putString("mCirDialog","1");
        }else{
            editor.putString("mCirDialog","0");
        }

        // Both count keys are written, because cunchudate reads "nicecishuvalue" and
        // setUserVisibleHint reads "cishuvalue".
        editor.putString("nicecishuvalue",String.valueOf(nicecishuvalue));
        editor.putString("cishuvalue",String.valueOf(nicecishuvalue));
        Calendar mCalendar=Calendar.getInstance();

        int year1=mCalendar.get(Calendar.YEAR);
        int month1=mCalendar.get(Calendar.MONTH)+1;
        int day1=mCalendar.get(Calendar.DAY_OF_MONTH);

        String tenriqi=Integer.toString(year1)+Integer.toString(month1)+Integer.toString(day1);

        // Storing today's date makes the next cunchudate call take a same-day branch.
        editor.putString("niceriqi",tenriqi);
        editor.commit();

        if(!GNetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
        }else{
            HGUVvideowebview.loadUrl("http://"+GKeys.getniceurl());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an HGHUVaTabActivity; any other host throws
        // ClassCastException when attaching.
        this.GUmActivity = (HGHUVaTabActivity) getActivity();
    }

    /**
     * Chrome client that turns alerts into toasts, moves page video into the fullscreen container,
     * and injects element-hiding scripts as pages load.
     */
    public class GUVxWebChromeClient extends WebChromeClient {
        private Bitmap Vxdefaltvideo;
        private View xprogressvideo;

        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming the result right away lets page scripts continue without a blocking
            // dialog.
            Toast.makeText(GUmActivity, message, Toast.LENGTH_LONG).show();
            result.confirm();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Entering fullscreen forces landscape while UVislandport is true; leaving always
            // restores portrait.
            if(UVislandport) {
                GUmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            HGUVvideowebview.setVisibility(View.GONE);
            // If a fullscreen view is already showing, the new one is refused by reporting it as
            // hidden straight away.
            if (HGUVxCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoview.addView(view);
            HGUVxCustomView = view;
            HGUVxCustomViewCallback = callback;
            videoview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Returns when no fullscreen view is showing, so back-key handling can call this
            // safely.
            if (HGUVxCustomView == null)
                return;

            GUmActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            HGUVxCustomView.setVisibility(View.GONE);
            videoview.removeView(HGUVxCustomView);
            HGUVxCustomView = null;
            videoview.setVisibility(View.GONE);
            // The WebView is told the custom view is gone after it has been detached, and only
            // then is the page shown again.
            HGUVxCustomViewCallback.onCustomViewHidden();
            HGUVvideowebview.setVisibility(View.VISIBLE);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster bitmap is decoded once and reused for every later request.
            if (Vxdefaltvideo == null) {
                Vxdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.videoicon);
            }
            return Vxdefaltvideo;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return xprogressvideo;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // && binds tighter than ||, so each test reads "(no request seen yet and the literal
            // matches) or (a request was seen and httpurl matches)". Before any request, only the
            // first literal check matches; afterwards the choice depends on httpurl, the value
            // from GKeys.getniceurl().
            super.onProgressChanged(view, newProgress);

            if (HGUsubhttpurl==null && "http://m.leleketang.com/zuowen/".contains("m.leleketang.com/zuowen") || HGUsubhttpurl!=null && httpurl.contains("m.leleketang.com/zuowen")) {
                String javascripuak20 = "javascript:function hideOther() {if(document.getElementsByClassName('uch_logo')[0])document.getElementsByClassName('uch_logo')[0].style.display='none';if(document.getElementsByClassName('h_user_login')[0])document.getElementsByClassName('h_user_login')[0].style.display='none';if(document.getElementsByClassName('uc_footer')[0])document.getElementsByClassName('uc_footer')[0].style.display='none';if(document.getElementsByClassName('banner_box')[0])document.getElementsByClassName('banner_box')[0].style.display='none';if(document.getElementsByClassName('composition_logo')[0])document.getElementsByClassName('composition_logo')[0].style.display='none';if(document.getElementsByClassName('module_header ellipsis')[2])document.getElementsByClassName('module_header ellipsis')[2].style.display='none';if(document.getElementsByClassName('module_header ellipsis')[3])document.getElementsByClassName('module_header ellipsis')[3].style.display='none';if(document.getElementsByClassName('label')[0])document.getElementsByClassName('label')[0].style.display='none';if(document.getElementsByClassName('sc_box').length>0){var box=document.getElementsByClassName('sc_box');for(var i = 0;i<(box.length);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('idiom_comment')[0])document.getElementsByClassName('idiom_comment')[0].style.display='none';if(document.getElementsByClassName('riddle_comment')[0])document.getElementsByClassName('riddle_comment')[0].style.display='none';if(document.getElementsByClassName('user_card_in_part')[1])document.getElementsByClassName('user_card_in_part')[1].style.display='none';}";
                view.loadUrl(javascripuak20);
                // Each progress update defines hideOther again and starts another 100 ms timer, so
                // elements the page inserts later are hidden as well.
                view.loadUrl("javascript:setInterval(hideOther,100);");//启动定时操作
            }

            // This script also rewrites one error message's text, and the loops over 'tab_title
            // vel_3' and 'm_title' leave their last few items visible.
            if (HGUsubhttpurl==null && "http://m.leleketang.com/zuowen/".contains("zw.chazidian.com") || HGUsubhttpurl!=null && httpurl.contains("zw.chazidian.com")) {
                String javascripuak20 = "javascript:function hideOther() {if(document.getElementsByTagName('figure')[0])document.getElementsByTagName('figure')[0].style.display='none';if(document.getElementsByClassName('infofooer')[0])document.getElementsByClassName('infofooer')[0].style.display='none';if(document.getElementsByClassName('download_card')[0])document.getElementsByClassName('download_card')[0].style.display='none';if(document.getElementsByClassName('downshowa')[0])document.getElementsByClassName('downshowa')[0].style.display='none';if(document.getElementsByTagName('iframe').length>0){var iframe=document.getElementsByTagName('iframe');for(var i = 0;i<(iframe.length);i++){iframe[i].style.display='none';}}if(document.getElementsByClassName('crumbs').length>0){if(document.getElementsByClassName('tab_title vel_3').length>0){var box=document.getElementsByClassName('tab_title vel_3');for(var i = 0;i<(box.length-2);i++){if(box[i])box[i].style.display='none';}}}if(document.getElementsByClassName('x_user x_sp_botline')[0])document.getElementsByClassName('x_user x_sp_botline')[0].style.display='none';if(document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0])document.getElementsByClassName('x_jilu x_sp_botline x_bottom pllog')[0].style.display='none';if(document.getElementsByClassName('playmenu')[0])document.getElementsByClassName('playmenu')[0].style.display='none';if(document.getElementsByClassName('cmt-input')[0])document.getElementsByClassName('cmt-input')[0].style.display='none';if(document.getElementsByClassName('m_title').length>0){var box=document.getElementsByClassName('m_title');for(var i = 1;i<(box.length-3);i++){if(box[i])box[i].style.display='none';}}if(document.getElementsByClassName('x-noticeshow').length>0){var box=document.getElementsByClassName('x-noticeshow');if(box[0].getElementsByClassName('x-errortip').length>0){var item=box[0].getElementsByClassName('x-errortip');if(item[0].getElementsByTagName('span').length>0){var xem=item[0].getElementsByTagName('span');if(xem[0])xem[0].innerHTML = '飞速更新中，敬请期待！';}}}if(document.getElementsByClassName('l l-1')[0])document.getElementsByClassName('l l-1')[0].style.display='none';if(document.getElementsByClassName('header-1').length>0){box=document.getElementsByClassName('header-1');if(box[0].getElementsByTagName('h2').length>0||box[0].getElementsByClassName('f-3').length>0){var portal=box[0].getElementsByTagName('h2');var portal2=box[0].getElementsByClassName('f-3');if(portal[0])portal[0].style.display='none';if(portal2[0])portal2[0].style.display='none';}}if(document.getElementsByClassName('sotoplogo')[0])document.getElementsByClassName('sotoplogo')[0].style.display='none';if(document.getElementsByClassName('public_footer')[0])document.getElementsByClassName('public_footer')[0].style.display='none';if(document.getElementsByClassName('public_footer_xiala')[0])document.getElementsByClassName('public_footer_xiala')[0].style.display='none';}";
                view.loadUrl(javascripuak20);
                view.loadUrl("javascript:setInterval(hideOther,100);");//启动定时操作
            }

            if (HGUsubhttpurl==null && "http://m.leleketang.com/zuowen/".contains("m.yuexuexi.com") || HGUsubhttpurl!=null && httpurl.contains("m.yuexuexi.com")) {
                String javascripuak20 = "javascript:function hideOther() {if(document.getElementsByClassName('footer')[0])document.getElementsByClassName('footer')[0].style.display='none';if(document.getElementsByClassName('slide_01')[0])document.getElementsByClassName('slide_01')[0].style.display='none';if(document.getElementsByClassName('abs_l mbY')[0])document.getElementsByClassName('abs_l mbY')[0].style.display='none';if(document.getElementsByClassName('abs_m')[0]){if(document.getElementsByClassName('logo')[0])document.getElementsByClassName('logo')[0].style.display='none';}if(document.getElementsByClassName('share4xx')[0])document.getElementsByClassName('share4xx')[0].style.display='none';if(document.getElementsByClassName('CommentBox')[0])document.getElementsByClassName('CommentBox')[0].style.display='none';if(document.getElementsByClassName('reTop con')[0])document.getElementsByClassName('reTop con')[0].style.display='none';if(document.getElementsByClassName('fnav')[0])document.getElementsByClassName('fnav')[0].style.display='none';if(document.getElementsByClassName('tingplaybox')[0])document.getElementsByClassName('tingplaybox')[0].style.display='none';}";
                view.loadUrl(javascripuak20);
                view.loadUrl("javascript:setInterval(hideOther,100);");//启动定时操作
            }

            if (HGUsubhttpurl==null && "http://m.leleketang.com/zuowen/".contains("m.51test.net") || HGUsubhttpurl!=null && httpurl.contains("m.51test.net")) {
                String javascripuak20 = "javascript:function hideOther() {if(document.getElementsByClassName('m_site_box')[0])document.getElementsByClassName('m_site_box')[0].style.display='none';if(document.getElementsByClassName('common-header')[0])document.getElementsByClassName('common-header')[0].style.display='none';if(document.getElementsByClassName('copy_box')[0])document.getElementsByClassName('copy_box')[0].style.display='none';if(document.getElementsByClassName('wenzhang-info-box')[0])document.getElementsByClassName('wenzhang-info-box')[0].style.display='none';if(document.getElementsByClassName('CLwwaaOfXC')[0])document.getElementsByClassName('CLwwaaOfXC')[0].style.display='none';if(document.getElementsByClassName('content_download')[0])document.getElementsByClassName('content_download')[0].style.display='none';if(document.getElementsByClassName('fnav')[0])document.getElementsByClassName('fnav')[0].style.display='none';if(document.getElementsByClassName('tingplaybox')[0])document.getElementsByClassName('tingplaybox')[0].style.display='none';}";
                view.loadUrl(javascripuak20);
                view.loadUrl("javascript:setInterval(hideOther,100);");//启动定时操作
            }
        }
    }

    /**
     * Web client that filters requests for ads and decides which links stay inside the WebView.
     */
    public class GVxWebViewClientent extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The URL is lowercased before it is stored and matched, so the filter checks ignore
            // letter case.
            String s = url.toLowerCase();
            HGUsubhttpurl =s;
            if (HGHUVaADFilterTool.hasAdImage(GUmActivity, s)) {
                WebResourceResponse response = null;//每个请求一个，后台线程并发调用
                try {
                    // Ad images are replaced with a bundled placeholder PNG. If the asset cannot
                    // be opened, the response stays null and the WebView fetches the real image.
                    InputStream localCopy = GUmActivity.getAssets().open(HGHUVaADFilterTool.placeholderImage);
                    response = new WebResourceResponse("image/png", "UTF-8", localCopy);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return response;
            } else if (HGHUVaADFilterTool.hasAd(GUmActivity, s)) {
                // An empty response with no MIME type, encoding or data stops a matched ad request
                // from reaching the network.
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for these prefixes drops the navigation, so the page stays where it
            // is.
            if(url.startsWith("https://jcyjzx.com/wwxx/1207ywsb.html")
                    ||url.startsWith("http://www.yygjuu.club/hmwwxx/")
                    ||url.startsWith("alipays:") ||url.startsWith("qingtingfm://app:")){
                return  true;
            }
            if(!url.startsWith("http:") && !url.startsWith("https:")) {
                //非http链接交给外部应用打开
                try {
                    // Other schemes go to whichever app handles them. Any failure, such as no app
                    // being installed, is ignored, and the link is still reported as handled.
                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else{
                // Returning false lets the WebView load http and https links itself.
                return false;
            }
        }
    }
}
