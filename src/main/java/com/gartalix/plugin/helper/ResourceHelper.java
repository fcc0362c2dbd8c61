package com.gartalix.plugin.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

public class ResourceHelper {

    /*
    * Get Id by name
    * */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /*
     * Get Drawable ID based in name
     * */
    public static int getDrawable (Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /*
     * Get Layout ID based in name
     * */
    public static int getLayout (Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /*
     * Browse for all views of the specified class and its subclasses
     * Returns the collection of all the views found.
     */
    public static <V extends View> Collection<V> findChildrenByClass (ViewGroup viewGroup, Class<V> clazz) {
        return gatherChildrenByClass(viewGroup, clazz, new ArrayList<V>());
    }

    /*
     * Browse for all views of the specified class and its subclasses
     */
    private static <V extends View> Collection<V> gatherChildrenByClass (ViewGroup viewGroup, Class<V> clazz, Collection<V> childrenFound) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (clazz.isAssignableFrom(child.getClass())) {
                childrenFound.add(clazz.cast(child));
            }
            if (child instanceof ViewGroup) {
                gatherChildrenByClass((ViewGroup) child, clazz, childrenFound);
            }
        }

        return childrenFound;
    }

}
