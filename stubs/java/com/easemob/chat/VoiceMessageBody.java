// Stand-in for the Easemob chat SDK 2.x VoiceMessageBody: the recording of a VOICE message.
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

    private final int length;

    /** length is the recording's length in seconds. */
    public VoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
