/*
 * Tests the feedback form opened from the More tab: a valid send shows the thank-you dialog and
 * empties the form, invalid input is reported one check at a time, and a signed-in user's details
 * are prefilled. send() types all four fields and presses send; openFeedback() must run first to
 * set main.
 */
package com.drarevo.eshot.fragments2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(EshotTestRunner.class)
public class FeedbackTest {

    private MainActivity main;

    private void openFeedback() {
        App.server();
        main = new App().more(R.id.btn_feedback);
    }

    private void send(String name, String email, String phone, String text) {
        App.type(main.findViewById(R.id.editname), name);
        App.type(main.findViewById(R.id.editmail), email);
        App.type(main.findViewById(R.id.editphone), phone);
        App.type(main.findViewById(R.id.editfeedback), text);
        App.click(main.findViewById(R.id.btn_send));
    }

    @Test
    public void sentFeedbackIsThankedForAndTheFormEmptied() {
        openFeedback();
        send("Ayşe Yılmaz", "ayse@example.com", "5321234567", "Hat aramasında sesli arama olsa çok iyi olur.");

        assertEquals("Başarılı\nGeri bildiriminiz için teşekkür ederiz.\nTamam\n", App.dialog());
        // The four-way concatenation equals "" only if every field, the phone included, is empty.
        assertEquals("", App.field(main, R.id.editname) + App.field(main, R.id.editmail)
                + App.field(main, R.id.editphone) + App.field(main, R.id.editfeedback));
    }

    @Test
    public void theFormChecksEmailNameTextAndPhoneInTurnAndSendsNothingUntilTheyPass() {
        openFeedback();
        String text = "Hat aramasında sesli arama olsa çok iyi olur.";
        // Case 0 has both a one-letter name and a bad email, yet the expected message is
        // validate_email, so email is checked before name here; the later cases fix the email,
        // then the name, then the text, leaving a six-digit phone as the last failure.
        String[][] cases = {
                {"A", "ayse@", "", text},
                {"A", "ayse@example.com", "", text},
                {"Ayşe", "ayse@example.com", "", "Çok iyi"},
                {"Ayşe", "ayse@example.com", "532123", text}};
        int[] messages = {R.string.validate_email, R.string.validate_name, R.string.validate_feedback,
                R.string.validate_phone};
        for (int i = 0; i < cases.length; i++) {
            send(cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            assertTrue(App.dialog(), App.dialog().contains(App.app().getString(messages[i])));
            // The text stays typed after each rejected case, so the form was not emptied as it is
            // after a send.
            assertEquals(cases[i][3], App.field(main, R.id.editfeedback));
        }
    }

    @Test
    public void aSignedInUsersNameEmailAndPhoneAreFilledIn() {
        main = new App().signedInMore(R.id.btn_feedback);

        assertEquals("Ayşe Yılmaz", App.field(main, R.id.editname));
        assertEquals("ayse@example.com", App.field(main, R.id.editmail));
        assertEquals("532 123 45 67", App.field(main, R.id.editphone));
    }
}
