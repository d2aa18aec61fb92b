package com.drarevo.eshot.activities;

import android.support.v4.view.cj;

/**
 * Only a page selection does anything: it sets the title bar from titleIds for that page.
 */
class HintPageChangeListener implements cj {
  final Hint hint;
  HintPageChangeListener(Hint hint){
    this.hint = hint;
  }
  @Override
  public void a(int i, float v, int i1) {
  }

  @Override
  public void a(int i) {
    hint.titleBar.setTitle(hint.getString(hint.titleIds[i]));
  }

  @Override
  public void b(int i) {
  }
}
