/*
 * Tests the contact form opened from the More tab: sending a request, the dialog that returns a
 * tracking number and a security code, looking the request up with those codes, the field checks
 * made before sending, and the prefilling done for a signed-in user. The main field is shared by
 * every helper, so openContact() or signedInMore() must run first, since fill, send and lookUp
 * find their views through it. send() chains fill, the send button and a regex over the dialog
 * text, so the look-up test reuses the codes produced in the same run.
 */
package com.drarevo.eshot.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(EshotTestRunner.class)
public class ContactTest {

    /**
     * Set by each test's opening call and read by every helper.
     */
    private MainActivity main;

    /** Opens Contact from the More tab. */
    private void openContact() {
        App.server();
        main = new App().more(R.id.btn_contact);
    }

    private void fill(String name, String email, String phone, String text) {
        App.type(main.findViewById(R.id.editname), name);
        App.type(main.findViewById(R.id.editaddress), email);
        App.type(main.findViewById(R.id.editphone), phone);
        App.type(main.findViewById(R.id.editfeedback), text);
    }

    /** Sends a request through the form and returns the tracking number and security code shown. */
    private String[] send() {
        fill("Ayşe Yılmaz", "ayse@example.com", "5321234567", "Durakta bekleme süresi çok uzun.");
        App.click(main.findViewById(R.id.btn_send));
        // find() is used instead of matches() because the dialog holds other text around the
        // codes; group 1 is the tracking number and group 2 the security code, each a run of word
        // characters up to the line break.
        Matcher codes = Pattern.compile("Takip kodu : (\\w+)\nGüvenlik kodu : (\\w+)").matcher(App.dialog());
        assertTrue(App.dialog(), codes.find());
        return new String[]{codes.group(1), codes.group(2)};
    }

    private void lookUp(String tracking, String security) {
        // btn_stop is touched before both codes are typed and btn_login is pressed; the tests pass
        // empty strings to leave one code out.
        App.touch(main.findViewById(R.id.btn_stop));
        App.type(main.findViewById(R.id.editsuggestion), tracking);
        App.type(main.findViewById(R.id.editsecurity), security);
        App.click(main.findViewById(R.id.btn_login));
    }

    @Test
    public void aSentRequestIsAnsweredWithItsTrackingNumberAndSecurityCode() {
        openContact();
        String[] codes = send();

        // A tracking number is exactly nine digits.
        assertTrue(codes[0].matches("\\d{9}"));
        assertTrue(App.dialog().startsWith("Başvurunuz alınmıştır.\n" + App.app().getString(R.string.feedback_info)));
        // The concatenation equals "" only if the name, email and text fields are all empty; the
        // phone field is not part of this check.
        assertEquals("", App.field(main, R.id.editname) + App.field(main, R.id.editaddress)
                + App.field(main, R.id.editfeedback));
    }

    @Test
    public void aSentRequestIsFoundByItsSecurityCodeAndTrackingNumber() {
        openContact();
        String[] codes = send();
        lookUp(codes[0], codes[1]);

        // A successful look-up hides the form and shows the result with the request's number, name
        // and text.
        assertEquals(View.GONE, main.findViewById(R.id.form).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.result).getVisibility());
        assertEquals(codes[0], App.field(main, R.id.basvuru_no));
        assertEquals("Ayşe Yılmaz", App.field(main, R.id.basvuran_kisi));
        assertEquals("Durakta bekleme süresi çok uzun.", App.field(main, R.id.istek_ozeti));
    }

    @Test
    public void theFormChecksNameEmailTextAndPhoneInTurnAndSendsNothingUntilTheyPass() {
        openContact();
        String text = "Durakta bekleme süresi çok uzun.";
        // Each case fixes the previous failure and breaks the next field: a one-letter name, an
        // email without a domain ending, a short text, then a six-digit phone. An empty phone
        // passes in the first three, so messages[i] is the check reached at step i.
        String[][] cases = {
                {"A", "ayse@example.com", "", text},
                {"Ayşe", "ayse@example", "", text},
                {"Ayşe", "ayse@example.com", "", "Çok uzun"},
                {"Ayşe", "ayse@example.com", "532123", text}};
        int[] messages = {R.string.validate_name, R.string.validate_email, R.string.validate_feedback,
                R.string.validate_phone};
        for (int i = 0; i < cases.length; i++) {
            fill(cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            App.click(main.findViewById(R.id.btn_send));
            assertTrue(App.dialog(), App.dialog().contains(App.app().getString(messages[i])));
            // The typed text stays in place, unlike after a successful send, where the fields are
            // emptied.
            assertEquals(cases[i][3], App.field(main, R.id.editfeedback));
        }
    }

    @Test
    public void aLookUpNeedsBothCodesAndAWrongOneShowsTheServersAnswerKeepingTheForm() {
        openContact();
        // With either code missing, the dialog shows that code's own validation message.
        lookUp("123456789", "");
        assertTrue(App.dialog().contains(App.app().getString(R.string.validate_security)));
        lookUp("", "ABC123");
        assertTrue(App.dialog().contains(App.app().getString(R.string.validate_suggestion)));

        lookUp("123456789", "ABC123");
        // A well-formed but wrong pair shows the server's answer, and the form stays visible with
        // the typed tracking number kept.
        assertTrue(App.dialog().contains("Takip numarası veya güvenlik kodu hatalı."));
        assertEquals(View.VISIBLE, main.findViewById(R.id.form).getVisibility());
        assertEquals("123456789", App.field(main, R.id.editsuggestion));
    }

    @Test
    public void aSignedInUsersNameEmailAndPhoneAreFilledIn() {
        // No App.server() call precedes signedInMore(); the phone is expected in the spaced form
        // "532 123 45 67".
        main = new App().signedInMore(R.id.btn_contact);

        assertEquals("Ayşe Yılmaz", App.field(main, R.id.editname));
        assertEquals("ayse@example.com", App.field(main, R.id.editaddress));
        assertEquals("532 123 45 67", App.field(main, R.id.editphone));
    }
}
