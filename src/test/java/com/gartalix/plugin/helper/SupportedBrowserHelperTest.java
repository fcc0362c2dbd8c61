package com.gartalix.plugin.helper;

import static org.junit.Assert.assertEquals;

import com.gartalix.plugin.LoginWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginWindow.ShadowNode.class)
public class SupportedBrowserHelperTest {

    @Test
    public void readsTheAddressBarOfASupportedBrowser() {
        assertEquals("https://mail.example.com/login", SupportedBrowserHelper.getUrl(
                new LoginWindow("com.android.chrome", "url_bar", "https://mail.example.com/login").root));
        assertEquals("http://mail.example.com", SupportedBrowserHelper.getUrl(
                new LoginWindow("org.mozilla.firefox", "url_bar_title", "mail.example.com").root));
    }

    @Test
    public void anAppThatIsNotABrowserHasNoAddress() {
        assertEquals("", SupportedBrowserHelper.getUrl(
                new LoginWindow("com.example.notes", "url_bar", "https://mail.example.com").root));
    }
}
