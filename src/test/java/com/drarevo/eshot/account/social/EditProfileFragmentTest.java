/*
 * Tests a member editing the profile, backed by the shared test server. Before each test a guest
 * opens the profile screen and registers with a fresh address and the password "secret1". After
 * each test the app is closed. assertSignsIn logs out and back in through the form, so a change
 * passes only if the server kept it. Expected alerts are compared by their exact text.
 */
package com.drarevo.eshot.account.social;

import static com.drarevo.eshot.App.tap;
import static com.drarevo.eshot.App.view;
import static com.drarevo.eshot.account.social.Steps.assertAlert;
import static com.drarevo.eshot.account.social.Steps.email;
import static com.drarevo.eshot.account.social.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.user.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** A member changing the e-mail address, the password, the personal details and the gender (jobs 43-46). */
@RunWith(EshotTestRunner.class)
public class EditProfileFragmentTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own App and its own address.
     */
    private final App app = new App();
    private MainActivity main;
    /**
     * A fresh address is needed because the shared server refuses one already in use, as the
     * address-change test shows.
     */
    private final String email = email();

    @Before
    public void memberOnTheProfileScreen() {
        App.server();
        main = Steps.profile(app);
        Steps.register(main, email, "secret1");
    }

    @After
    public void close() {
        // Closing the app after each test keeps its screens away from the next one.
        app.close();
    }

    private void assertSignsIn(String email, String password) {
        // Logging out first makes the sign-in go through the login form with the given password.
        tap(main, R.id.row_logout);
        Steps.login(main, email, password);
        assertEquals("active", new UserData(main).getState());
    }

    private void pickBirthDate(int year, int month, int day) {
        // DatePicker months are zero-based, so pickBirthDate(1965, 2, 15) is shown as 15.03.1965.
        tap(main, R.id.editdt);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker1)).updateDate(year, month, day);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.cal_done));
    }

    @Test
    public void memberChangesTheEmailAddressAndSignsInWithIt() {
        tap(main, R.id.row_mail);
        // The change-address screen lists the current address first.
        assertTrue(App.text(main).startsWith(email + "\n"));
        String changed = email();
        type(main, R.id.editmail, changed);
        type(main, R.id.editmailrepeat, changed);
        tap(main, R.id.btn_save);

        assertTrue(App.screen(main) instanceof ProfileFragment);
        assertEquals(changed, new UserData(main).getEmail());
        assertSignsIn(changed, "secret1");
    }

    @Test
    public void changingTheEmailChecksTheRepeatAndTheServerRefusesAnAddressInUse() {
        // A second member is registered, and the test then tries to take the first member's
        // address. The first save fails on the repeat mismatch; the second passes the form but is
        // refused by the server.
        tap(main, R.id.row_logout);
        String other = email();
        Steps.register(main, other, "secret1");
        tap(main, R.id.row_mail);
        type(main, R.id.editmail, email);
        type(main, R.id.editmailrepeat, other);
        tap(main, R.id.btn_save);
        assertAlert("E-posta adresleri birbirini tutmuyor.");
        type(main, R.id.editmailrepeat, email);
        tap(main, R.id.btn_save);
        assertAlert("Bu e-posta adresi başka bir üyede kayıtlı.");

        assertTrue(App.screen(main) instanceof ChangeMailFragment);
        // After both refusals, the second member's address is unchanged.
        assertEquals(other, new UserData(main).getEmail());
    }

    @Test
    public void memberChangesThePasswordAndSignsInWithIt() {
        tap(main, R.id.row_pass);
        type(main, R.id.editoldpass, "secret1");
        type(main, R.id.editnewpass, "secret2");
        type(main, R.id.editpasswordagain, "secret2");
        tap(main, R.id.btn_save);

        assertTrue(App.screen(main) instanceof ProfileFragment);
        assertSignsIn(email, "secret2");
    }

    @Test
    public void changingThePasswordChecksTheNewOneAndTheServerRefusesAWrongOldOne() {
        tap(main, R.id.row_pass);
        // Each row holds the old password, new password, repeat and expected alert. The rows
        // break, in turn, the 6-to-20 length rule (five characters), the match between new and
        // repeat, and the old password.
        String[][] forms = {{"secret1", "12345", "12345", "Şifreniz 6 ile 20 karakter arasında olmalıdır."},
                {"secret1", "secret2", "secret3", "Şifreler birbirini tutmuyor."},
                {"wrong1", "secret2", "secret2", "Mevcut şifreniz hatalı."}};
        for (String[] form : forms) {
            type(main, R.id.editoldpass, form[0]);
            type(main, R.id.editnewpass, form[1]);
            type(main, R.id.editpasswordagain, form[2]);
            tap(main, R.id.btn_save);
            assertAlert(form[3]);
        }

        // Every refusal leaves the user on the change-password screen.
        assertTrue(App.screen(main) instanceof ChangePasswordFragment);
    }

    @Test
    public void memberEditsNameSurnameAddressPhoneAndBirthDate() {
        tap(main, R.id.row_gender);
        type(main, R.id.editname, "Ayşe");
        type(main, R.id.editsurname, "Kaya");
        type(main, R.id.editfeedback, "Alsancak, İzmir");
        // Ten typed digits are shown grouped as 555 987 65 43.
        type(main, R.id.editphone, "5559876543");
        pickBirthDate(1965, 2, 15);
        tap(main, R.id.btn_send);
        assertAlert("Bilgileriniz güncellendi.");

        assertTrue(App.screen(main) instanceof ProfileFragment);
        assertEquals("Ayşe Kaya", new UserData(main).getFirstname() + " " + new UserData(main).getLastname());
        assertSignsIn(email, "secret1");
        tap(main, R.id.row_gender);
        // The edit screen lists name, surname, phone, address and birth date in that order.
        assertTrue(App.text(main).startsWith("Ayşe\nKaya\n555 987 65 43\nAlsancak, İzmir\n15.03.1965\n"));
    }

    @Test
    public void editingChecksNameAndPhoneAndKeepsThePhoneAndBirthDateNotRetyped() {
        tap(main, R.id.row_gender);
        // Registration stored 5321234567, which is shown grouped.
        assertTrue(App.text(main).contains("\n532 123 45 67\n"));
        type(main, R.id.editname, "A");
        tap(main, R.id.btn_send);
        assertAlert("Lütfen geçerli bir ad giriniz.");
        type(main, R.id.editname, "Ali");
        // Nine digits are refused. The form requires exactly ten.
        type(main, R.id.editphone, "555987654");
        tap(main, R.id.btn_send);
        assertAlert("Lütfen telefon numaranızı 10 hane olarak giriniz.");
        type(main, R.id.editphone, "5321234567");
        pickBirthDate(1965, 2, 15);
        tap(main, R.id.btn_send);
        assertAlert("Bilgileriniz güncellendi.");
        // Reopened, only the address is retyped. The check below proves that the phone and birth
        // date not retyped are kept.
        tap(main, R.id.row_gender);
        type(main, R.id.editfeedback, "Konak");
        tap(main, R.id.btn_send);
        assertAlert("Bilgileriniz güncellendi.");

        tap(main, R.id.row_gender);
        // The surname "Veli" comes from registration and was never edited.
        assertTrue(App.text(main).startsWith("Ali\nVeli\n532 123 45 67\nKonak\n15.03.1965\n"));
    }

    @Test
    public void memberChoosesTheGender() {
        tap(main, R.id.row_gender);
        tap(main, R.id.editgender);
        // Choosing male returns to the edit screen, where the gender now shows as "Erkek".
        tap(main, R.id.row_male);

        assertTrue(App.screen(main) instanceof EditProfileFragment);
        assertTrue(App.text(main).contains("\nErkek\n"));
        assertEquals("male", new UserData(main).getGender());
        tap(main, R.id.row_gender);
        // On reopening, only the chosen gender's tick is visible.
        assertEquals(View.VISIBLE, view(main, R.id.male_tick).getVisibility());
        assertEquals(View.INVISIBLE, view(main, R.id.female_tick).getVisibility());
    }
}
