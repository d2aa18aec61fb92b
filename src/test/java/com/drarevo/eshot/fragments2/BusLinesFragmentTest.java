/*
 * Tests the transfer line lists opened from the More tab. The bus station list starts with its
 * lines and ends with its heading, typing "alsancak" filters it to one line whose row opens the
 * line screen, and after two backs the airport button shows the airport list.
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
public class BusLinesFragmentTest {

    @Test
    public void linesServingTheBusStationAndTheAirportFilterAndOpenTheLine() {
        App.server();
        MainActivity main = new App().more(R.id.btn_busstation_transfer);
        assertTrue(App.text(main).startsWith("Ara\n302 : Otogar - Konak\n90 : Otogar - Alsancak Gar\n"));
        assertTrue(App.text(main).endsWith("Otogar aktarmalı hatlar\n"));

        BusLinesFragment lines = (BusLinesFragment) App.screen(main);
        lines.getView().<EditText>findViewById(R.id.edt_search).setText("alsancak");
        // settle(100) lets the filter apply before the text is read; "Favorilerim" directly after
        // the single row shows only one line remains.
        App.settle(100);
        assertTrue(App.text(main).startsWith("alsancak\n90 : Otogar - Alsancak Gar\nFavorilerim"));
        App.tapRow(lines.getView().findViewById(R.id.lv_miv), 0);
        assertTrue(App.screen(main) instanceof BusInfoFragment);
        assertTrue(App.text(main).startsWith("90 : Otogar - Alsancak Gar\n"));

        // Two backs leave the line screen and then the list, each followed by a settle, before the
        // airport button is clicked.
        main.onBackPressed();
        App.settle(300);
        main.onBackPressed();
        App.settle(300);
        App.click(main.findViewById(R.id.btn_airport_transfer));
        assertTrue(App.text(main).startsWith("Ara\n202 : Havalimanı - Cumhuriyet Meydanı\n200 : Havalimanı - Konak\n"));
        assertTrue(App.text(main).endsWith("Havaalanı aktarmalı hatlar\n"));
    }
}
