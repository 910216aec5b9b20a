// Stand-in for the live-room SDK's room snapshot: how many players watch the room.
package com.gotye.live.core.model;

public class LiveContext {
    private final int playUserCount;

    public LiveContext(int playUserCount) {
        this.playUserCount = playUserCount;
    }

    public int getPlayUserCount() {
        return playUserCount;
    }
}
