/*
 * Tests the station lists behind the metro, İzban and ferry buttons on tab 3. Each list's text
 * starts with "Ara" and its stations and ends with "<type> aktarmalı hatlar". Filtering the İzban
 * list by "kar" and tapping the station opens a BusesFragment with its lines, and tapping a line
 * opens BusInfoFragment.
 */
package com.drarevo.eshot.fragments2;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EshotTestRunner.class)
public class LineStopsFragmentTest {

    @Test
    public void aStationOfTheLineTypeFoundByItsFilterListsItsBusesEachOpeningTheLine() {
        App.server();
        MainActivity main = new App().guest();
        App.tab(main, 3);
        // shown[i] pairs the expected opening text with the type word for buttons[i] at the same
        // index.
        String[][] shown = {{"Ara\nKonak\nÇankaya", "Metro"}, {"Ara\nAlsancak\nHilal", "İzban"}, {"Ara\nKonak İskelesi", "Vapur"}};
        int[] buttons = {R.id.btn_metro_transfer, R.id.btn_izban_transfer, R.id.btn_ferry_transfer};
        for (int i = 0; i < 3; i++) {
            App.click(main.findViewById(buttons[i]));
            String text = App.text(main);
            assertTrue(text, text.startsWith(shown[i][0]) && text.endsWith(shown[i][1] + " aktarmalı hatlar\n"));
            // Back and settle return to tab 3 so the next button can be found on main.
            main.onBackPressed();
            App.settle(300);
        }

        App.click(main.findViewById(R.id.btn_izban_transfer));
        App.screen(main).getView().<EditText>findViewById(R.id.edt_search).setText("kar");
        App.settle(100);
        assertTrue(App.text(main).startsWith("kar\nKarşıyaka\nFavorilerim"));
        App.tapRow(App.view(main, R.id.lv_miv), 0);
        assertTrue(App.screen(main) instanceof BusesFragment);
        assertTrue(App.text(main).startsWith("Ara\n121 : Konak - Karşıyaka İskele\nFavorilerim"));
        // The station's bus list ends with the station's name, Karşıyaka.
        assertTrue(App.text(main).endsWith("\nKarşıyaka\n"));
        App.tapRow(App.view(main, R.id.lv_miv), 0);
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertTrue(App.text(main).startsWith("121 : Konak - Karşıyaka İskele\n"));
    }
}
