// Stand-in for the Dropbox SDK's account; getEmail() is its e-mail address.
package com.dropbox.core.v2.users;

public final class FullAccount {
    private final String name;

    FullAccount(String name) {
        this.name = name;
    }

    public String getEmail() {
        return name;
    }
}
