package com.gartalix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gartalix.api.GartalixApiStub;
import com.gartalix.plugin.helper.ResourceHelper;
import com.gartalix.plugin.viewholder.GroupHeaderViewHolder;
import com.gartalix.plugin.viewholder.LetterViewHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/*
 * Does, under Robolectric, the part of Android and of the Gartalix app that hosts the plugin:
 * starts the stand-in API and the service, stores the user's token and shape, hands the service
 * a window with a focus event, and reads and taps the overlay that the service shows.
 */
public class Host {

    public static final String TOKEN = "token-of-anna";

    private static GartalixApiStub api;

    public final ServiceController<AutofillAccessibilityService> controller;
    public final AutofillAccessibilityService service;

    /* One stand-in for the whole run: GartalixServiceImpl keeps the first address that it is given */
    public Host() throws Exception {
        if (api == null) {
            api = new GartalixApiStub(TOKEN);
            System.setProperty("gartalix.api_url", api.url());
            System.setProperty("gartalix.rsa_public_key", api.publicKey());
        }
        controller = Robolectric.buildService(AutofillAccessibilityService.class).create();
        service = controller.get();
    }

    public void signIn(String token, String shape) {
        service.getSharedPreferences("gartalix", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("shape", shape).commit();
    }

    /* Focuses the window's username field and waits for the API's answer */
    public LoginWindow focus(String packageName, String addressBarViewId, String address) {
        LoginWindow window = new LoginWindow(packageName, addressBarViewId, address);
        shadowOf(service).setRootInActiveWindow(window.root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        Shadow.<ShadowAccessibilityRecord>extract(event).setSourceNode(window.username);
        service.onAccessibilityEvent(event);
        waitFor(() -> overlay() != null);
        idle(Duration.ofMillis(100));
        return window;
    }

    public List<View> overlays() {
        return Shadow.<ShadowWindowManagerImpl>extract(service.getSystemService(Context.WINDOW_SERVICE)).getViews();
    }

    public ViewGroup overlay() {
        return overlays().isEmpty() ? null : (ViewGroup) overlays().get(0);
    }

    public RecyclerView list() {
        return ResourceHelper.findChildrenByClass(overlay(), RecyclerView.class).iterator().next();
    }

    /* The overlay's rows as the view holders show them: a group header as [name], a letter as (letter) */
    public List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            RecyclerView.ViewHolder holder = list().getChildViewHolder(row);
            String text = (row instanceof TextView ? (TextView) row
                    : ResourceHelper.findChildrenByClass((ViewGroup) row, TextView.class).iterator().next()).getText().toString();
            rows.add(holder instanceof GroupHeaderViewHolder ? "[" + text + "]"
                    : holder instanceof LetterViewHolder ? "(" + text + ")" : text);
        }
        return rows;
    }

    public void tap(String row) {
        list().getChildAt(rows().lastIndexOf(row)).performClick();
        idle(Duration.ofMillis(100));
    }

    public void search(String query) {
        List<String> before = rows();
        ResourceHelper.findChildrenByClass(overlay(), EditText.class).iterator().next().setText(query);
        waitFor(() -> !rows().equals(before));
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /* Runs the main looper until the condition holds, for at most five seconds */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(Duration.ofMillis(50));
        }
    }
}
