package com.gartalix.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/*
 * An app's window as Android's accessibility framework hands it over: a root node with
 * an address bar and a login form of a username field and a password field.
 */
public class LoginWindow {

    /*
     * Robolectric's node has no findAccessibilityNodeInfosByViewId: this one walks the children
     * by view id, as Android does.
     */
    @Implements(AccessibilityNodeInfo.class)
    public static class ShadowNode extends ShadowAccessibilityNodeInfo {

        @RealObject
        private AccessibilityNodeInfo realNode;

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            if (viewId.equals(realNode.getViewIdResourceName())) {
                found.add(realNode);
            }
            for (int i = 0; i < realNode.getChildCount(); i++) {
                found.addAll(realNode.getChild(i).findAccessibilityNodeInfosByViewId(viewId));
            }
            return found;
        }
    }

    public final AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
    public final AccessibilityNodeInfo username;
    public final AccessibilityNodeInfo password;

    public LoginWindow(String packageName, String addressBarViewId, String address) {
        root.setPackageName(packageName);
        AccessibilityNodeInfo addressBar = addField(packageName + ":id/" + addressBarViewId, false);
        addressBar.setText(address);
        username = addField("username", false);
        password = addField("password", true);
    }

    private AccessibilityNodeInfo addField(String viewId, boolean isPassword) {
        AccessibilityNodeInfo field = AccessibilityNodeInfo.obtain();
        field.setViewIdResourceName(viewId);
        field.setEditable(true);
        field.setPassword(isPassword);
        // Starts the record of actions, which the copies that getChild gives then share
        shadowOf(field).getPerformedActionsWithArgs();
        shadowOf(root).addChild(field);
        return field;
    }
}
