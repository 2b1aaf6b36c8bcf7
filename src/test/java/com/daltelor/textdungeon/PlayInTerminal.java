package com.daltelor.textdungeon;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/**
 * Starts the game from a terminal, with Robolectric standing in for the device. JUnitCore runs it
 * (see README.md); surefire does not. Each line of standard input is one step: an empty line taps
 * the screen, a number presses that action button, "restart" and "help" choose those menu items,
 * and "quit" or the end of input leaves. After each step it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayInTerminal {

    private TextDungeon activity;
    private Dialog lastDialog;

    @Test
    public void play() throws IOException {
        // The host's part: Robolectric's MediaPlayer plays only media that it has been told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600_000, 0));
        ActivityController<TextDungeon> controller = Robolectric.buildActivity(TextDungeon.class).setup();
        activity = controller.get();
        System.out.println("Enter: tap the screen. A number: press that action. restart, help, quit: the menu and leaving.");
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            step(line.trim());
            shadowOf(Looper.getMainLooper()).idle();
            show();
        }
        controller.pause().stop().destroy();
    }

    private void step(String line) {
        if (lastDialog != null && lastDialog.isShowing()) {
            // A dialog is on top of the screen: a touch outside it closes it.
            lastDialog.cancel();
        } else if (line.isEmpty()) {
            touch(activity.findViewById(R.id.mainLayout), MotionEvent.ACTION_DOWN);
        } else if (line.equals("restart") || line.equals("help")) {
            shadowOf(activity).getOptionsMenu()
                    .performIdentifierAction(line.equals("restart") ? R.id.restart : R.id.help, 0);
        } else if (line.matches("\\d{1,9}")) {
            ViewGroup buttons = activity.findViewById(R.id.buttonLayout);
            int index = Integer.parseInt(line) - 1;
            if (buttons == null || index < 0 || index >= buttons.getChildCount()) {
                System.out.println("There is no action " + line + " on the screen.");
            } else {
                touch(buttons.getChildAt(index), MotionEvent.ACTION_DOWN);
                touch(buttons.getChildAt(index), MotionEvent.ACTION_UP);
            }
        } else {
            System.out.println("Type an empty line, a number, restart, help or quit.");
        }
    }

    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private void show() {
        ViewGroup subLayout = activity.findViewById(R.id.subLayout);
        View shown = subLayout.getChildAt(0);
        System.out.println();
        if (shown == null) {
            System.out.println("(Only the room's picture shows.)");
        } else if (shown instanceof TextView) {
            System.out.println(((TextView) shown).getText());
        } else {
            ViewGroup buttons = (ViewGroup) shown;
            for (int i = 0; i < buttons.getChildCount(); i++) {
                Button button = (Button) buttons.getChildAt(i);
                System.out.println((i + 1) + ". " + button.getText() + (button.isEnabled() ? "" : " (disabled)"));
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != lastDialog && dialog != null && dialog.isShowing()) {
            ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
            System.out.println("[" + alert.getTitle() + "] " + alert.getMessage() + " (The next line closes it.)");
        }
        lastDialog = dialog;
    }
}
