/*
 * Runs the app inside Robolectric as an interactive console. main runs the one JUnit method, which
 * resolves and starts the launcher activity and then loops reading commands from standard input.
 * Each command acts on the showing dialog if there is one, else on the activity. The main looper
 * is then idled so posted work runs, and the visible view tree, any dialog and the latest toast
 * are printed. The loop ends on quit, at end of input, or when the activity starts finishing.
 */
package quabedor.zuowen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric from a terminal: builds the launcher activity that the manifest names,
 * prints what the screen shows and takes a person's input: tab N, click VIEW_ID, back, quit.
 * Not a test: surefire does not run it (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    public static void main(String[] args) {
        // Running through JUnit lets the Robolectric runner set up the Android environment; exit
        // code 0 means the run ended without a failure.
        boolean ok = JUnitCore.runClasses(AppConsole.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    private Activity activity;

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        // setup() takes the activity through create, start and resume, and makes it visible.
        activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        show();
        for (String line; (line = prompt(in)) != null && !line.equals("quit"); ) {
            // Splits into at most two words, so "click textview_ok" gives the command and its
            // argument; a missing argument throws and is printed below.
            String[] word = line.trim().split("\\s+", 2);
            try {
                // tab assumes the launcher is HGHUVaTabActivity; a wrong type or an out-of-range
                // index throws and is reported, and the loop goes on.
                if (word[0].equals("tab")) {
                    ((HGHUVaTabActivity) activity).tabLayout.getTabAt(Integer.parseInt(word[1])).select();
                } else if (word[0].equals("click")) {
                    click(word[1]);
                } else if (word[0].equals("back")) {
                    KeyEvent.Callback target = dialog() != null ? dialog() : activity;
                    // Down and up share the window's dispatcher state, so the up event completes a
                    // tracked press, which Dialog and Activity need before acting on back.
                    KeyEvent.DispatcherState state = activity.getWindow().getDecorView().getKeyDispatcherState();
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(target, state, target);
                    new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(target, state, target);
                } else {
                    System.out.println("commands: tab N | click VIEW_ID | back | quit");
                    // Skips idling and redrawing, since nothing changed.
                    continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // Runs work posted to the main thread, such as the posted ad reward callback, before
            // printing.
            shadowOf(Looper.getMainLooper()).idle();
            show();
            if (activity.isFinishing()) {
                System.out.println("(the app has closed)");
                return;
            }
        }
    }

    private static String prompt(BufferedReader in) throws Exception {
        System.out.print("> ");
        System.out.flush();
        // Returns null at end of input, which ends the loop.
        return in.readLine();
    }

    /**
     * The latest dialog counts only while it is still showing; a dismissed one is treated as none.
     */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void click(String id) {
        // Turns an id name such as textview_ok into its number; 0 means there is no such name.
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        // Views behind a showing dialog cannot be clicked.
        View root = dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        View view = res == 0 ? null : root.findViewById(res);
        if (view == null) {
            System.out.println("no view " + id + " on the screen");
        } else {
            view.performClick();
        }
    }

    private void show() {
        System.out.println("== screen ==");
        print(activity.findViewById(android.R.id.content), "");
        if (dialog() != null) {
            System.out.println("== dialog ==");
            print(dialog().findViewById(android.R.id.content), "");
        }
        // The latest toast stays latest until another is shown, so it can print again after later
        // commands.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("== toast: " + toast);
        }
    }

    private void print(View view, String indent) {
        // Skips a hidden view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException unnamed) {
                // an id made at run time
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof WebView) {
            line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        System.out.println(line);
        // A WebView's own children are not printed; its loaded url stands for its content.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // Pager pages sit side by side at multiples of the pager width. With current item
                // 2 and width 1080, only the child at left 2160 is printed.
                if (!(view instanceof ViewPager) || child.getLeft() == ((ViewPager) view).getCurrentItem() * view.getWidth()) {
                    print(child, indent + "  ");
                }
            }
        }
    }
}
