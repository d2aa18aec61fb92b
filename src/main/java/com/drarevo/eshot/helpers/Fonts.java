/*
 * Loads the app's typefaces from asset paths held in string resources. Each call builds a new
 * Typeface with Typeface.createFromAsset, so nothing is cached and repeated calls load the asset
 * again. If the asset named by the resource is missing, the call throws.
 */
package com.drarevo.eshot.helpers;

import android.content.Context;
import android.graphics.Typeface;

import com.drarevo.eshot.R;

public class Fonts {

    public static Typeface getRegularFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular));
    }

    public static Typeface getSemiBoldFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_semibold));
    }

    public static Typeface getSemiBoldTlFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_semibold_tl));
    }

    public static Typeface getBoldFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold));
    }

    public static Typeface getBoldTlFont(Context context){
        return Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold_tl));
    }
}
