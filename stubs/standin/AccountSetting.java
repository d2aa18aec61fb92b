/*
 * Not a library: shared by the sign-in stand-ins (Facebook, Twitter, Google+) in stubs/. Reads the
 * account a run supplies through a system property, as "key=value" pairs separated by ';'.
 */
package standin;

import java.util.HashMap;
import java.util.Map;

public final class AccountSetting {

    private AccountSetting() {
    }

    /** The key/value pairs of the property, or null when it is not set. */
    public static Map<String, String> read(String property) {
        String setting = System.getProperty(property);
        if (setting == null || setting.trim().isEmpty()) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : setting.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return fields;
    }
}
