// Stand-in for the live-room SDK's plain text chat message.
package com.gotye.live.chat;

public class TextMessage extends Message {
    public TextMessage() {
        super(TEXT);
    }
}
