/*
 * Builds a horizontal palette strip with an opacity slider and reports the current choice to a
 * ColorsListener. populateColors fills the colors list once in the constructor, before the adapter
 * is created over that same list. A tap in the adapter makes the tapped item the selection, and a
 * slider move changes the opacity; both paths stamp the current opacity on the selection and then
 * call onColorChanged. With no listener set, changes are only kept in the fields.
 */
package com.lannevan.typoramatextart.typography.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.text.on.photo.quotes.creator.R;

import textart.app.core.ui.ItemSpacingDecoration;
import textart.app.core.typography.adapter.ColorsAdapter;
import textart.app.core.typography.util.ColorUtils;
import textart.app.core.typography.util.PaletteUtils;
import textart.app.core.typography.model.ColorItem;
import textart.app.core.typography.listener.ColorsListener;
import textart.app.core.typography.listener.SeekBarChangeListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColorsView extends RelativeLayout {
  public ColorsListener colorsListener;
  /**
   * Until a swatch is tapped, the selection is a single black colour.
   */
  public ColorItem selectedColor = new ColorItem(CollectionsKt.listOf(new String[]{"#000000"}));
  /**
   * Stays 255 until the slider moves, then always equals progress plus 20.
   */
  public int opacity = 255;
  public ArrayList<ColorItem> colors = new ArrayList();

  public static final ColorItem access$getSelectedColor$p(ColorsView view) {
    return view.selectedColor;
  }

  public static final int access$getOpacity$p(ColorsView view) {
    return view.opacity;
  }

  public ColorsView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(this.getContext(), R.layout.layout_colors_view, this);
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, com.lannevan.typoramatextart.R.styleable.ColorsView, 0, 0);
    // The styled attributes are obtained and released at once; no attribute is read from them.
    ta.recycle();
    // Must run before the adapter below is built, since the adapter is handed this colors list.
    this.populateColors();
    ((RecyclerView)this.findViewById(com.lannevan.typoramatextart.R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(context, 0, false));
    ((RecyclerView)this.findViewById(com.lannevan.typoramatextart.R.id.recyclerView)).addItemDecoration(new ItemSpacingDecoration(ColorUtils.dpToPx(10), ColorUtils.dpToPx(6)));
    // The adapter invokes ColorClickCallback with the tapped view, its position and its ColorItem.
    RecyclerView.Adapter adapter = (RecyclerView.Adapter)(new ColorsAdapter((List)this.colors, (Function3)new ColorClickCallback()));
    ((RecyclerView)this.findViewById(com.lannevan.typoramatextart.R.id.recyclerView)).setAdapter(adapter);
    ((SeekBar)this.findViewById(com.lannevan.typoramatextart.R.id.seekbar)).setOnSeekBarChangeListener(new SeekBarChangeListener() {
      public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // The offset keeps opacity above zero: progress 0 gives 20, progress 235 gives 255.
        ColorsView.this.opacity = progress + 20;
        ColorsView.this.selectedColor.setOpacity(ColorsView.this.opacity);
        ColorsListener listener = ColorsView.this.getColorsListener();
        if (listener != null) {
          listener.onColorChanged(ColorsView.this.selectedColor);
        }

      }
    });
  }

  public ColorsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Mask bits mark omitted arguments: bit 2 replaces attrs with null and bit 4 replaces
    // defStyleAttr with 0, so mask 4 keeps attrs and mask 6 drops both.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ColorsView(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  public ColorsView(@NotNull Context context) {
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
  }

  public static final void access$setSelectedColor$p(ColorsView view, ColorItem color) {
    view.selectedColor = color;
  }

  public static final void access$setOpacity$p(ColorsView view, int opacity) {
    view.opacity = opacity;
  }

  public final void populateColors() {
    // Resulting order: ColorItem(1) first, then one single-colour item per solid colour, then 33
    // four-stop gradients, then ColorItem(5) last.
    this.colors.add(new ColorItem(1));
    Context context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    Iterable solidColors = (Iterable)PaletteUtils.getSolidColors(context);
    Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(solidColors, 10));
    Iterator iterator = solidColors.iterator();

    while(iterator.hasNext()) {
      Number it = (Number)iterator.next();
      int color = it.intValue();
      // Each solid palette colour becomes a one-entry item holding its hex string.
      destination.add(this.getColors().add(new ColorItem(CollectionsKt.listOf(new String[]{ColorUtils.toHexColor(color)}))));
    }

    Context paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    // Each shade family is read modulo its own size in the loops below, so lists of any non-zero
    // length work; an empty one would throw on the modulo.
    List<Integer> highList = PaletteUtils.getHighShades(paletteContext, 6);
    paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    List<Integer> lightList = PaletteUtils.getLightShades(paletteContext, 6);
    paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    List<Integer> lowList = PaletteUtils.getLowShades(paletteContext, 6);
    paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    List<Integer> mediumList = PaletteUtils.getMediumShades(paletteContext, 6);
    paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    List<Integer> darkList = PaletteUtils.getDarkShades(paletteContext, 6);
    paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    List<Integer> mutedList = PaletteUtils.getMutedShades(paletteContext, 6);
    paletteContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(paletteContext, "context");
    List<Integer> vividList = PaletteUtils.getVividShades(paletteContext, 6);
    int round = 0;
    // the index keeps counting across all three gradient groups
    int index = 0;

    // With ++round before the round <= 10 test the body runs 11 times, so each of the three groups
    // adds 11 gradients.
    do {
      ++round;
      // The four stops take families at index, index+1, index+2 and index+3; with lists of six
      // shades, index 4 picks high[4], light[5], low[0] and medium[1].
      String first = ColorUtils.toHexColor(((Number)highList.get(index % highList.size())).intValue());
      String second = ColorUtils.toHexColor(((Number)lightList.get((index + 1) % lightList.size())).intValue());
      String third = ColorUtils.toHexColor(((Number)lowList.get((index + 2) % lowList.size())).intValue());
      String fourth = ColorUtils.toHexColor(((Number)mediumList.get((index + 3) % mediumList.size())).intValue());
      // Stepping by 4 over 11 gradients makes the second group start at index 44 and the third at
      // 88.
      index += 4;
      this.colors.add(new ColorItem(CollectionsKt.listOf(new String[]{first, second, third, fourth})));
    } while(round <= 10);

    round = 0;

    do {
      ++round;
      // This group uses dark and muted shades where the first used light and low ones.
      String first = ColorUtils.toHexColor(((Number)highList.get(index % highList.size())).intValue());
      String second = ColorUtils.toHexColor(((Number)darkList.get((index + 1) % darkList.size())).intValue());
      String third = ColorUtils.toHexColor(((Number)mutedList.get((index + 2) % mutedList.size())).intValue());
      String fourth = ColorUtils.toHexColor(((Number)mediumList.get((index + 3) % mediumList.size())).intValue());
      index += 4;
      this.colors.add(new ColorItem(CollectionsKt.listOf(new String[]{first, second, third, fourth})));
    } while(round <= 10);

    round = 0;

    do {
      ++round;
      // This group mixes high, dark, vivid and light shades.
      String first = ColorUtils.toHexColor(((Number)highList.get(index % highList.size())).intValue());
      String second = ColorUtils.toHexColor(((Number)darkList.get((index + 1) % darkList.size())).intValue());
      String third = ColorUtils.toHexColor(((Number)vividList.get((index + 2) % vividList.size())).intValue());
      String fourth = ColorUtils.toHexColor(((Number)lightList.get((index + 3) % mediumList.size())).intValue());
      index += 4;
      this.colors.add(new ColorItem(CollectionsKt.listOf(new String[]{first, second, third, fourth})));
    } while(round <= 10);

    this.colors.add(new ColorItem(5));
  }

  private final class ColorClickCallback extends Lambda implements Function3 {

    ColorClickCallback() {
      super(3);
    }

    /**
     * Unboxes the adapter's untyped arguments; the Unit returned carries nothing.
     */
    public Object invoke(Object p1, Object p2, Object p3) {
      this.onColorSelected((View)p1, ((Number)p2).intValue(), (ColorItem)p3);
      return Unit.INSTANCE;
    }

    public final void onColorSelected(@NotNull View view, int position, @NotNull ColorItem color) {
      Intrinsics.checkNotNullParameter(view, "$noName_0");
      Intrinsics.checkNotNullParameter(color, "color");
      ColorsView.access$setSelectedColor$p(ColorsView.this, color);
      // Stamps the opacity already chosen on the slider onto the newly tapped colour before
      // reporting it.
      ColorsView.access$getSelectedColor$p(ColorsView.this).setOpacity(ColorsView.access$getOpacity$p(ColorsView.this));
      ColorsListener listener = ColorsView.this.colorsListener;
      if (listener != null) {
        listener.onColorChanged(ColorsView.access$getSelectedColor$p(ColorsView.this));
      }

    }
  }

  @NotNull
  public final ArrayList<ColorItem> getColors() {
    return this.colors;
  }

  @Nullable
  public final ColorsListener getColorsListener() {
    return this.colorsListener;
  }

  /**
   * Assigning a new list does not change what the strip shows, because the adapter keeps the list
   * it was given in the constructor.
   */
  public final void setColors(@NotNull ArrayList<ColorItem> colors) {
    Intrinsics.checkNotNullParameter(colors, "<set-?>");
    this.colors = colors;
  }

  public final void setColorsListener(@Nullable ColorsListener listener) {
    this.colorsListener = listener;
  }
}
