/*
 * Hands out the S3 TransferUtility that S3Utils builds from the given context; a JSONException
 * from that call passes on to the caller.
 */
package app.storage;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;

import org.json.JSONException;

import app.s3.S3Utils;

public class StorageHelper {
    public StorageHelper(Context context) { }

    public TransferUtility getTransferUtility(Context context) throws JSONException {
        return S3Utils.getTransferUtility(context);
    }
}
