// Stand-in for the live-room SDK's chat reply callback.
package com.gotye.live.chat;

public interface Ack<T> {
    void ack(T data);
}
