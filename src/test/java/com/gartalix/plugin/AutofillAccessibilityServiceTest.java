package com.gartalix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.util.Pair;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginWindow.ShadowNode.class)
public class AutofillAccessibilityServiceTest {

    private static final List<String> LIST = Arrays.asList(
            "SUGGESTED SERVICES", "[Personal]", "Bank", "OTHER LOGINS", "[Personal]", "[Work]");

    private Host host;

    @Before
    public void startService() throws Exception {
        host = new Host();
        host.signIn(Host.TOKEN, "circle");
    }

    @After
    public void stopService() {
        host.controller.destroy();
    }

    private LoginWindow focusOnTheBanksPage() {
        return host.focus("com.android.chrome", "url_bar", "https://online.bank.example/login");
    }

    private static String textSetInto(AccessibilityNodeInfo field) {
        List<Pair<Integer, Bundle>> actions = shadowOf(field).getPerformedActionsWithArgs();
        assertEquals(1, actions.size());
        assertEquals(AccessibilityNodeInfo.ACTION_SET_TEXT, (int) actions.get(0).first);
        return actions.get(0).second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString();
    }

    @Test
    public void aFocusInABrowserShowsTheSuggestedServicesThenTheGroups() {
        focusOnTheBanksPage();
        assertEquals(LIST, host.rows());

        focusOnTheBanksPage();
        assertEquals(1, host.overlays().size());
    }

    @Test
    public void aTapOnAGroupHeaderOpensTheGroupAndASecondClosesIt() {
        focusOnTheBanksPage();

        host.tap("[Personal]");
        assertEquals(Arrays.asList("SUGGESTED SERVICES", "[Personal]", "Bank", "OTHER LOGINS",
                "[Personal]", "(B)", "Bank", "Books", "(M)", "Mail", "[Work]"), host.rows());
        host.tap("[Personal]");
        assertEquals(LIST, host.rows());
    }

    @Test
    public void aSearchLeavesTheMatchingServicesUnderTheirGroups() {
        focusOnTheBanksPage();

        host.search("berg");
        assertEquals(Arrays.asList("LOGINS", "[Personal]", "Bank", "[Work]", "Tracker", "Wiki"), host.rows());
        host.search("");
        assertEquals(LIST, host.rows());
    }

    @Test
    public void aTapOnAServiceFillsItsAccessKeysIntoThePage() {
        LoginWindow window = focusOnTheBanksPage();

        host.tap("Bank");
        Host.waitFor(() -> host.overlay() == null);
        assertEquals("anna.berg", textSetInto(window.username));
        assertEquals(16, textSetInto(window.password).length());
        assertNull(host.overlay());
    }

    @Test
    public void aWrongTokenOrAnAppThatIsNotABrowserShowsAndFillsNothing() throws Exception {
        host.focus("com.example.notes", "url_bar", "https://online.bank.example/login");
        assertNull(host.overlay());

        LoginWindow window = focusOnTheBanksPage();
        host.signIn("wrong", "circle");
        host.tap("Bank");
        Host.idle(Duration.ofSeconds(1));
        assertTrue(shadowOf(window.username).getPerformedActionsWithArgs().isEmpty());

        host.controller.destroy();
        host = new Host();
        host.signIn("wrong", "circle");
        focusOnTheBanksPage();
        assertNull(host.overlay());
    }
}
