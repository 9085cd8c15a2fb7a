// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): a group the
// user is in. No server keeps group names here, so a group is named by its id.
package com.hyphenate.chat;

public class EMGroup {

    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupId;
    }
}
