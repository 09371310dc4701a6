/*
 * Turns two sliders and a none button into eraser settings for an EraserListener. Both sliders
 * share one listener that edits the single Eraser object, which starts from the typography
 * defaults, and passes it on after each change, while the none button asks the listener to remove
 * the eraser. Without a listener, slider moves still change the Eraser.
 */
package com.lannevan.typoramatextart.typography.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.text.on.photo.quotes.creator.R;

import textart.app.core.typography.TypographyDefaults;
import textart.app.core.typography.model.Eraser;
import textart.app.core.typography.listener.EraserListener;
import textart.app.core.typography.listener.SeekBarChangeListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EraserView extends RelativeLayout {
  public EraserListener eraserListener;
  public Eraser eraser = TypographyDefaults.Companion.defaultEraser();
  public SeekBarChangeListener seekListener = new SeekBarChangeListener() {
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
      // A null seekBar throws here rather than falling through to the intensity branch.
      Intrinsics.checkNotNull(seekBar);
      // The slider is told apart by id: the size slider sets size to progress plus 10 (0 gives
      // 10), and any other slider sets intensity to progress plus 20 (0 gives 20).
      if (seekBar.getId() == R.id.sizeSeekBar) {
         EraserView.this.getEraser().setSize(progress + 10);
      } else {
         EraserView.this.getEraser().setIntensity(progress + 20);
      }

      EraserListener listener = EraserView.this.getEraserListener();
      if (listener != null) {
        // The listener gets the same Eraser instance every time, changed in place.
        listener.onEraserChanged(EraserView.this.getEraser());
      }

    }
  };

  public EraserView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(this.getContext(), R.layout.layout_eraser_view, this);
    // Attributes are obtained under the ColorsView styleable and released at once; none are read.
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, com.lannevan.typoramatextart.R.styleable.ColorsView, 0, 0);
    ta.recycle();
    ((SeekBar)this.findViewById(com.lannevan.typoramatextart.R.id.sizeSeekBar)).setOnSeekBarChangeListener(this.seekListener);
    ((SeekBar)this.findViewById(com.lannevan.typoramatextart.R.id.intensitySeekbar)).setOnSeekBarChangeListener(this.seekListener);
    ((TextView)this.findViewById(com.lannevan.typoramatextart.R.id.noneBtn)).setOnClickListener((OnClickListener)(new OnClickListener() {
      public final void onClick(View it) {
        EraserListener listener = EraserView.this.getEraserListener();
        if (listener != null) {
          listener.onEraserRemoved();
        }

      }
    }));
  }

  public EraserView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of the mask drops attrs and bit 4 sets defStyleAttr to 0, as the shorter constructors
    // pass 4 or 6.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public EraserView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public EraserView(@NotNull Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }

  @NotNull
  public final Eraser getEraser() {
    return this.eraser;
  }

  @Nullable
  public final EraserListener getEraserListener() {
    return this.eraserListener;
  }

  /**
   * Once replaced, later slider moves edit and report the new object.
   */
  public final void setEraser(@NotNull Eraser eraser) {
    Intrinsics.checkNotNullParameter(eraser, "<set-?>");
    this.eraser = eraser;
  }

  public final void setEraserListener(@Nullable EraserListener listener) {
    this.eraserListener = listener;
  }
}
