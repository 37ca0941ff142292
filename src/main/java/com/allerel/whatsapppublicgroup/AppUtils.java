/*
 * Walks a view tree depth first and gives every TextView in it one typeface loaded from the app's
 * assets; buttons and edit texts are TextView subclasses, so they are styled too.
 */
package com.allerel.whatsapppublicgroup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AppUtils {

    /** Sets the app font on every TextView under the group. */
    public static void styleLayout(Context context, ViewGroup group) {
        setFont(group, Typeface.createFromAsset(context.getAssets(), "app_font_default.otf"));
    }

    private static void setFont(ViewGroup group, Typeface typeface) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A TextView is styled but not descended into; only ViewGroups are recursed into.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            } else if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, typeface);
            }
        }
    }
}
