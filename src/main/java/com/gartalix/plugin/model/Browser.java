/*
 * Holds a package name and a view id as a pair, both set once by the constructor and read back
 * through getters.
 */
package com.gartalix.plugin.model;

public class Browser {

    String packageName;
    String viewId;

    public Browser(String packageName, String viewId) {
        this.packageName = packageName;
        this.viewId = viewId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getViewId() {
        return viewId;
    }
}
