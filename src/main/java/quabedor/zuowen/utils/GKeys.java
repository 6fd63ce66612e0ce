/*
 * Fixed configuration strings: two page hosts without a scheme, the daily unlock count and a
 * source switch, all returned as text.
 */
package quabedor.zuowen.utils;

public class GKeys {
    //页面地址，不带 http://
    public static String gettenurl() {
        return "m.leleketang.com/zuowen/";
    }

    public static String getniceurl() {
        return "zw.chazidian.com/";
    }

    //每天可解锁的次数
    public static String getfirststatus() {
        return "3";
    }

    //1--穿山甲激励视频
    public static String getcsjorgdtstatus() {
        return "1";
    }
}
