// Stand-in for the live-room SDK's room role: what a session's password makes it in its room.
package com.gotye.live.core.model;

public enum Role {
    HOST,
    PLAYER
}
