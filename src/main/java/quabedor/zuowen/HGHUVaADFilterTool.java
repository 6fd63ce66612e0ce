/*
 * Decides by substring match against string-array resources whether a requested address is an ad
 * to block or an ad image to swap for a bundled placeholder.
 */
package quabedor.zuowen;

import android.content.Context;

public class HGHUVaADFilterTool {
    //替换广告图片的本地图片（assets）
    public static String placeholderImage = "adplaceholder.png";

    //需要替换成本地图片的广告
    public static boolean hasAdImage(Context context, String url) {
        return contains(context, R.array.ad_images, url);
    }

    //需要屏蔽的广告
    public static boolean hasAd(Context context, String url) {
        return contains(context, R.array.ad_hosts, url);
    }

    /**
     * Returns true on the first entry found anywhere in the url and false for an empty list; url
     * must not be null.
     */
    private static boolean contains(Context context, int listId, String url) {
        for (String entry : context.getResources().getStringArray(listId)) {
            if (url.contains(entry)) {
                return true;
            }
        }
        return false;
    }
}
