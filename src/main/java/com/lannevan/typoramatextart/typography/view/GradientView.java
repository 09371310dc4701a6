/*
 * Edits a two-colour gradient and its angle and reports it through a GradientListener. Each colour
 * is held twice, as an int behind its swatch button and as a hex string in the shared GradientInfo
 * sent to the listener, so every handler updates both before notifying. The colour pickers, the
 * swap button and the angle slider report only while the check box is ticked. Unticking sends null
 * and disables the controls, and ticking re-enables them and sends the current info. The angle
 * starts at 0.
 */
package com.lannevan.typoramatextart.typography.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.text.on.photo.quotes.creator.R;

import textart.app.core.typography.util.ColorPickerHelper;
import textart.app.core.typography.util.ColorUtils;
import textart.app.core.typography.model.GradientInfo;
import textart.app.core.typography.listener.GradientListener;
import textart.app.core.typography.listener.SeekBarChangeListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GradientView extends RelativeLayout {
  public final String defaultColor = "#000000";
  public int startColor;
  public int endColor;
  public float progress;
  public GradientInfo gradientInfo;
  public GradientDrawable startDrawable;
  public GradientDrawable endDrawable;
  /**
   * Read as top-left, top-right, bottom-right, bottom-left radius pairs, this rounds only the
   * right corners by 10 and radiiLeft only the left ones, for the end and start swatches.
   */
  public final float[] radiiRight = new float[]{0.0F, 0.0F, 10.0F, 10.0F, 10.0F, 10.0F, 0.0F, 0.0F};
  public final float[] radiiLeft = new float[]{10.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F, 10.0F, 10.0F};
  /**
   * Created in the constructor before the layout is inflated, and attached to the slider as the
   * last step there.
   */
  public SeekBarChangeListener seekListener;
  public GradientListener gradientListener;

  public static final String access$getDefaultColor$p(GradientView view) {
    return view.defaultColor;
  }

  public static final void access$setProgress$p(GradientView view, float progress) {
    view.progress = progress;
  }

  public static final float access$getProgress$p(GradientView view) {
    return view.progress;
  }

  public static final GradientInfo access$getGradientInfo$p(GradientView view) {
    return view.gradientInfo;
  }

  public GradientView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.startColor = ContextCompat.getColor(context, R.color.colorAccent);
    this.endColor = ContextCompat.getColor(context, R.color.accent);
    // progress is still 0 here, so the first GradientInfo holds the two theme colours and angle 0.
    this.gradientInfo = new GradientInfo(ColorUtils.toHexColor(this.startColor), ColorUtils.toHexColor(this.endColor), this.progress);
    this.seekListener = new SeekBarChangeListener() {
      public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // The slider's progress becomes the angle unchanged, e.g. progress 90 gives angle 90.
        GradientView.access$setProgress$p(GradientView.this, (float)progress);
        GradientView.access$getGradientInfo$p(GradientView.this).setAngle(GradientView.access$getProgress$p(GradientView.this));
        // The angle is stored even when nothing is reported; reporting also needs the start
        // colour's hex to differ from "#000000" and the check box to be ticked.
        if (!Intrinsics.areEqual(GradientView.access$getGradientInfo$p(GradientView.this).getStartColor(), GradientView.access$getDefaultColor$p(GradientView.this))) {
          if (!Intrinsics.areEqual(GradientView.access$getGradientInfo$p(GradientView.this).getStartColor(), GradientView.access$getDefaultColor$p(GradientView.this)) && ((CheckBox)GradientView.this.findViewById(com.lannevan.typoramatextart.R.id.check_box)).isChecked()) {
            GradientListener listener = GradientView.this.getGradientListener();
            if (listener != null) {
              listener.onGradientChanged(GradientView.access$getGradientInfo$p(GradientView.this));
            }
          }

        }
      }
    };
    inflate(this.getContext(), R.layout.layout_gradient_view, this);
    // The styled attributes are released without being read.
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, com.lannevan.typoramatextart.R.styleable.ColorsView, 0, 0);
    ta.recycle();
    this.startDrawable = ColorUtils.createRoundedDrawable(this.startColor, this.radiiLeft);
    this.endDrawable = ColorUtils.createRoundedDrawable(this.endColor, this.radiiRight);
    ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.startBtn)).setBackground(this.startDrawable);
    ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.endBtn)).setBackground(this.endDrawable);
    ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.startBtn)).setOnClickListener((OnClickListener)(new OnClickListener() {
      public final void onClick(View it) {
        // A picked colour updates the int, the hex in GradientInfo and the swatch, whose two
        // drawable colours are set equal so it shows solid.
        ColorPickerHelper.showColorPicker(GradientView.this, color -> {
          GradientView.this.startColor = color;
          GradientView.access$getGradientInfo$p(GradientView.this).setStartColor(ColorUtils.toHexColor(GradientView.this.startColor));
          GradientView.this.startDrawable.setColors(new int[]{GradientView.this.startColor, GradientView.this.startColor});
          // Without the tick the colour is kept but not reported; it goes out with the next
          // report.
          if (((CheckBox)GradientView.this.findViewById(com.lannevan.typoramatextart.R.id.check_box)).isChecked()) {
            GradientListener listener = GradientView.this.getGradientListener();
            if (listener != null) {
              listener.onGradientChanged(GradientView.access$getGradientInfo$p(GradientView.this));
            }
          }
        });
      }
    }));
    ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.endBtn)).setOnClickListener((OnClickListener)(new OnClickListener() {
      public final void onClick(View it) {
        ColorPickerHelper.showColorPicker(GradientView.this, color -> {
          GradientView.this.endColor = color;
          GradientView.access$getGradientInfo$p(GradientView.this).setEndColor(ColorUtils.toHexColor(GradientView.this.endColor));
          GradientView.this.endDrawable.setColors(new int[]{GradientView.this.endColor, GradientView.this.endColor});
          if (((CheckBox)GradientView.this.findViewById(com.lannevan.typoramatextart.R.id.check_box)).isChecked()) {
            GradientListener listener = GradientView.this.getGradientListener();
            if (listener != null) {
              listener.onGradientChanged(GradientView.access$getGradientInfo$p(GradientView.this));
            }
          }
        });
      }
    }));
    ((CheckBox)this.findViewById(com.lannevan.typoramatextart.R.id.check_box)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) {
          // Unticking repaints both swatches from the stored ints.
          GradientView.this.startDrawable.setColors(new int[]{GradientView.this.startColor, GradientView.this.startColor});
          GradientView.this.endDrawable.setColors(new int[]{GradientView.this.endColor, GradientView.this.endColor});
          GradientListener listener = GradientView.this.getGradientListener();
          if (listener != null) {
            // A null GradientInfo tells the listener the gradient is off.
            listener.onGradientChanged((GradientInfo)null);
          }

          GradientView.this.setControlsEnabled(false);
        } else {
          GradientView.this.setControlsEnabled(true);
          // Ticking refreshes the end colour in GradientInfo and then reports the whole info,
          // start colour and angle included.
          GradientView.access$getGradientInfo$p(GradientView.this).setEndColor(ColorUtils.toHexColor(GradientView.this.endColor));
          GradientView.this.endDrawable.setColors(new int[]{GradientView.this.endColor, GradientView.this.endColor});
          if (((CheckBox)GradientView.this.findViewById(com.lannevan.typoramatextart.R.id.check_box)).isChecked()) {
            GradientListener listener = GradientView.this.getGradientListener();
            if (listener != null) {
              listener.onGradientChanged(GradientView.access$getGradientInfo$p(GradientView.this));
            }
          }
        }

      }
    });
    // the none button has no action in this view
    ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.noneBtn)).setOnClickListener(it -> { });
    ((ImageView)this.findViewById(com.lannevan.typoramatextart.R.id.switchColorBtn)).setOnClickListener((OnClickListener)(new OnClickListener() {
      public final void onClick(View it) {
        // Swapping start red and end blue gives start blue and end red; the locals hold the old
        // values because both fields are overwritten first.
        int startColor = GradientView.this.startColor;
        int endColor = GradientView.this.endColor;
        GradientView.this.startColor = endColor;
        GradientView.this.endColor = startColor;
        // endColor here is the local old end, which has just become the start colour.
        GradientView.this.startDrawable.setColors(new int[]{endColor, endColor});
        GradientView.this.endDrawable.setColors(new int[]{GradientView.this.endColor, GradientView.this.endColor});
        GradientView.access$getGradientInfo$p(GradientView.this).setStartColor(ColorUtils.toHexColor(GradientView.this.startColor));
        GradientView.access$getGradientInfo$p(GradientView.this).setEndColor(ColorUtils.toHexColor(GradientView.this.endColor));
        if (((CheckBox)GradientView.this.findViewById(com.lannevan.typoramatextart.R.id.check_box)).isChecked()) {
          GradientListener listener = GradientView.this.getGradientListener();
          if (listener != null) {
            listener.onGradientChanged(GradientView.access$getGradientInfo$p(GradientView.this));
          }
        }

      }
    }));
    ((SeekBar)this.findViewById(com.lannevan.typoramatextart.R.id.seekBar)).setOnSeekBarChangeListener(this.seekListener);
  }

  public GradientView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public GradientView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public GradientView(@NotNull Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }

  /**
   * Returns the array itself, so a caller's changes reach the view's own radii.
   */
  public final float[] getRadiiRight() {
    return this.radiiRight;
  }

  public final float[] getRadiiLeft() {
    return this.radiiLeft;
  }

  @Nullable
  public final GradientListener getGradientListener() {
    return this.gradientListener;
  }

  public final void setGradientListener(@Nullable GradientListener listener) {
    this.gradientListener = listener;
  }

  /**
   * Covers both colour buttons, the swap button and the slider; the check box stays enabled so the
   * gradient can be turned back on.
   */
  public final void setControlsEnabled(boolean val) {
    if (!val) {
      ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.startBtn)).setEnabled(false);
      ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.endBtn)).setEnabled(false);
      ((ImageView)this.findViewById(com.lannevan.typoramatextart.R.id.switchColorBtn)).setEnabled(false);
      ((SeekBar)this.findViewById(com.lannevan.typoramatextart.R.id.seekBar)).setEnabled(false);
    } else {
      ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.startBtn)).setEnabled(true);
      ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.endBtn)).setEnabled(true);
      ((ImageView)this.findViewById(com.lannevan.typoramatextart.R.id.switchColorBtn)).setEnabled(true);
      ((SeekBar)this.findViewById(com.lannevan.typoramatextart.R.id.seekBar)).setEnabled(true);
    }

  }
}
