/*
 * Updates the Hint title bar when a pager page is selected, using hint.titleIds at the same
 * position, so that array needs one entry per page.
 */
package com.drarevo.eshot.activities;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class HintPageChangeListener implements OnPageChangeListener {
  final Hint hint;
  HintPageChangeListener(Hint hint){
    this.hint = hint;
  }
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    hint.titleBar.setTitle(hint.getString(hint.titleIds[position]));
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
