// Stand-in for the Hyphenate (Easemob) IM SDK (com.hyphenate; in-process, no server): the content of
// a message that carries a file, named by its file name.
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {

    private final String fileName;

    protected EMFileMessageBody(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
