// Stand-in for the AWSMobileClient user state details (see AWSMobileClient).
package com.amazonaws.mobile.client;

public final class UserStateDetails {
    private final UserState userState;

    public UserStateDetails(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }
}
