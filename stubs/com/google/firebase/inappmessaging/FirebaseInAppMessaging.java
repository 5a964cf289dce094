// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is served by no registry here):
// the instance App asks for and its suppression flag. No campaign server is reached, so no
// in-app message is ever shown; the flag is kept for whoever reads it.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();
    private boolean messagesSuppressed;

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isMessagesSuppressed() {
        return messagesSuppressed;
    }

    public void setMessagesSuppressed(boolean suppressed) {
        messagesSuppressed = suppressed;
    }
}
