// Stand-in for the Easemob chat SDK 2.x EMNotifierEvent: one chat event given to an EMEventListener.
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        /** A message reached the logged-in user; getData() is that EMMessage. */
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
