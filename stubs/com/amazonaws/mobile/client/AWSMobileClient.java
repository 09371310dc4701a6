// Stand-in for AWS Cognito sign-in (AWSMobileClient of aws-android-sdk-mobile-client). There is no
// identity service here: initialize signs in as a guest at once, and the credentials it hands out
// are anonymous, which the S3 stand-in server (stubs/s3standin) accepts.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;

public final class AWSMobileClient implements AWSCredentialsProvider {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();
    private AWSConfiguration configuration;

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, AWSConfiguration configuration, Callback<UserStateDetails> callback) {
        this.configuration = configuration;
        callback.onResult(new UserStateDetails(UserState.GUEST));
    }

    public AWSConfiguration getConfiguration() {
        return configuration;
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return this;
    }

    @Override
    public AWSCredentials getCredentials() {
        return new AnonymousAWSCredentials();
    }

    @Override
    public void refresh() { }
}
