// Stand-in for the Easemob chat SDK 2.x FileMessageBody: a message body that carries a file.
package com.easemob.chat;

import java.io.File;

/**
 * The local path is the file on this device. The remote URL is set when the message is sent: the
 * in-process server serves the sender's own file, so it is that file's "file://" URL, and a
 * receiver's copy shares the same local path (the file is already on this disk).
 */
public abstract class FileMessageBody extends MessageBody {

    private final String localUrl;
    private String remoteUrl;

    FileMessageBody(File file) {
        this.localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** Null until the message has been sent. */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
