/*
 * Tests e-mail registration, login and the forgotten-password reset against the shared test
 * server. Each test starts as a guest on the profile screen and closes the app afterwards. Fresh
 * addresses from email() keep tests apart on that shared server. A success is checked through the
 * stored user state ("active" versus "guest"), and a refusal through the alert text and the screen
 * left open.
 */
package com.drarevo.eshot.account.social;

import static com.drarevo.eshot.App.tap;
import static com.drarevo.eshot.account.social.Steps.assertAlert;
import static com.drarevo.eshot.account.social.Steps.email;
import static com.drarevo.eshot.account.social.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarevo.eshot.App;
import com.drarevo.eshot.EshotTestRunner;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.user.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Registering, logging in and resetting a forgotten password with e-mail (jobs 36-38). */
@RunWith(EshotTestRunner.class)
public class LoginFragmentTest {

    private final App app = new App();
    private MainActivity main;

    @Before
    public void guestOnTheProfileScreen() {
        App.server();
        main = Steps.profile(app);
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void guestRegistersWithEmailAndBecomesAMember() {
        String email = email();
        Steps.register(main, email, "secret1");

        UserData user = new UserData(main);
        assertEquals("active", user.getState());
        assertEquals(email, user.getEmail());
        assertTrue(App.screen(main) instanceof ProfileFragment);
        assertTrue(App.text(main).startsWith("Ali Veli\nE-posta adresini değiştir\n"));
    }

    @Test
    public void registerFormChecksEachFieldAndTheServerRefusesAnEmailInUse() {
        String email = email();
        Steps.register(main, email, "secret1");
        tap(main, R.id.row_logout);
        tap(main, R.id.row_register);
        // Each row gives the six field values, then the expected alert. Each row breaks one rule,
        // in field order. The last row is valid but uses the address already registered above, so
        // the server refuses it.
        String[][] forms = {
                {"ali@example", "secret1", "secret1", "Ali", "Veli", "", "Lütfen geçerli bir e-posta adresi giriniz."},
                {email, "12345", "12345", "Ali", "Veli", "", "Şifreniz 6 ile 20 karakter arasında olmalıdır."},
                {email, "secret1", "secret2", "Ali", "Veli", "", "Şifreler birbirini tutmuyor."},
                {email, "secret1", "secret1", "A", "Veli", "", "Lütfen geçerli bir ad giriniz."},
                {email, "secret1", "secret1", "Ali", "V", "", "Lütfen soyadınızı giriniz."},
                {email, "secret1", "secret1", "Ali", "Veli", "532123456", "Lütfen telefon numaranızı 10 hane olarak giriniz."},
                {email, "secret1", "secret1", "Ali", "Veli", "", "Bu e-posta adresi zaten kayıtlı."}};
        // These positions line up with form columns 0 to 5. Column 6 holds the alert.
        int[] fields = {R.id.editmail, R.id.editpass, R.id.editpassagain, R.id.editname, R.id.editlastname, R.id.editphone};
        for (String[] form : forms) {
            for (int i = 0; i < fields.length; i++) {
                type(main, fields[i], form[i]);
            }
            tap(main, R.id.btn_register);
            assertAlert(form[6]);
        }

        // After logout and every refusal, the user is still a guest on the register screen.
        assertEquals("guest", new UserData(main).getState());
        assertTrue(App.screen(main) instanceof RegisterFragment);
    }

    @Test
    public void loginRestoresTheMembersProfileAndFavouritesOnTheirTabs() {
        String email = email();
        Steps.register(main, email, "secret1");
        String member = new UserData(main).getUserId();
        // The favourites and profile details are posted straight to the server, not through the
        // app, so only login can bring them to the device.
        App.post(main.getString(R.string.api_post_bus_fav), "user_id", member, "bus_id", "202");
        App.post(main.getString(R.string.api_post_bus_stop_fav), "user_id", member, "busstop_id", "10003");
        App.post(main.getString(R.string.api_post_kk_fav), "user_id", member, "alias", "12345678901",
                "title", "Kartım");
        App.post(main.getString(R.string.api_post_update_profile), "user_id", member, "gender", "male",
                "birthdate", "15.03.1990");
        tap(main, R.id.row_logout);
        Steps.login(main, email, "secret1");

        UserData user = new UserData(main);
        assertEquals("active", user.getState());
        assertEquals("5321234567", user.getPhone());
        // The birth date posted as "15.03.1990" comes back stored as "1990-03-15".
        assertEquals("1990-03-15", user.getBirthdate());
        assertEquals("male", user.getGender());
        App.tab(main, 0);
        // The names for bus 202 and stop 10003 come from the server and show on tab 0. The card
        // title shows on tab 1.
        assertTrue(App.text(main).contains("Havalimanı - Cumhuriyet Meydanı"));
        assertTrue(App.text(main).contains("Alsancak Gar"));
        App.tab(main, 1);
        assertTrue(App.text(main).contains("Kartım"));
    }

    @Test
    public void loginChecksTheFormAndTheServerRefusesAWrongPassword() {
        String email = email();
        Steps.register(main, email, "secret1");
        tap(main, R.id.row_logout);
        // "ali" is not a valid address, so the form refuses it before the server is asked.
        Steps.login(main, "ali", "secret1");
        assertAlert("Lütfen geçerli bir e-posta adresi giriniz.");
        type(main, R.id.editmail, email);
        type(main, R.id.editpass, "wrong1");
        tap(main, R.id.btn_login);
        assertAlert("E-posta adresi veya şifre hatalı.");

        assertEquals("guest", new UserData(main).getState());
        assertTrue(App.screen(main) instanceof LoginFragment);
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        String email = email();
        Steps.register(main, email, "secret1");
        tap(main, R.id.row_logout);
        tap(main, R.id.row_login);
        tap(main, R.id.btn_forgot_pass);
        type(main, R.id.edt_email, email);
        tap(main, R.id.btn_send_code);
        assertAlert("Şifre sıfırlama kodu e-posta adresinize gönderildi.");
        // Prepending "1" to the code the server mailed makes the code wrong. The password mismatch
        // is still reported first, before the code.
        type(main, R.id.edt_code, "1" + App.server().sentCode(email));
        type(main, R.id.edt_password, "secret2");
        type(main, R.id.edt_password_again, "secret3");
        tap(main, R.id.btn_setPassword);
        assertAlert("Şifreler birbirini tutmuyor.");
        type(main, R.id.edt_password_again, "secret2");
        tap(main, R.id.btn_setPassword);
        assertAlert("Doğrulama kodu hatalı.");
        assertTrue(App.screen(main) instanceof ForgotPasswordFragment);
        // The right code replaces the wrong one. The passwords already match from the retyped
        // repeat.
        type(main, R.id.edt_code, App.server().sentCode(email));
        tap(main, R.id.btn_setPassword);

        assertTrue(App.screen(main) instanceof LoginFragment);
        type(main, R.id.editmail, email);
        type(main, R.id.editpass, "secret2");
        tap(main, R.id.btn_login);
        assertEquals("active", new UserData(main).getState());
    }
}
