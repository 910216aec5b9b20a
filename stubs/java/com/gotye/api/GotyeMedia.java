// Stand-in for the Gotye IM SDK's GotyeMedia: the file of an image or audio message.
package com.gotye.api;

/**
 * getPath() is the file on this device: the sender's own file, or for a receiver the copy made by
 * GotyeAPI.downloadMediaInMessage (null before that). source is where the relay serves it from.
 */
public class GotyeMedia {

    private String path;
    final String source;

    GotyeMedia(String path, String source) {
        this.path = path;
        this.source = source;
    }

    public String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }
}
