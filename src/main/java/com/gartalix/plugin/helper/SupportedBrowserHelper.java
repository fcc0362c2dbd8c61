package com.gartalix.plugin.helper;

import android.view.accessibility.AccessibilityNodeInfo;

import com.gartalix.plugin.model.Browser;

import java.util.HashMap;
import java.util.List;

public class SupportedBrowserHelper {

    private static HashMap<String, Browser> supportedBrowsers = new HashMap<String, Browser>() {{
        put("com.amazon.cloud9", new Browser("com.amazon.cloud9", "url"));
        put("com.android.browser", new Browser("com.android.browser", "url"));
        put("com.android.chrome", new Browser("com.android.chrome", "url_bar"));
        put("com.avast.android.secure.browser", new Browser("com.avast.android.secure.browser", "editor"));
        put("com.brave.browser", new Browser("com.brave.browser", "url_bar"));
        put("com.brave.browser_beta", new Browser("com.brave.browser_beta", "url_bar"));
        put("com.brave.browser_default", new Browser("com.brave.browser_default", "url_bar"));
        put("com.brave.browser_dev", new Browser("com.brave.browser_dev", "url_bar"));
        put("com.brave.browser_nightly", new Browser("com.brave.browser_nightly", "url_bar"));
        put("com.chrome.beta", new Browser("com.chrome.beta", "url_bar"));
        put("com.chrome.canary", new Browser("com.chrome.canary", "url_bar"));
        put("com.chrome.dev", new Browser("com.chrome.dev", "url_bar"));
        put("com.duckduckgo.mobile.android", new Browser("com.duckduckgo.mobile.android", "omnibarTextInput"));
        put("com.ecosia.android", new Browser("com.ecosia.android", "url_bar"));
        put("com.google.android.apps.chrome", new Browser("com.google.android.apps.chrome", "url_bar"));
        put("com.google.android.apps.chrome_dev", new Browser("com.google.android.apps.chrome_dev", "url_bar"));
        put("com.kiwibrowser.browser", new Browser("com.kiwibrowser.browser", "url_bar"));
        put("com.microsoft.emmx", new Browser("com.microsoft.emmx", "url_bar"));
        put("com.naver.whale", new Browser("com.naver.whale", "url_bar"));
        put("com.opera.browser", new Browser("com.opera.browser", "url_field"));
        put("com.opera.browser.beta", new Browser("com.opera.browser.beta", "url_field"));
        put("com.opera.mini.native", new Browser("com.opera.mini.native", "url_field"));
        put("com.opera.mini.native.beta", new Browser("com.opera.mini.native.beta", "url_field"));
        put("com.opera.touch", new Browser("com.opera.touch", "addressbarEdit"));
        put("com.qwant.liberty", new Browser("com.qwant.liberty", "url_bar_title"));
        put("com.sec.android.app.sbrowser", new Browser("com.sec.android.app.sbrowser", "location_bar_edit_text"));
        put("com.sec.android.app.sbrowser.beta", new Browser("com.sec.android.app.sbrowser.beta", "location_bar_edit_text"));
        put("com.vivaldi.browser", new Browser("com.vivaldi.browser", "url_bar"));
        put("com.vivaldi.browser.snapshot", new Browser("com.vivaldi.browser.snapshot", "url_bar"));
        put("com.vivaldi.browser.sopranos", new Browser("com.vivaldi.browser.sopranos", "url_bar"));
        put("com.yandex.browser", new Browser("com.yandex.browser", "bro_omnibar_address_title_text"));
        put("mark.via.gp", new Browser("mark.via.gp", "aw"));
        put("org.adblockplus.browser", new Browser("org.adblockplus.browser", "url_bar,url_bar_title"));
        put("org.adblockplus.browser.beta", new Browser("org.adblockplus.browser.beta", "url_bar,url_bar_title"));
        put("org.bromite.bromite", new Browser("org.bromite.bromite", "url_bar"));
        put("org.chromium.chrome", new Browser("org.chromium.chrome", "url_bar"));
        put("org.codeaurora.swe.browser", new Browser("org.codeaurora.swe.browser", "url_bar"));
        put("org.gnu.icecat", new Browser("org.gnu.icecat", "url_bar_title"));
        put("org.mozilla.fenix", new Browser("org.mozilla.fenix", "mozac_browser_toolbar_url_view"));
        put("org.mozilla.fenix.nightly", new Browser("org.mozilla.fenix.nightly", "mozac_browser_toolbar_url_view"));
        put("org.mozilla.fennec_aurora", new Browser("org.mozilla.fennec_aurora", "url_bar_title"));
        put("org.mozilla.fennec_fdroid", new Browser("org.mozilla.fennec_fdroid", "url_bar_title"));
        put("org.mozilla.firefox", new Browser("org.mozilla.firefox", "url_bar_title"));
        put("org.mozilla.firefox_beta", new Browser("org.mozilla.firefox_beta", "url_bar_title"));
        put("org.mozilla.focus", new Browser("org.mozilla.focus", "display_url"));
        put("org.mozilla.klar", new Browser("org.mozilla.klar", "display_url"));
        put("org.mozilla.reference.browser", new Browser("org.mozilla.reference.browser", "mozac_browser_toolbar_url_view"));
        put("org.mozilla.rocket", new Browser("org.mozilla.rocket", "display_url"));
        put("org.torproject.torbrowser", new Browser("org.torproject.torbrowser", "url_bar_title"));
        put("org.torproject.torbrowser_alpha", new Browser("org.torproject.torbrowser_alpha", "url_bar_title"));
        put("acr.browser.barebones", new Browser("acr.browser.barebones", "search"));
        put("acr.browser.lightning", new Browser("acr.browser.lightning", "search"));
        put("com.feedback.browser.wjbrowser", new Browser("com.feedback.browser.wjbrowser", "addressbar_url"));
        put("com.ghostery.android.ghostery", new Browser("com.ghostery.android.ghostery", "search_field"));
        put("com.htc.sense.browser", new Browser("com.htc.sense.browser", "title"));
        put("com.jerky.browser2", new Browser("com.jerky.browser2", "enterUrl"));
        put("com.ksmobile.cb", new Browser("com.ksmobile.cb", "address_bar_edit_text"));
        put("com.linkbubble.playstore", new Browser("com.linkbubble.playstore", "url_text"));
        put("com.mx.browser", new Browser("com.mx.browser", "address_editor_with_progress"));
        put("com.mx.browser.tablet", new Browser("com.mx.browser.tablet", "address_editor_with_progress"));
        put("com.nubelacorp.javelin", new Browser("com.nubelacorp.javelin", "enterUrl"));
        put("jp.co.fenrir.android.sleipnir", new Browser("jp.co.fenrir.android.sleipnir", "url_text"));
        put("jp.co.fenrir.android.sleipnir_black", new Browser("jp.co.fenrir.android.sleipnir_black", "url_text"));
        put("jp.co.fenrir.android.sleipnir_test", new Browser("jp.co.fenrir.android.sleipnir_test", "url_text"));
        put("mobi.mgeek.TunnyBrowser", new Browser("mobi.mgeek.TunnyBrowser", "title"));
        put("org.iron.srware", new Browser("org.iron.srware", "url_bar"));
    }};

    public static String getUrl (AccessibilityNodeInfo accessibilityNodeInfo) {
        if (supportedBrowsers.containsKey(accessibilityNodeInfo.getPackageName().toString())) {
            Browser browser = supportedBrowsers.get(accessibilityNodeInfo.getPackageName().toString());
            List<AccessibilityNodeInfo> addressFields = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId(
                    browser.getPackageName() + ":id/" + browser.getViewId()
            );
            return urlFromAddressFields(addressFields);
        }
        return "";
    }

    private static String urlFromAddressFields(List<AccessibilityNodeInfo> addressFields) {
        if (!addressFields.isEmpty()) {
            CharSequence text = addressFields.get(0).getText();
            if (text != null) {
                String addressText = text.toString();
                if (!addressText.contains("://")) addressText = "http://" + addressText;
                return addressText;
            }
        }
        return "";
    }
}
