/*
 * Turns a tapped row into a page label for the server and a code for the fragment; rows 0 to 3 are
 * Favorilerim, Akıllıkart, Yakınımdakiler and Fazlası with codes "0" to "3".
 */
package com.drarevo.eshot.settings;

import android.view.View;
import android.widget.AdapterView;

class OpenPageItemClickListener implements AdapterView.OnItemClickListener {
    final OpenPageFragment fragment;

    OpenPageItemClickListener(OpenPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // For a position outside 0 to 3 the stored code is sent as it is and openPage keeps its
        // previous value.
        String label = fragment.userData.getOpenPage();
        switch (position) {
            case 0:
                label = "Favorilerim";
                fragment.openPage = "0";
                break;
            case 1:
                label = "Akıllıkart";
                fragment.openPage = "1";
                break;
            case 2:
                label = "Yakınımdakiler";
                fragment.openPage = "2";
                break;
            case 3:
                label = "Fazlası";
                fragment.openPage = "3";
        }
        fragment.saveOpenPage(label);
    }
}
