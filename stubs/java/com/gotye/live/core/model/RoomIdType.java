// Stand-in for the live-room SDK's room id kind.
package com.gotye.live.core.model;

public enum RoomIdType {
    GOTYE
}
