package com.lannevan.typoramatextart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.typoramatextart.Fragments.Background_Fragment;
import com.lannevan.typoramatextart.Utills.Utils;
import com.lannevan.typoramatextart.adapters.TemplatesCatSubAdapter;
import com.lannevan.typoramatextart.model.Bg_Item;
import com.zomato.photofilters.imageprocessors.Filter;

import filter.ColorFilters;

import java.io.File;
import java.io.InputStream;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import android.view.View;
import android.view.ViewGroup;

import com.syrerix.thumbnilmaker.typography.view.StickerView;

/**
 * The older editor: a canvas of the chosen format with a background image or colour and an
 * overlay, and the Background_Fragment tabs below it that change them.
 */
public final class Editor_Activity extends CompactActivity {
    static final int PICK_IMAGE = 110;
    static final String[] FORMATS = {"instagram_story", "9:16", "instagram_photo", "1:1", "facebook_post", "1200:630",
            "facebook_cover_photo", "820:312", "twitter_post", "1024:512", "youtube_thumbnail", "16:9",
            "a2", "420:594", "a4", "210:297", "a5", "148:210"};

    public Bg_Item bg_item;
    Bitmap original;
    Filter filter;
    int blur;
    String ratio = "1:1";
    ImageViewTouch bgImage;
    ImageView overlayImage;

    @Override
    public void onEyeDropperTextClicked() { }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.text.on.photo.quotes.creator.R.layout.activity_editor_);
        bg_item = new Bg_Item(this);
        bgImage = findViewById(R.id.bgImage);
        overlayImage = findViewById(R.id.overlayImage);
        Intent intent = getIntent();
        setLayoutFormat(intent.getStringExtra("size"));
        String uri = intent.getStringExtra("imageUri");
        setImageToCanvas(uri != null ? uri : intent.getStringExtra("ImageUri"), intent.getStringExtra("color"), null, null, true);
        if (savedInstanceState == null) {
            loadFragment(new Background_Fragment(), R.id.editorPanel);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() { }

    public void loadFragment(Fragment fragment, int id) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    /**
     * Sets the canvas's aspect ratio from a preset name or a "w_h" ratio; none gives a square. The
     * background is shown again to cover the new shape.
     */
    public void setLayoutFormat(String format) {
        if (format != null) {
            ratio = format.replace('_', ':');
            for (int i = 0; i < FORMATS.length; i += 2) {
                if (FORMATS[i].equals(format)) ratio = FORMATS[i + 1];
            }
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) findViewById(R.id.canvasLayout).getLayoutParams();
        params.dimensionRatio = ratio;
        findViewById(R.id.canvasLayout).setLayoutParams(params);
        render();
    }

    /** The first of the image uri (or path), the camera uri and the hex colour (without '#') is shown. */
    public void setImageToCanvas(String imageUri, String color, String empty, String cameraUri, boolean fromPicker) {
        String source = imageUri != null ? imageUri : cameraUri;
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source.startsWith("/") ? Uri.fromFile(new File(source)) : Uri.parse(source))) {
                Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) throw new java.io.IOException("Image could not be decoded");
                original = decoded;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open this image", Toast.LENGTH_SHORT).show();
            }
        } else if (color != null) {
            String[] size = ratio.split(":");
            original = Bitmap.createBitmap(Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888);
            original.eraseColor(Color.parseColor("#" + color));
        }
        render();
    }

    /** Shows the background through the current filter and blur. */
    void render() {
        if (original == null) return;
        Bitmap bitmap = filter == null ? original : filter.processFilter(original.copy(Bitmap.Config.ARGB_8888, true));
        if (blur > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            bitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap, Math.max(1, w / (blur + 1)), Math.max(1, h / (blur + 1)), true), w, h, true);
        }
        // The background covers the canvas whatever its size: one wider than the canvas fits its
        // height, any other its width, zoomed from 1 to 8 times that fit rather than its pixels.
        String[] size = ratio.split(":");
        bgImage.setDisplayType(bitmap.getWidth() * Float.parseFloat(size[1]) > bitmap.getHeight() * Float.parseFloat(size[0])
                ? ImageViewTouchBase.DisplayType.FIT_HEIGHT : ImageViewTouchBase.DisplayType.FIT_WIDTH);
        bgImage.setImageBitmap(bitmap, null, 1, 8);
    }

    public void setFiltertoImageView(Filter filter) {
        this.filter = filter;
        render();
    }

    public void applyBlur(int blur) {
        this.blur = blur;
        render();
    }

    /** Each colour adjustment replaces the one before it, as in the newer editor. */
    public void applyBrightness(int value) {
        bgImage.setColorFilter(ColorFilters.brightness(value));
    }

    public void applyContrast(int contrast) {
        bgImage.setColorFilter(ColorFilters.contrast(contrast));
    }

    public void applyExposure(float exposure) {
        bgImage.setColorFilter(ColorFilters.exposure((exposure - 1) * 10));
    }

    public void applySaturation(int saturation) {
        bgImage.setColorFilter(ColorFilters.saturation(saturation));
    }

    public void resetAdjustments() {
        bg_item = new Bg_Item(this);
        filter = null;
        blur = 0;
        bgImage.clearColorFilter();
        render();
    }

    /** The background can be zoomed and moved only while the image tab is open. */
    public void toggleImageviewZoom(boolean enabled) {
        bgImage.setScaleEnabled(enabled);
        bgImage.setScrollEnabled(enabled);
    }

    public void loadOverLayImage(String path) {
        overlayImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void noneOverlay() {
        overlayImage.setImageDrawable(null);
    }

    public void onSeekProgress(int alpha) {
        overlayImage.setImageAlpha(alpha);
    }

    public void openGalleryIntent(boolean fromBackground) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            setImageToCanvas(data.getDataString(), null, null, null, true);
        }
    }

    public void seeAllClick(String catName, int position) {
        showSeeAll(this, catName);
    }

    /** Every background of a category in a grid; a tap downloads it and hands it to the editor. */
    static void showSeeAll(CompactActivity activity, String catName) {
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(new TemplatesCatSubAdapter(activity, catName, new Utils().getLength(activity, catName, "bgcat"),
                true, "/TextArt/.Backgrounds/", true, R.layout.template_sub_cat_item));
        new AlertDialog.Builder(activity).setTitle(catName).setView(grid).show();
    }
    /**
     * Hides the controls of every sticker on the screen; the touched sticker then shows its own.
     */
    public void disableall() {
        disableall(getWindow().getDecorView());
    }

    private static void disableall(View view) {
        if (view instanceof StickerView) {
            ((StickerView) view).disableControls();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) disableall(((ViewGroup) view).getChildAt(i));
        }
    }
}
