package com.lannevan.typoramatextart.NewActivities.StyleText.utills

object AppConstants {
    /** The AWS configuration of the template downloads: Cognito pool and S3 bucket. */
    val AWSCONFIG = "{\n  \"Version\": \"1.0\",\n  \"CredentialsProvider\": {\n    \"CognitoIdentity\": {\n      \"Default\": {\n        \"PoolId\": \"us-east-2:YOUR_IDENTITY_POOL_ID\",\n        \"Region\": \"us-east-2\"\n      }\n    }\n  },\n  \"IdentityManager\": {\n    \"Default\": {}\n  },\n  \"S3TransferUtility\": {\n    \"Default\": {\n      \"Bucket\": \"YOUR_S3_BUCKET\",\n      \"Region\": \"us-east-2\"\n    }\n  }\n}"
}
