// Stand-in for the Dropbox SDK's user calls: a() is the signed-in account.
package e2;

public final class UserRequests {
    private final String accountName;

    public UserRequests(String accountName) {
        this.accountName = accountName;
    }

    public c_2 a() {
        return new c_2(accountName);
    }
}
