// Stand-in for the live-room SDK's base player type, as handed to player listeners.
package com.gotye.live.player;

public abstract class GLPlayer {
}
