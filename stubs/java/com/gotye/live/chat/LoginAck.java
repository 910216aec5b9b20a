// Stand-in for the live-room SDK's chat login reply: 200 means logged in.
package com.gotye.live.chat;

public class LoginAck {
    private final int code;

    LoginAck(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
