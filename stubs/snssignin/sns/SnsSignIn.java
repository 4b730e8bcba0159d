// Stands in for the SNS sign-in services (QQ, Twitter, Weibo, Facebook, WeChat), which can't be had here.
package sns;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Instead of the platform's own sign-in page, hands back the account id such a service would: one id per
 * device and platform, the same each time.
 */
public final class SnsSignIn {
    private SnsSignIn() {
    }

    public static String accountId(String platform, String deviceId) {
        return platform + "_" + UUID.nameUUIDFromBytes((platform + ":" + deviceId).getBytes(StandardCharsets.UTF_8));
    }
}
