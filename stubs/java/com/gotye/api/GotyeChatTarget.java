// Stand-in for the Gotye IM SDK's GotyeChatTarget: whom a message or a talk goes to.
package com.gotye.api;

import java.io.Serializable;

public abstract class GotyeChatTarget implements Serializable {

    private final String name;

    protected GotyeChatTarget(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
