/*
 * Action bar for the Hint screen whose right-hand button closes the hint screen after the base
 * CustomActionBar click handling runs.
 */
package com.drarevo.eshot.activities;

import android.content.Context;
import android.view.View;

import com.drarevo.eshot.helpers.CustomActionBar;

class HintDoneButtonHandler extends CustomActionBar {
  final Hint hint;
  HintDoneButtonHandler(Hint hint, Context context, android.support.v7.app.ActionBar actionBar ){
    super(context, actionBar);
    this.hint = hint;
  }
  @Override
  public void onRightClick(View v) {
    super.onRightClick(v);
    hint.finish();
  }
}
