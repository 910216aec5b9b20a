// Stand-in for the live-room SDK's auth result: the role granted in the room.
package com.gotye.live.core.model;

public class AuthToken {
    private final Role role;

    public AuthToken(Role role) {
        this.role = role;
    }

    public Role getRole() {
        return role;
    }
}
