// Stand-in for the Dropbox SDK's user calls: getCurrentAccount() is the signed-in account.
package com.dropbox.core.v2.users;

public final class DbxUserUsersRequests {
    private final String accountName;

    public DbxUserUsersRequests(String accountName) {
        this.accountName = accountName;
    }

    public FullAccount getCurrentAccount() {
        return new FullAccount(accountName);
    }
}
