// Stand-in for the Gotye IM SDK's GotyeMessageType: the kinds of GotyeMessage.
package com.gotye.api;

public enum GotyeMessageType {
    GotyeMessageTypeText, GotyeMessageTypeImage, GotyeMessageTypeAudio
}
