/*
 * Checks the two input rules account screens rely on, Utils.passwordValidate and
 * Utils.isValidEmail, against tables of inputs and expected answers.
 */
package com.lordazo.subway.mypage;

import com.lordazo.subway.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The rules the account jobs rest on: the password rule and the e-mail check. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void passwordNeedsALetterAndADigitOrSymbolIn8To16Characters() {
        // 16 characters passes and 17 fails, as does 4; letters alone or digits alone fail, and
        // "&" is not an accepted symbol while "!" is.
        String[][] cases = {{"abcdefg1", "true"}, {"abcdefg!", "true"}, {"1234567a", "true"}, {"abcdefghijklmno1", "true"},
                {"abcdefgh", "false"}, {"12345678", "false"}, {"abcdefg&", "false"}, {"abc1", "false"}, {"abcdefghijklmnop1", "false"}};
        // The case text is the assertion message, so a failure names the input that broke the
        // rule.
        for (String[] c : cases) assertEquals(c[0], Boolean.parseBoolean(c[1]), Utils.passwordValidate(c[0]));
    }

    @Test
    public void emailCheck() {
        // A domain without a dot, no @, an empty string and a doubled @ are all refused.
        String[][] cases = {{"hana@mail.test", "true"}, {"a.b-c@sub.mail.test", "true"},
                {"hana@mail", "false"}, {"hana", "false"}, {"", "false"}, {"hana@@mail.test", "false"}};
        for (String[] c : cases) assertEquals(c[0], Boolean.parseBoolean(c[1]), Utils.isValidEmail(c[0]));
    }
}
