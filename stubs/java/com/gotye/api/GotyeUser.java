// Stand-in for the Gotye IM SDK's GotyeUser: a user of the in-process IM relay, known by name.
package com.gotye.api;

public class GotyeUser extends GotyeChatTarget {

    public GotyeUser(String name) {
        super(name);
    }
}
