/*
 * Stand-in for the app's wrapper of the CSJ rewarded-video ad SDK, an ad service that can't be had here.
 * It plays no video: loading an ad ends at once as a watched video, which hands on the reward to the listener.
 */
package chuanshanjia;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import quabedor.zuowen.HGHMyInterface;

public class CsjConstants {
    private HGHMyInterface listener;

    //the activity that would show the video; the pages pass null as the second argument
    public CsjConstants(Activity activity, Object other) {
    }

    public void initTTSDKConfig() {
        //no SDK to set up
    }

    //posted: the pages set the listener after this call
    public void GloadJilishipinAd(String codeId, int orientation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.GsayYourName();
                }
            }
        });
    }

    public void setOnClickListener(HGHMyInterface listener) {
        this.listener = listener;
    }
}
