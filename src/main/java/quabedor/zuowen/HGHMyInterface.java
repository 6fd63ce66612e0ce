/*
 * Callback with one method, run once a rewarded video has been watched.
 */
package quabedor.zuowen;

//激励视频看完后的回调
public interface HGHMyInterface {
    void GsayYourName();
}
