// Stand-in for the live-room SDK's chat send reply: 200 means the room took the message.
package com.gotye.live.chat;

public class SendMsgAck {
    private final int code;

    SendMsgAck(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
