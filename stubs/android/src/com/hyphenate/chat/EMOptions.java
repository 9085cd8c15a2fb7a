// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the client's
// settings. Invitations never arrive in-process; requireAck decides whether read acks are sent.
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;
    private boolean autoAcceptGroupInvitation = true;
    private boolean requireAck = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        autoAcceptGroupInvitation = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    boolean getRequireAck() {
        return requireAck;
    }
}
