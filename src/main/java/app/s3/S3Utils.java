/*
 * Caches one S3 TransferUtility and its AmazonS3Client in static fields, rebuilds both when
 * missing or older than 3,000,000 ms, and starts each download on its own thread. Two builders
 * share that cache and its timestamp: static getTransferUtility takes a Context and an inline JSON
 * configuration, while getOrCreateTransferUtility takes its configuration from AppConstants and
 * its Context from MyApplication. The download entry points check connectivity first and, when
 * offline, report an "Internet not connected" exception through the caller's callback. Otherwise
 * they pass downloadFile or downloadToFile a TransferListener that turns transfer events into
 * callback calls. The remaining methods build URLs by appending folder paths to the s3url
 * resource.
 */
package app.s3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.lannevan.typoramatextart.NewActivities.StyleText.room.entities.TempCollection;
import com.lannevan.typoramatextart.NewActivities.StyleText.utills.AppConstants;
import com.lannevan.typoramatextart.NewActivities.StyleText.utills.NetworkUtills;
import com.lannevan.typoramatextart.model.MyApplication;
import com.text.on.photo.quotes.creator.R;

import callbacks.S3DownloadCallback;

import java.io.File;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class S3Utils {
    /**
     * Every field is static, so this instance and the static methods read and write the same
     * client, utility and timestamp.
     */
    public static final S3Utils INSTANCE = new S3Utils();
    /**
     * Resolved once at class load. Downloads given a null localPath are written under this
     * directory.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TextureArt/";
    /**
     * Written only by the success callback in initAwsMobileClient.
     */
    public static AWSCredentials credentials;
    public static AmazonS3Client s3Client;
    /**
     * Epoch milliseconds at the start of the last rebuild, shared by both builders.
     */
    public static long lastClientInit = 0;
    /**
     * Shared by both builders, so whichever one rebuilt last decides what getTransferUtility and
     * getOrCreateTransferUtility return.
     */
    public static TransferUtility transferUtility;

    /**
     * The folder path is appended directly to the s3url resource, so any separator between them
     * must come from the resource. The same holds for every URL builder in this class.
     */
    public static String getBorderThumbUrl(Context context, String name) {
        return context.getString(R.string.s3url) + "Decoration/Borders/bordersthumbs/" + name;
    }

    public static String getFrameThumbUrl(Context context, String name) {
        return context.getString(R.string.s3url) + "Decoration/Frams/framthumbs/" + name;
    }

    public static String getOverlayThumbUrl(Context context, String name) {
        return context.getString(R.string.s3url) + "Overlay_Thumbs/" + name;
    }

    /**
     * Example: category "animals" and name "cat.png" give s3url +
     * "Stickers_Thumbs/animals/cat.png".
     */
    public static String getStickerThumbUrl(Context context, String category, String name) {
        return context.getString(R.string.s3url) + "Stickers_Thumbs/" + category + "/" + name;
    }

    public static String getTypoThumbUrl(Context context, String name) {
        return context.getString(R.string.s3url) + "Typos_thumbs/" + name;
    }

    public static String getBackgroundThumbUrl(Context context, String category, String name) {
        return context.getString(R.string.s3url) + "BG-Thumbnail/" + category + "/" + name;
    }

    // Rebuilds the transfer utility when it is missing or older than 50 minutes.
    public static TransferUtility getTransferUtility(Context context) throws JSONException {
        if (transferUtility == null || new Date().getTime() - lastClientInit > 3000 * 1000) {
            // The timestamp is set before the build. If anything below throws, an existing utility
            // is kept until 50 minutes after this stamp, while a null one is retried on the next
            // call.
            lastClientInit = new Date().getTime();
            // new JSONObject throws JSONException on malformed text, and that exception reaches
            // the caller through the throws clause.
            AWSConfiguration configuration = new AWSConfiguration(new JSONObject("{\n  \"Version\": \"1.0\",\n  \"CredentialsProvider\": {\n    \"CognitoIdentity\": {\n      \"Default\": {\n        \"PoolId\": \"us-east-2:YOUR_IDENTITY_POOL_ID\",\n        \"Region\": \"us-east-2\"\n      }\n    }\n  },\n  \"IdentityManager\": {\n    \"Default\": {}\n  },\n  \"S3TransferUtility\": {\n    \"Default\": {\n      \"Bucket\": \"YOUR_S3_BUCKET\",\n      \"Region\": \"us-east-2\"\n    }\n  }\n}"));

            S3Utils utils = INSTANCE;

            // The client must be stored before the builder chain below reads it back through
            // getS3Client(). It signs with the Cognito sign-in's credentials (AWSMobileClient).
            utils.setS3Client(new AmazonS3Client(AWSMobileClient.getInstance(), Region.getRegion(Regions.US_EAST_2)));

            // The configuration's S3TransferUtility section gives the utility its default bucket
            // and region, which download(key, file, listener) uses.
            transferUtility =
                    TransferUtility.builder()
                            .context(context)
                            .awsConfiguration(configuration)
                            .s3Client(utils.getS3Client())
                            .build();
            // The utility holds this same client object, so the endpoint and path-style changes
            // made afterwards apply to its transfers.
            useEndpointSetting(context, utils.getS3Client());
        }
        return transferUtility;
    }

    /**
     * An error from building the utility is printed and swallowed, and the cached utility is then
     * used even if it is older than 50 minutes. If no utility exists, nothing starts and the
     * listener is never called.
     */
    public static void downloadFile(Context context, String localPath, String s3Path, TransferListener transferListener) {
        Log.e("myTag", String.valueOf(s3Path));
        try {
            S3Utils.transferUtility = getTransferUtility(context);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied to a local so the thread below keeps this utility even if another call replaces
        // the static field in the meantime.
        TransferUtility transferUtility = S3Utils.transferUtility;
        if (transferUtility != null) {
            // With a null localPath the file name is the last segment of the key: s3Path
            // "Stickers/cat/a.png" becomes downloadDir + "/" + "a.png", and java.io.File collapses
            // the doubled slash.
            File file = new File(localPath == null ? downloadDir + "/" + INSTANCE.getFileName(s3Path) : localPath);
            // A fresh thread per request makes the download call and logs the paths. Progress and
            // results reach the caller only through transferListener.
            new Thread(() -> {
                transferUtility.download(s3Path, file, transferListener);
                Log.i("S3Utils", "download => Lc Path: " + file.getPath());
                Log.i("S3Utils", "download => S3 Path: " + s3Path);
            }).start();
        }
    }

    /**
     * Adapts transfer events to DownloadCompleteListener: onCompleted(null) means the file
     * finished, and a non-null argument carries the failure.
     */
    public static void downloadWithCallback(Context context, String localPath, String s3Path, DownloadCompleteListener listener) {
        if (INSTANCE.isNetworkAvailable(context)) {
            downloadFile(context, localPath, s3Path, new TransferListener() {
                @Override
                public void onError(int id, Exception e) {
                    if (listener != null) listener.onCompleted(e);
                    if (e != null) {
                        e.printStackTrace();
                        Log.e("S3Utils", "ID:" + id + "\t ERROR: " + e.getLocalizedMessage());
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    Log.d("S3Utils", "ID:" + id + "\tbytesCurrent: " + bytesCurrent + "\tbytesTotal: " + bytesTotal + " " + (float) bytesCurrent / bytesTotal * 100 + "%");
                }

                @Override
                public void onStateChanged(int id, TransferState state) {
                    if (state == TransferState.COMPLETED) {
                        // Only COMPLETED is forwarded. FAILED and every other state are ignored
                        // here, so a failure reaches the listener only through onError.
                        if (listener != null) listener.onCompleted(null);
                    }
                }
            });
        } else if (listener != null) {
            // When offline, the listener is called at once on the caller's thread and no transfer
            // starts.
            listener.onCompleted(new Exception("Internet not connected"));
        }
    }

    /**
     * Initialization is asynchronous. Credentials are stored only when onResult runs later, and
     * onError just logs, so the stored credentials stay as they were.
     */
    public static void initAwsMobileClient(Context context) {
        try {
            AWSConfiguration configuration = new AWSConfiguration(new JSONObject("{\n  \"Version\": \"1.0\",\n  \"CredentialsProvider\": {\n    \"CognitoIdentity\": {\n      \"Default\": {\n        \"PoolId\": \"us-east-2:YOUR_IDENTITY_POOL_ID\",\n        \"Region\": \"us-east-2\"\n      }\n    }\n  },\n  \"IdentityManager\": {\n    \"Default\": {}\n  },\n  \"S3TransferUtility\": {\n    \"Default\": {\n      \"Bucket\": \"YOUR_S3_BUCKET\",\n      \"Region\": \"us-east-2\"\n    }\n  }\n}"));
            AWSMobileClient.getInstance().initialize(context, configuration, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails userStateDetails) {
                    Log.i("S3Utils", "Initialization Success. User State is " + userStateDetails.getUserState());
                    S3Utils utils = S3Utils.INSTANCE;
                    AWSCredentials awsCredentials = AWSMobileClient.getInstance().getCredentials();
                    utils.setCredentials(awsCredentials);
                }

                @Override
                public void onError(Exception e) {
                    Log.e("S3Utils", "Initialization Error.", e);
                }
            });
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler. The
            // original Throwable, including a JSONException, propagates without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Points the client at the S3 endpoint that the s3_endpoint setting names, path-style. It runs
     * after TransferUtility's build, which resets the endpoint to the region's.
     */
    private static void useEndpointSetting(Context context, AmazonS3Client client) {
        client.setEndpoint(context.getString(R.string.s3_endpoint));
        // Path-style access puts the bucket name in the URL path instead of the host name, so the
        // configured endpoint host is used unchanged for every bucket.
        client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }

    public final void setCredentials(AWSCredentials awsCredentials) {
        credentials = awsCredentials;
    }

    /**
     * Uses the same rebuild rule and shared fields as getTransferUtility, but reads the
     * configuration from AppConstants and the Context from MyApplication.
     */
    public final TransferUtility getOrCreateTransferUtility() throws JSONException {
        if (transferUtility == null || new Date().getTime() - lastClientInit > 3000 * 1000) {
            lastClientInit = new Date().getTime();
            AWSConfiguration configuration = new AWSConfiguration(new JSONObject(AppConstants.INSTANCE.getAWSCONFIG()));

            Context context = MyApplication.Companion.getContext();
            // A null application context throws NullPointerException here. By then lastClientInit
            // has already been stamped, but the client has not yet been replaced.
            Objects.requireNonNull(context);

            setS3Client(new AmazonS3Client(AWSMobileClient.getInstance(), Region.getRegion(Regions.US_EAST_2)));

            transferUtility =
                    TransferUtility.builder()
                            .context(MyApplication.Companion.getContext())
                            .awsConfiguration(configuration)
                            .s3Client(getS3Client())
                            .build();
            useEndpointSetting(MyApplication.Companion.getContext(), getS3Client());
        }
        return transferUtility;
    }

    /**
     * Unlike downloadFile, a failed rebuild skips the download entirely: the exception is printed,
     * no thread starts and the listener is never called.
     */
    public final void downloadToFile(String localPath, String s3Path, TransferListener transferListener) {
        try {
            Log.e("myTag", String.valueOf(s3Path));
            TransferUtility transferUtility = getOrCreateTransferUtility();
            if (transferUtility != null) {
                File file = new File(localPath == null ? downloadDir + "/" + INSTANCE.getFileName(s3Path) : localPath);
                new Thread(() -> {
                    transferUtility.download(s3Path, file, transferListener);
                    Log.i("S3Utils", "download => Lc Path: " + file.getPath());
                    Log.i("S3Utils", "download => S3 Path: " + s3Path);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the text after the last "/". A path without one is returned whole.
     */
    public final String getFileName(String path) {
        // Example: "TextTemplatesNew/cat/index.json" gives "index.json". A trailing slash gives an
        // empty name, and a null path throws NullPointerException.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        return filename;
    }

    public final AmazonS3Client getS3Client() {
        return s3Client;
    }

    public final void setS3Client(AmazonS3Client amazonS3Client) {
        s3Client = amazonS3Client;
    }

    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // requireNonNull throws if the connectivity service is unavailable. The result is true
        // only when an active network exists and reports itself connected.
        Objects.requireNonNull(connectivityManager);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final String getTextTemplateThumbUrl(Context context, String category, String name) {
        return context.getString(R.string.s3url) + "TextTemplatesNew/" + category + "/assets/thumbnails/" + name;
    }

    public final String getTextTemplateCatThumbUrl(Context context, String category, String name) {
        return context.getString(R.string.s3url) + "TextTemplatesNew/" + category + "/assets/ThumbnailsCats/" + name;
    }

    public final String getStyleThumbUrl(Context context, String category, String name) {
        return context.getString(R.string.s3url) + "StyleTemplate/ThumbnailsCats/" + category + "/thumbs/" + name;
    }

    /**
     * When offline, onIndexFileError is called synchronously, and anything the callback itself
     * throws is caught and printed. When online, IndexDownloadListener carries the result back.
     */
    public final void  downloadIndexFile(String localPath, String s3Path, S3DownloadCallback callback) {
            NetworkUtills networkUtills = NetworkUtills.INSTANCE;
            Context context = MyApplication.Companion.getContext();
            Objects.requireNonNull(context);
            if (networkUtills.isNetworkAvailable(context)) {
                downloadToFile(localPath, s3Path, new IndexDownloadListener(callback, localPath));
            } else {
                if (callback != null) {
                    try {
                        callback.onIndexFileError(new Exception("Internet not connected"));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    }

    /**
     * The whole body sits inside a try block. A missing application context, or an exception
     * thrown by the offline callback, is therefore printed rather than reaching the caller, unlike
     * in downloadTemplate and downloadThumbnail.
     */
    public final void downloadAssets(final String tempId, String localPath, String s3Path, final S3DownloadCallback callback) {
            try {
                NetworkUtills networkUtills = NetworkUtills.INSTANCE;
                Context context = MyApplication.Companion.getContext();
                Objects.requireNonNull(context);
                if (networkUtills.isNetworkAvailable(context)) {
                    downloadToFile(localPath, s3Path, new AssetDownloadListener(callback, localPath, tempId));
                } else {
                    if (callback != null) {
                        callback.onError(new Exception("Internet not connected"));
                    }
                }
            }
            catch (Exception e) {
                        e.printStackTrace();
                }  catch (OutOfMemoryError e) {
                        e.printStackTrace();
                }

    }

    /**
     * The TempCollection travels inside TemplateDownloadListener and is handed back with the local
     * path on completion. When offline, onError is called synchronously, and a null context
     * throws.
     */
    public final void downloadTemplate(TempCollection collectinID,String localPath, String s3Path, final S3DownloadCallback callback) {
            NetworkUtills networkUtills = NetworkUtills.INSTANCE;
            Context context = MyApplication.Companion.getContext();
            Objects.requireNonNull(context);
            if (networkUtills.isNetworkAvailable(context)) {
                downloadToFile(localPath, s3Path, new TemplateDownloadListener(callback, localPath, collectinID));
            } else {
                if (callback != null) {
                    callback.onError(new Exception("Internet not connected"));
                }
            }

    }

    /**
     * When online, ThumbnailDownloadListener reports completion through onThumbNailCompleted. When
     * offline, the callback's onError receives the same "Internet not connected" exception used by
     * the other entry points.
     */
    public final void downloadThumbnail(String localPath, String s3Path, final S3DownloadCallback callback) {
            NetworkUtills networkUtills = NetworkUtills.INSTANCE;
            Context context = MyApplication.Companion.getContext();
            Objects.requireNonNull(context);
            if (networkUtills.isNetworkAvailable(context)) {
                downloadToFile(localPath, s3Path, new ThumbnailDownloadListener(callback, localPath));
            } else {
                if (callback != null) {
                    callback.onError(new Exception("Internet not connected"));
                }
            }
    }

    /**
     * Returns the s3url resource followed by path, unchanged.
     */
    public final String getS3Url(Context context, String path) {
        return context.getString(R.string.s3url) + path;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives null on success and the failure otherwise, including the "Internet not connected"
     * exception raised when no transfer starts.
     */
    public interface DownloadCompleteListener {
        void onCompleted(Exception error);
    }

}
