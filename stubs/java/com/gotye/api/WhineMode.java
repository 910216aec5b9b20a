// Stand-in for the Gotye IM SDK's WhineMode: the voice effect of a talk (only the plain voice).
package com.gotye.api;

public enum WhineMode {
    DEFAULT
}
