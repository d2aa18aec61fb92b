/*
 * Builds the seven hint pages by inflating one layout per page and choosing between two panels
 * inside it. Three parallel arrays are indexed by page position. The first two pages show the bus
 * panel with its text and bus icon. Later pages show the hand panel with text, the bus-array image
 * and a phone icon overlay. Each page built also replaces hint.pageQuery, so that field points at
 * the newest page created rather than the visible one.
 */
package com.drarevo.eshot.activities;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarevo.eshot.R;

class HintPagerAdapter extends PagerAdapter {
  final Hint hint;
  Context context;
  LayoutInflater inflater;

  /**
   * All three arrays must keep the same length, since getCount uses busIconIds and later pages
   * index all three at the same position.
   */
  private int[] busIconIds = {
    R.drawable.hint_1_icon, R.drawable.hint_2_icon, R.drawable.hint_7_icon,
    R.drawable.hint_3_icon, R.drawable.hint_4_icon, R.drawable.hint_5_icon, R.drawable.hint_6_icon
  };
  private int[] phoneIconIds = {
    R.drawable.hint_1_icon, R.drawable.hint_2_icon, R.drawable.hint_7_phone,
    R.drawable.hint_3_phone, R.drawable.hint_4_phone, R.drawable.hint_5_phone, R.drawable.hint_6_phone
  };
  private int[] textIds = {
    R.string.hint1, R.string.hint2, R.string.hint6,
    R.string.hint3, R.string.hint4, R.string.hint5, R.string.hint7
  };

  public HintPagerAdapter(Hint hint, Context context) {
    this.hint = hint;
    this.context = context;
    this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return busIconIds.length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The cast holds only while layout_hint has a RelativeLayout root, because instantiateItem
    // returns that inflated view as the page key.
    return view == ((RelativeLayout) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View v = inflater.inflate(R.layout.layout_hint, container, false);
    hint.pageQuery = new com.androidquery.AQuery(hint, v);

    // For example, position 1 shows hint2 with hint_2_icon, while position 2 shows hint6 with
    // hint_7_icon and the hint_7_phone overlay.
    if (position < 2 ) {
      hint.pageQuery.id(R.id.hand_text_container).invisible();
      hint.pageQuery.id(R.id.bus_text_container).visible();
      hint.pageQuery.id(R.id.bus).visible();
      hint.pageQuery.id(R.id.hand).invisible();

      hint.pageQuery.id(R.id.bus_text).text(textIds[position]);
      hint.pageQuery.id(R.id.bus_image).image(busIconIds[position]);

      hint.pageQuery.id(R.id.hand_image_icon).invisible();
    }
    else {
      hint.pageQuery.id(R.id.hand_text_container).visible();
      hint.pageQuery.id(R.id.bus_text_container).invisible();
      hint.pageQuery.id(R.id.bus).invisible();
      hint.pageQuery.id(R.id.hand).visible();


      hint.pageQuery.id(R.id.hand_text).text(textIds[position]);
      hint.pageQuery.id(R.id.hand_image).image(busIconIds[position]);
      hint.pageQuery.id(R.id.hand_image_icon).visible().image(phoneIconIds[position]);

    }

    container.addView(v);
    return v;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((RelativeLayout) object);
  }

}
