/*
 * Shows a fixed number of thumbnail cells for one background category or for the overlay set,
 * reading each image from a file under the external storage directory plus the given path. When a
 * thumbnail file is missing, binding starts an S3 download for that cell through TransferUtility
 * inside an AsyncTask. When the download completes, the whole list is rebound and the file is
 * loaded with Glide, but only if the ImageView's tag still names that file. A tap switches postFix
 * to the full-size image path. It then either opens the editor on the local file, or asks
 * S3Downloader to fetch the file when a network is available. For overlays, position 0 is a "none"
 * entry, and the selected cell is shared through the static Constants.CUURENT_OVERLAY_POS.
 */
package com.lannevan.typoramatextart.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lannevan.typoramatextart.Editor_Activity;
import com.lannevan.typoramatextart.R;
import com.lannevan.typoramatextart.aws.S3Downloader;
import com.lannevan.typoramatextart.typography.util.Constants;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class TemplatesCatSubAdapter extends RecyclerView.Adapter<TemplatesCatSubAdapter.MyViewHolder> {

    private List<S3ObjectSummary> s3ObjList;
    public Context context;
    private File root = null;
    private View selectedOption;
    /**
     * Number of cells reported by getItemCount; the constructor always replaces the default of 5.
     */
    int count = 5;
    /**
     * Layout inflated for each cell when seeAll is false.
     */
    int item_layout;
    String cat_name = "Education", preFix = "";
    TransferObserver downloadObserverAsync;
    TransferUtility transferUtility;
    boolean seeAll = false;
    /**
     * Time of the last accepted tap, used to drop taps that come less than 200 ms after it.
     */
    private long mLastClickTime = 0;
    /**
     * Keyed by cat_name + position; true once a thumbnail download has been started for that cell.
     * Nothing in the adapter resets a key to false, so a cell gets at most one download attempt
     * per adapter instance, even if that attempt fails.
     */
    HashMap<String, Boolean> hashMap = new HashMap<>();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int last_clicked_pos = -1;
    S3Downloader s3Downloader = null;
    boolean fromBackgrounds = true;
    final String Local_Path = "/TextArt/.Backgrounds/";
    /**
     * Relative path of the image most recently handled. Binding and clicks both write it, so it
     * holds whichever was set last.
     */
    String postFix;


    /**
     * Builds preFix by appending path to the absolute external storage path, so path should begin
     * with a slash; "/TextArt/.Backgrounds/" gives "<storage>/TextArt/.Backgrounds/".
     */
    public TemplatesCatSubAdapter(Context context, String cat_name, int count, boolean seeAll, String path, boolean fromBackgrounds, int item_layout) {
        this.context = context;
        this.count = count;
        this.cat_name = cat_name;
        this.seeAll = seeAll;

        // Mode 0 is Context.MODE_PRIVATE.
        pref = context.getSharedPreferences("prefForAds", 0);
        editor = pref.edit();

        s3Downloader = new S3Downloader(context);
        selectedOption = null;
        root = Environment.getExternalStorageDirectory();
        preFix = root.getAbsolutePath() + path;
        this.fromBackgrounds = fromBackgrounds;
        this.item_layout = item_layout;

        // On Lollipop and later, the adapter reuses S3Downloader's transfer utility when one is
        // returned and builds its own only on null. Older versions always build a new one from the
        // AWSMobileClient configuration and credentials.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transferUtility = s3Downloader.globalTransferUtil(context);
            Log.e("kitkatcrash", "greater than kitkat");
            if (transferUtility == null) {
                transferUtility = TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                        .s3Client(new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider()))
                        .build();
            }
        } else {
            Log.e("kitkatcrash", "kitkat");
            transferUtility = TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                    .s3Client(new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider()))
                    .build();
        }

    }

    /**
     * Keeps at most one view marked selected through this adapter by clearing the previous one
     * before marking v.
     */
    private void selectOption(View v) {

        if (selectedOption != null) {
            selectedOption.setSelected(false);
        }

        selectedOption = v;
        selectedOption.setSelected(true);
    }

    /**
     * item_view is the frame whose selected state shows the highlight. imageView shows the
     * thumbnail, and place_holder takes its place while the file is missing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, place_holder, pro_icon;
        ImageView item_view;
        public MyViewHolder(View view) {
            super(view);
            item_view =  view.findViewById(R.id.mainLayersItem);
            imageView =  view.findViewById(R.id.image);
            place_holder = view.findViewById(R.id.placeHolder);
            pro_icon =  view.findViewById(R.id.lock);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;

        // The see-all grid always uses template_cat_detail_item and ignores item_layout.
        if (seeAll) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_cat_detail_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(item_layout, parent, false);

        }
        return new MyViewHolder(itemView);
    }

    /**
     * Fetches the thumbnail for index name from S3 into preFix + postFix when it is not on disk,
     * then shows it in iv. Background files are numbered from 1, so name 0 gives ".../1.png"; overlay
     * thumbnails use the position, as onBindViewHolder does.
     */
    private void setBitmapTemplates(final String cat_name, final ImageView iv, final ImageView placeHolder, final int name) {

        Log.e("image", "downloadStarted");

        // Each call keeps its own path: binds of other cells write the field before this task runs.
        final String postFix = fromBackgrounds ? "BG-Thumbnail/" + cat_name + "/" + (name + 1) + ".png" : "Overlay_Thumbs/" + name + ".png";

        new AsyncTask<Void, Void, TransferListener>() {
            @Override
            protected TransferListener doInBackground(Void... params) {

                // When the file already exists, no download starts and null is returned, which
                // sends onPostExecute down its null branch.
                File f = new File(preFix + postFix);
                if (!f.exists()) {
                    // Downloads the S3 key built from R.string.s3pathtemps + postFix into preFix +
                    // postFix, so local files mirror the bucket's paths under preFix.
                    try {
                        TransferListener transferListener = new TransferListener() {

                            @Override
                            public void onStateChanged(int id, TransferState state) {

                                // Only COMPLETED is handled; all other states are ignored here.
                                if (state.equals(TransferState.COMPLETED)) {
                                    Log.e("image", "downloadCompleted");
                                    try {
                                        // Rebinding makes every visible cell re-check its file, so
                                        // the finished cell takes the "exists" branch of
                                        // onBindViewHolder.
                                        notifyDataSetChanged();
                                        // The ImageView may have been recycled for a different
                                        // cell since the download began; its tag then names
                                        // another file, and loading this one into it would show
                                        // the wrong thumbnail.
                                        if (!(preFix + postFix).equals(iv.getTag(R.id.image))) {
                                            return;
                                        }
                                        // Disk caching is off, so every load decodes the file from
                                        // storage.
                                        Glide.with(context)
                                                .asBitmap()
                                                .load(preFix + postFix)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                .fitCenter()
                                                .placeholder(R.drawable.placeholder)
                                                .error(R.drawable.placeholder)
                                                .apply(RequestOptions.errorOf(R.drawable.placeholder))
                                                .listener(new RequestListener<Bitmap>() {
                                                    @Override
                                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                                        return false;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(final Bitmap resource, final Object model, final Target<Bitmap> target, final DataSource dataSource, boolean isFirstResource) {

                                                        // After the first load succeeds, a second load of
                                                        // the same file is posted 50 ms later on this
                                                        // thread's looper. The tag is checked again first,
                                                        // because the view may have been rebound during the
                                                        // delay.
                                                        final Handler handler = new Handler();
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                try {
                                                                    if (!(preFix + postFix).equals(iv.getTag(R.id.image))) {
                                                                        return;
                                                                    }
                                                                    Glide.with(context)
                                                                            .asBitmap()
                                                                            .load(preFix + postFix)
                                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                                            .fitCenter()
                                                                            .placeholder(R.drawable.placeholder)
                                                                            .error(R.drawable.placeholder)
                                                                            .into(iv);
                                                                } catch (IllegalArgumentException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        }, 50);
                                                        // Returning false lets Glide still set the bitmap on
                                                        // the target.
                                                        return false;
                                                    }
                                                }).into(iv);
                                        iv.setVisibility(View.VISIBLE);
                                        placeHolder.setVisibility(View.GONE);
                                        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                                    } catch (Exception e) {
                                    }
                                }
                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            }

                            // Failures are only logged; the hashMap entry stays true, so binding
                            // does not retry this cell.
                            @Override
                            public void onError(int id, Exception e) {
                                Log.e("image", "" + e.getLocalizedMessage());
                                Log.e("image", "downloadFailed");
                            }
                        };
                        // The listener goes with the download call, so a quick completion still reaches it.
                        downloadObserverAsync = transferUtility.download(context.getString(R.string.s3pathtemps) + postFix,
                                new File(preFix + postFix), transferListener);

                        Log.e("downloadingImage", cat_name + ": " + (name + 1) + ".png");
                        // A non-null result tells onPostExecute that a download was started.
                        return transferListener;
                    } catch (RuntimeException ex) {
                    }
                }
                // Reached when the file already exists or when the download call threw.
                return null;
            }

            @Override
            protected void onPostExecute(TransferListener transferListener) {
                super.onPostExecute(transferListener);
                try {
                    // Rebinds the list and refreshes downloadObserverAsync, which is shared by all
                    // calls and holds whichever download was started last; any exception here is
                    // swallowed.
                    if (transferListener == null) {
                        notifyDataSetChanged();
                        downloadObserverAsync.refresh();
                    }
                } catch (Exception e) {
                }
            }
        }.execute();
    }

    /**
     * Reads the shared postFix field, so the answer is for whichever path was written last;
     * onClick sets it just before calling. It is true only for an existing regular file.
     */
    public boolean checkImageInLocalStorage() {
        new File(Environment.getExternalStorageDirectory().getAbsoluteFile().getAbsolutePath());
        File file = new File(preFix + postFix);
        if (file.exists() && !file.isDirectory()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The first bind of a cell records that no download has been started for it yet.
        if (!hashMap.containsKey(cat_name + position)) {
            hashMap.put(cat_name + position, false);
        }

        // For example, category "Sea" at position 2 gives "BG-Thumbnail/Sea/3.png", and overlay
        // position 2 gives "Overlay_Thumbs/2.png".
        if (fromBackgrounds) {
            postFix = "BG-Thumbnail/" + cat_name + "/" + (position + 1) + ".png";
        } else {
            postFix = "Overlay_Thumbs/" + position + ".png";
        }

        final File file = new File(preFix + postFix);
        // Records which thumbnail this cell currently shows.
        holder.imageView.setTag(R.id.image, preFix + postFix);
        // Overlay position 0 is the "none" entry and shows a built-in drawable instead of a file.
        if (!fromBackgrounds && position == 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.place_holder.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.none);
        } else if (!file.exists()) {
            // Cancels any Glide request left on a recycled view so an older image cannot land in
            // this cell.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setVisibility(View.GONE);
            holder.place_holder.setVisibility(View.VISIBLE);
            // The key was inserted above, so get never returns null here. The flag is set before
            // the download starts, so later rebinds of the same cell skip it.
            if (hashMap.get(cat_name + position) == false) {
                Log.e("downloading_thumb", cat_name + position);
                hashMap.put(cat_name + position, true);
                setBitmapTemplates(cat_name, holder.imageView, holder.place_holder, position);
            }
            Log.e("notExists", "notExists");
        } else {
            {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.place_holder.setVisibility(View.GONE);
            }
            Log.e("exists", "exists");
            Glide.with(context)
                    .asBitmap()
                    .load(preFix + postFix)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imageView);
        }

        // For overlays, the cell at the shared position is highlighted and becomes selectedOption.
        // Other cells are cleared unless they sit at last_clicked_pos. Background cells' selection
        // is never changed here.
        if (!fromBackgrounds && Constants.CUURENT_OVERLAY_POS == position) {
            holder.item_view.setSelected(true);
            selectOption(holder.item_view);
        } else {
            if (!fromBackgrounds && last_clicked_pos != position)
                holder.item_view.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Drops taps that come within 200 ms of the previous accepted tap.
                    if ((SystemClock.elapsedRealtime() - mLastClickTime) < 200) {
                        return;
                    }

                    if (!fromBackgrounds) {
                        Constants.CUURENT_OVERLAY_POS = position;
                        selectOption(holder.item_view);
                    }

                    mLastClickTime = SystemClock.elapsedRealtime();

                    // A tap moves from the thumbnail path to the full-size image; category "Sea"
                    // at position 2 gives "Backgrounds/Sea/3.png", and overlay 4 gives
                    // "Overlays/4.png".
                    if (fromBackgrounds) {
                        postFix = "Backgrounds/" + cat_name + "/" + (position + 1) + ".png";
                        Log.e("mylog", postFix);
                    } else {
                        postFix = "Overlays/" + position + ".png";
                        Log.e("mylog", postFix);
                    }

                    // Selecting "none" needs the context to be an Editor_Activity, because of the
                    // cast.
                    if (!fromBackgrounds && position == 0) {
                        ((Editor_Activity) context).noneOverlay();
                        return;
                    }

                    // Missing file and network present: S3Downloader gets the local target and the
                    // remote key. Missing file and no network: an error toast is shown. Existing
                    // file: the editor opens on it directly.
                    if (!checkImageInLocalStorage()) {
                        if (isNetworkAvailable()) {
                            s3Downloader.downloadData(preFix + postFix, postFix);
                        } else {
                            Toasty.error(context, context.getString(R.string.interntnot)).show();
                        }
                    } else {
                        s3Downloader.startEditor(preFix + postFix);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the count given to the constructor.
     */
    @Override
    public int getItemCount() {
        return count;
    }
}
