package com.gartalix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/*
 * The plugin at work in its host, Robolectric, against the stand-in API:
 * mvn test -Dtest=AutofillExample (not run with the tests).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginWindow.ShadowNode.class)
public class AutofillExample {

    @Test
    public void run() throws Exception {
        Host host = new Host();
        host.signIn(Host.TOKEN, "circle");

        System.out.println("Focus on the username field of https://online.bank.example/login in Chrome:");
        LoginWindow window = host.focus("com.android.chrome", "url_bar", "https://online.bank.example/login");
        System.out.println("  " + host.rows());

        System.out.println("Tap on the group Personal:");
        host.tap("[Personal]");
        System.out.println("  " + host.rows());

        System.out.println("Tap on the service Bank:");
        host.tap("Bank");
        Host.waitFor(() -> host.overlay() == null);
        for (AccessibilityNodeInfo field : new AccessibilityNodeInfo[] {window.username, window.password}) {
            for (Pair<Integer, Bundle> action : shadowOf(field).getPerformedActionsWithArgs()) {
                System.out.println("  " + field.getViewIdResourceName() + " <- "
                        + action.second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
            }
        }
        System.out.println("Overlay shown: " + (host.overlay() != null));
        host.controller.destroy();
    }
}
