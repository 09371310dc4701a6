// Stand-in for the AWSMobileClient user states (see AWSMobileClient).
package com.amazonaws.mobile.client;

public enum UserState { GUEST }
