/*
 * Replaces a support action bar's title area with an inflated custom layout. The layout has a
 * title or logo in the middle and, on each side, either an icon or a text label. The constructor
 * hides the default title and home items and applies the semibold font. The setters return this so
 * calls can chain, and clicks on either side go through the listener classes to onLeftClick or
 * onRightClick.
 */
package com.drarevo.eshot.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevo.eshot.R;

/**
 * Helper to deploy Custom Action Bar
 */
public class CustomActionBar {

    /**
     * These views are filled only by the two-argument constructor; after the empty constructor
     * they stay null, and every setter would throw.
     */
    private TextView leftLabel, rightLabel, titleView;
    private ImageView leftIcon, rightIcon, logo;
    private android.support.v7.app.ActionBar actionBar;

    public CustomActionBar() { }

    public CustomActionBar(Context context, android.support.v7.app.ActionBar actionBar){
        this.actionBar = actionBar;
        Typeface semiBoldFont = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_semibold));

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setShowHideAnimationEnabled(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View abView = inflater.inflate(R.layout.custom_actionbar, null);
        titleView = (TextView)abView.findViewById(R.id.ab_title);
        titleView.setTypeface(semiBoldFont);

        leftLabel = (TextView)abView.findViewById(R.id.txt_ab_left);
        leftLabel.setTypeface(semiBoldFont);

        rightLabel = (TextView)abView.findViewById(R.id.txt_ab_right);
        rightLabel.setTypeface(semiBoldFont);

        leftIcon = (ImageView)abView.findViewById(R.id.btn_ab_left);
        rightIcon = (ImageView)abView.findViewById(R.id.btn_ab_right);
        logo = (ImageView)abView.findViewById(R.id.ab_logo);
        actionBar.setCustomView(abView);
    }

    /**
     * Logo and title share the centre: showLogo hides the title, and setTitle hides the logo.
     */
    public CustomActionBar showLogo(){
        logo.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Each side shows an icon or a label, never both: this hides the label and attaches the click
     * listener to the icon.
     */
    public CustomActionBar setIcon(Side side, int resId){
        if (side==Side.LEFT){
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setImageResource(resId);
            leftLabel.setVisibility(View.GONE);
            leftIcon.setOnClickListener(new LeftIconClickListener(this));
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(resId);
            rightLabel.setVisibility(View.GONE);
            rightIcon.setOnClickListener(new RightIconClickListener(this));
        }
        return this;
    }

    /**
     * Mirror of setIcon: hides the icon and makes the label the clickable item for that side.
     */
    public CustomActionBar setLabel(Side side, String label){
        if (side==Side.LEFT){
            leftIcon.setVisibility(View.GONE);
            leftLabel.setVisibility(View.VISIBLE);
            leftLabel.setText(label);
            leftLabel.setOnClickListener(new LeftLabelClickListener(this));
        } else {
            rightIcon.setVisibility(View.GONE);
            rightLabel.setVisibility(View.VISIBLE);
            rightLabel.setText(label);
            rightLabel.setOnClickListener(new RightLabelClickListener(this));
        }
        return this;
    }

    public CustomActionBar setTitle(String title){
        logo.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    /**
     * Empty by default; override these to react to clicks from the icon or label on that side.
     */
    public void onLeftClick(View view){ }
    public void onRightClick(View view){ }

    /**
     * Only shows the action bar again; icons, labels and title keep their current values.
     */
    public CustomActionBar reset(){
        actionBar.show();
        return this;
    }

    /**
     * Shows the action bar's own back (up) arrow.
     */
    public CustomActionBar showBackButton(){
        actionBar.setDisplayHomeAsUpEnabled(true);
        return this;
    }

    /**
     * Changes the image only, leaving visibility and click listeners as setIcon left them.
     */
    public CustomActionBar setIconResource(Side side, int resId){
        if (side==Side.LEFT)
            leftIcon.setImageResource(resId);
        else
            rightIcon.setImageResource(resId);
        return this;
    }

    /**
     * Changes the text only, without showing the label or attaching a listener.
     */
    public CustomActionBar setLabelText(Side side, String label){
        if (side==Side.LEFT)
            leftLabel.setText(label);
        else
            rightLabel.setText(label);
        return this;
    }

}
