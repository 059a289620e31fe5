package app.share;

import com.kwai.framework.model.user.User;

/**
 * Makes what a channel receives when a profile's QR code is shared.
 */
public class QrProfileShareFactory extends ProfileShareFactory {
    public QrProfileShareFactory(User user) {
        super(user, null);
    }
}
