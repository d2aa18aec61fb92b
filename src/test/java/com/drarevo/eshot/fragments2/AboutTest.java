/*
 * Checks that the About text follows the device language: the "tr" qualifier shows the Turkish
 * text and "de" falls back to the English one, with about() opening About from the More tab and
 * returning txt_about's text.
 */
package com.drarevo.eshot.fragments2;

import static org.junit.Assert.assertEquals;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(EshotTestRunner.class)
public class AboutTest {

    private static String about() {
        App.server();
        MainActivity main = new App().more(R.id.btn_about);
        return App.field(main, R.id.txt_about);
    }

    @Test
    @Config(qualifiers = "tr")
    public void aTurkishDeviceShowsTheTurkishText() {
        assertEquals("ESHOT, İzmir Büyükşehir Belediyesi'ne bağlı olarak kentin otobüs ulaşımını yürütür. Bu"
                + " uygulama ile hatları, durakları, sefer saatlerini ve akıllı kart bakiyenizi takip edebilirsiniz.", about());
    }

    @Test
    @Config(qualifiers = "de")
    public void anyOtherLanguageShowsTheEnglishText() {
        assertEquals("ESHOT runs the bus network of the Izmir Metropolitan Municipality. With this app you can"
                + " follow lines, stops, timetables and your smart card balance.", about());
    }
}
