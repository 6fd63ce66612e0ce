/*
 * Quit prompt that reuses the confirm dialog unchanged, with the same button ids and the same
 * listener forwarding.
 */
package quabedor.zuowen;

import android.content.Context;
import android.view.View;

//退出提示框，与 HGHCirformDialog 相同的按钮处理
public class HGHUQuitDialog extends HGHCirformDialog {
    public HGHUQuitDialog(Context context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {
        super(context, width, height, layout, style, listener);
    }
}
