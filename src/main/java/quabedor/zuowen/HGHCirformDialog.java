/*
 * Shows a given layout as a dialog and passes clicks on both its OK and cancel views to one
 * listener, which tells them apart by the clicked view's id.
 */
package quabedor.zuowen;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class HGHCirformDialog extends Dialog implements View.OnClickListener {
    private final LeaveMyDialogListener listener;

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    public HGHCirformDialog(Context context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {
        super(context, style);
        this.listener = listener;
        setContentView(layout);
        // The layout must contain both ids, because a missing one gives a null view and the
        // constructor then fails.
        layout.findViewById(R.id.textview_ok).setOnClickListener(this);
        layout.findViewById(R.id.textView_canel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
