// Stand-in for the Gotye IM SDK's GotyeMessage: one text, image or audio message between two users.
package com.gotye.api;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/** The sender's copy and the receiver's copy are two objects with the same id. */
public class GotyeMessage {

    private static final AtomicLong nextId = new AtomicLong(1);

    private final long id;
    private final GotyeMessageType type;
    private final GotyeUser sender;
    private final GotyeChatTarget receiver;
    private final long date;
    private final String text;
    private GotyeMedia media;
    private int duration;
    private byte[] extraData;

    private GotyeMessage(long id, GotyeMessageType type, GotyeUser sender, GotyeChatTarget receiver, long date, String text) {
        this.id = id;
        this.type = type;
        this.sender = sender;
        this.receiver = receiver;
        this.date = date;
        this.text = text;
    }

    private GotyeMessage(GotyeMessageType type, GotyeUser sender, GotyeChatTarget receiver, String text) {
        this(nextId.getAndIncrement(), type, sender, receiver, System.currentTimeMillis(), text);
    }

    public static GotyeMessage createTextMessage(GotyeUser sender, GotyeChatTarget receiver, String text) {
        return new GotyeMessage(GotyeMessageType.GotyeMessageTypeText, sender, receiver, text);
    }

    public static GotyeMessage createImageMessage(GotyeUser sender, GotyeChatTarget receiver, String imagePath) {
        GotyeMessage message = new GotyeMessage(GotyeMessageType.GotyeMessageTypeImage, sender, receiver, "");
        message.media = new GotyeMedia(imagePath, imagePath);
        return message;
    }

    /** A recorded talk (GotyeAPI.stopTalk). */
    static GotyeMessage createAudioMessage(GotyeUser sender, GotyeChatTarget receiver, File file, int durationMs) {
        GotyeMessage message = new GotyeMessage(GotyeMessageType.GotyeMessageTypeAudio, sender, receiver, "");
        message.media = new GotyeMedia(file.getAbsolutePath(), file.getAbsolutePath());
        message.duration = durationMs;
        return message;
    }

    /** The receiver's copy, as the relay hands it over: its media is not downloaded yet. */
    GotyeMessage copyForReceiver() {
        GotyeMessage copy = new GotyeMessage(id, type, sender, receiver, date, text);
        if (media != null) {
            copy.media = new GotyeMedia(null, media.source);
        }
        copy.duration = duration;
        copy.extraData = extraData == null ? null : extraData.clone();
        return copy;
    }

    public long getId() {
        return id;
    }

    public GotyeMessageType getType() {
        return type;
    }

    public GotyeUser getSender() {
        return sender;
    }

    public GotyeChatTarget getReceiver() {
        return receiver;
    }

    /** Creation time, epoch milliseconds. */
    public long getDate() {
        return date;
    }

    /** The text of a text message; "" for image and audio messages. */
    public String getText() {
        return text;
    }

    /** Null for a text message. */
    public GotyeMedia getMedia() {
        return media;
    }

    /** Length of an audio message in milliseconds; 0 for others. */
    public int getDuration() {
        return duration;
    }

    void setDuration(int duration) {
        this.duration = duration;
    }

    public void putExtraData(byte[] data) {
        extraData = data;
    }

    public byte[] getExtraData() {
        return extraData;
    }
}
