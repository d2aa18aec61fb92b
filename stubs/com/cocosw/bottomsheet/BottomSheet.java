/*
 * Stands in for BottomSheet (cocosw/BottomSheet, com.cocosw.bottomsheet), which no registry serves:
 * a dialog at the bottom of the screen listing the items of a menu resource; a picked item's id goes
 * to the DialogInterface.OnClickListener (which = item id) and the sheet closes. Only the members
 * the app calls: Builder.sheet(menuRes), Builder.listener, Builder.build and getMenu.
 */
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomSheet extends Dialog {

    private final Menu menu;
    private final DialogInterface.OnClickListener listener;
    private final LinearLayout list;

    BottomSheet(Context context, Menu menu, DialogInterface.OnClickListener listener) {
        super(context);
        this.menu = menu;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The items shown; changes made before show() are what the sheet lists. */
    public Menu getMenu() {
        return menu;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The rows are built from the menu each time the sheet is shown.
        list.removeAllViews();
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(pad, pad, pad, pad);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(BottomSheet.this, item.getItemId());
                    }
                    dismiss();
                }
            });
            list.addView(row);
        }
    }

    /** BottomSheet.Builder. */
    public static class Builder {
        private final Activity activity;
        private final Menu menu;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
            this.menu = new PopupMenu(activity, new View(activity)).getMenu();
        }

        /** Adds the items of the menu resource. */
        public Builder sheet(int menuRes) {
            new MenuInflater(activity).inflate(menuRes, menu);
            return this;
        }

        /** Told the id of the picked item. */
        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes the sheet with the items and listener given. */
        public BottomSheet build() {
            return new BottomSheet(activity, menu, listener);
        }
    }
}
