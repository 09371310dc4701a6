/*
 * Hosts a horizontal bar of six typography tools above a frame that shows one tool panel at a
 * time, and routes each panel's edits to the current text sticker. onViewCreated builds the option
 * list, installs the bar's adapter once the bar is laid out, and opens the text-template panel. A
 * tap on the bar calls a set*View method, which lazily builds that panel and hands it to replace,
 * and replace also sets the sticker's touch mode. Panel listener callbacks go through the apply*
 * helpers, which change stickerView and report it through callbacks. stickerView is created by
 * applyTemplate or addNewTemplate and is switched by the sticker select callback; text edits go
 * out to EditTextActivity and come back through onActivityResult.
 */
package com.lannevan.typoramatextart.typography

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syrerix.thumbnilmaker.ext.error
import com.syrerix.thumbnilmaker.ext.toastShort
import com.syrerix.thumbnilmaker.typography.adapter.TypoSubOptionsAdapter
import com.syrerix.thumbnilmaker.typography.model.ColorX
import com.syrerix.thumbnilmaker.typography.model.Eraser
import com.syrerix.thumbnilmaker.typography.model.Gradient
import com.syrerix.thumbnilmaker.typography.model.Shadow
import com.syrerix.thumbnilmaker.typography.model.SubOption
import com.syrerix.thumbnilmaker.typography.model.TextTemplate
import com.syrerix.thumbnilmaker.typography.view.ColorsListener
import com.syrerix.thumbnilmaker.typography.view.ColorsView
import com.syrerix.thumbnilmaker.typography.view.EraserListener
import com.syrerix.thumbnilmaker.typography.view.EraserView
import com.syrerix.thumbnilmaker.typography.view.GradientListener
import com.syrerix.thumbnilmaker.typography.view.GradientView
import com.syrerix.thumbnilmaker.typography.view.RotationListener
import com.syrerix.thumbnilmaker.typography.view.RotationView
import com.syrerix.thumbnilmaker.typography.view.ShadowListener
import com.syrerix.thumbnilmaker.typography.view.ShadowView
import com.syrerix.thumbnilmaker.typography.view.TextTemplatesListener
import com.syrerix.thumbnilmaker.typography.view.TextTemplatesView
import com.syrerix.thumbnilmaker.typography.view.TypographyStickerView
import com.lannevan.typoramatextart.R

class TypographyFragment : Fragment(), ColorsListener,
    ShadowListener, GradientListener, EraserListener,
    RotationListener, TextTemplatesListener {
    /**
     * Receives the sticker after every template, style or eraser change, so the host can redraw
     * it; when null, changes still apply to the sticker but nobody is told.
     */
    var callbacks: TypographyCallbacks? = null
    /**
     * The sticker all panels act on; most methods check isInitialized first because it stays unset
     * until a template is applied or a sticker is selected.
     */
    lateinit var stickerView: TypographyStickerView
    /**
     * The panel last passed to replace; onSelect reads it so that a newly selected sticker takes
     * the touch mode that matches the open panel.
     */
    var selectedView: View? = null

    /**
     * Filled by prepareSubOptions and passed to the bar's adapter; each entry's type code picks
     * the panel in the when block below.
     */
    private val subOptions = ArrayList<SubOption>()

    private lateinit var textTemplateView: TextTemplatesView
    private lateinit var colorView: ColorsView
    private lateinit var shadowView: ShadowView
    private lateinit var gradientView: GradientView
    private lateinit var eraserView: EraserView
    private lateinit var rotationView: RotationView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_typography, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareSubOptions()

        // Deferred with post so that the width read below is the bar's laid-out width, which the
        // adapter receives as its first argument.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_typography).post {
            try {
                requireView().findViewById<RecyclerView>(R.id.recyclerView_typography).adapter =
                    TypoSubOptionsAdapter(
                        requireView().findViewById<RecyclerView>(R.id.recyclerView_typography).width,
                        subOptions
                    ) { pos, item ->
                        if (pos > 0) {
                            if (!this::stickerView.isInitialized || stickerView.isDeleted) {
                                context!!.error(getString(R.string.error_select_template))
                                // Returning false rejects the tap and no panel is switched; the
                                // branch below returns true after showing a panel.
                                return@TypoSubOptionsAdapter false
                            }
                        }
                        // Type codes come from prepareSubOptions: 1 text, 2 color, 3 shadow, 4
                        // gradient, 5 eraser, and 6 reaches else, giving rotation.
                        when (item.type) {
                            1 -> {
                                setTextTemplate()
                            }

                            2 -> {
                                setColorView()
                            }

                            3 -> {
                                setShadowView()
                            }

                            4 -> {
                                setGradientView()
                            }

                            5 -> {
                                setEraserView()
                            }

                            else -> {
                                setRotationView()
                            }
                        }
                        true
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Set right away rather than inside post, so the bar has a horizontal layout manager
        // before the adapter arrives.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_typography).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The text-template panel is the one shown first, which matches the bar's first entry.
        setTextTemplate()
    }

    /**
     * Like the other apply and clear helpers below: checks only that a sticker exists, not
     * isDeleted, then changes it and notifies callbacks; with no sticker it shows a short toast
     * instead.
     */
    private fun applyColors(colors: ColorX) {
        if (this::stickerView.isInitialized) {
            stickerView.color = colors
            callbacks?.onTypographyChanged(stickerView)
        } else {
            requireContext().toastShort(getString(R.string.error_select_template))
        }
    }

    private fun applyShadow(shadow: Shadow) {
        if (this::stickerView.isInitialized) {
            stickerView.shadow = shadow
            callbacks?.onTypographyChanged(stickerView)
        } else {
            requireContext().toastShort(getString(R.string.error_select_template))
        }
    }

    /**
     * Takes a nullable gradient and passes null straight to the sticker.
     */
    private fun applyGradient(gradient: Gradient?) {
        if (this::stickerView.isInitialized) {
            stickerView.gradient = gradient
            callbacks?.onTypographyChanged(stickerView)
        } else {
            requireContext().toastShort(getString(R.string.error_select_template))
        }
    }

    private fun applyEraser(eraser: Eraser) {
        if (this::stickerView.isInitialized) {
            stickerView.eraser = eraser
            callbacks?.onTypographyChanged(stickerView)
        } else {
            requireContext().toastShort(getString(R.string.error_select_template))
        }
    }

    private fun clearEraser() {
        if (this::stickerView.isInitialized) {
            stickerView.clearEraser()
            callbacks?.onTypographyChanged(stickerView)
        } else {
            requireContext().toastShort(getString(R.string.error_select_template))
        }
    }

    private fun clearRotation() {
        if (this::stickerView.isInitialized) {
            stickerView.clearRotation()
            callbacks?.onTypographyChanged(stickerView)
        } else {
            requireContext().toastShort(getString(R.string.error_select_template))
        }
    }

    /**
     * Cleared first so that running onViewCreated again does not add the entries twice; the order
     * sets adapter positions, so the text entry must stay at index 0 for the pos > 0 check.
     */
    private fun prepareSubOptions() {
        subOptions.clear()
        subOptions.add(SubOption(getString(R.string.title_text), R.drawable.text_bottom, 1))
        subOptions.add(SubOption(getString(R.string.title_color), R.drawable.color_unselect, 2))
        subOptions.add(SubOption(getString(R.string.title_shadow), R.drawable.shadow_bottom, 3))
        subOptions.add(
            SubOption(
                getString(R.string.title_gradient),
                R.drawable.gradient_bottom,
                4
            )
        )
        subOptions.add(SubOption(getString(R.string.title_eraser), R.drawable.eraser_bottom, 5))
        subOptions.add(
            SubOption(
                getString(R.string.title_rotation),
                R.drawable.rotate_bottom,
                6
            )
        )
    }

    /**
     * Shows one panel in the container and moves the sticker's touch mode to match it, so erasing
     * or rotating touches work only while their panel is open.
     */
    private fun replace(view: View) {
        // A view can have only one parent, so a panel reused from an earlier call is detached
        // before it is added again.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeAllViews()
        }
        requireView().findViewById<FrameLayout>(R.id.container).removeAllViews()
        val container =
            requireView().findViewById<FrameLayout>(R.id.container)
        if (container.childCount == 0) {
            requireView().findViewById<FrameLayout>(R.id.container).addView(view)
        }
        if (this::stickerView.isInitialized) {
            // Touch modes: 1 = eraser, 2 = rotation, 0 = sticker
            stickerView.touchMode = (
                if (view is EraserView) {
                    1
                } else if (view is RotationView) {
                    2
                } else 0
            )
        }
        // Recorded after the swap so that later sticker selections see which panel is open.
        selectedView = view
    }

    /**
     * Shared by every sticker this fragment creates, so selecting a different sticker on the
     * canvas makes it the target of all panels.
     */
    private val stickerCallBack = object : TypographyStickerView.StickerSelectCallBack {
        override fun onSelect(sticker: TypographyStickerView) {
            super.onSelect(sticker)
            stickerView = sticker
            // Uses the same mapping as replace: with the eraser panel open, tapping another
            // sticker gives that sticker touchMode 1.
            if (selectedView is EraserView) {
                stickerView.touchMode = 1
            } else if (selectedView is RotationView) {
                stickerView.touchMode = 2
            } else {
                stickerView.touchMode = 0
            }
        }

        override fun onEdit(sticker: TypographyStickerView) {
            // The current text goes out under the key TEXT, and onActivityResult reads the edited
            // text back under that same key and request code.
            startActivityForResult(Intent(requireContext(), EditTextActivity::class.java).putExtra("TEXT", sticker.stickerText), RC_EDIT_TEXT)
        }
    }

    /**
     * Each set*View method builds its panel only on first use and reuses it afterward, sizes it to
     * fill the container, and makes this fragment its listener, so panel changes reach the apply*
     * helpers.
     */
    internal fun setColorView() {
        if (!this::colorView.isInitialized) {
            colorView = ColorsView(context!!)
            colorView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            colorView.colorsListener = this
        }
        replace(colorView)
        if (this::stickerView.isInitialized) {
            // erasser lives in the companion object, so it is shared by all instances; it is
            // changed only when a sticker exists, and only the eraser panel sets it to true.
            erasser = false
        }
    }

    internal fun setShadowView() {
        if (!this::shadowView.isInitialized) {
            shadowView = ShadowView(context!!)
            shadowView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            shadowView.shadowListener = this
        }
        replace(shadowView)
        if (this::stickerView.isInitialized) {
            erasser = false
        }
    }

    internal fun setEraserView() {
        if (!this::eraserView.isInitialized) {
            eraserView = EraserView(context!!)
            eraserView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            eraserView.eraserListener = this
        }
        replace(eraserView)
        if (this::stickerView.isInitialized) {
            erasser = true
        }
    }

    internal fun setGradientView() {
        if (!this::gradientView.isInitialized) {
            gradientView = GradientView(context!!)
            gradientView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            gradientView.gradientListener = this
        }
        replace(gradientView)
        if (this::stickerView.isInitialized) {
            erasser = false
        }
    }

    internal fun setRotationView() {
        if (!this::rotationView.isInitialized) {
            rotationView = RotationView(context!!)
            rotationView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rotationView.rotationListener = this
        }
        replace(rotationView)
        if (this::stickerView.isInitialized) {
            erasser = false
        }
    }

    internal fun setTextTemplate() {
        if (!this::textTemplateView.isInitialized) {
            textTemplateView = TextTemplatesView(context!!)
            textTemplateView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            textTemplateView.textTemplateListener = this
        }
        replace(textTemplateView)
        if (this::stickerView.isInitialized) {
            erasser = false
        }
    }

    companion object {
        const val RC_EDIT_TEXT = 11234
        var erasser = false
        /**
         * Builds an instance with an empty arguments bundle.
         */
        fun newInstance() =
            TypographyFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    override fun onEraserChange(eraser: Eraser) {
        applyEraser(eraser)
    }

    override fun onColorChange(colors: ColorX) {
        applyColors(colors)
    }

    override fun onShadowChange(shadow: Shadow) {
        applyShadow(shadow)
    }

    override fun onGradientChange(gradient: Gradient?) {
        applyGradient(gradient)
    }

    override fun onClearEraser() {
        clearEraser()
    }

    /**
     * Rotation changes do not reach the sticker through this method; only onRotationClear changes
     * it.
     */
    override fun onRotationChange(perspective: Int) {

    }

    override fun onRotationClear() {
        clearRotation()
    }

    override fun onTextTemplateSelected(template: TextTemplate) {
        applyTemplate(template)
    }

    /**
     * Always builds a new sticker and replaces the stickerView reference, unlike applyTemplate,
     * which reuses the existing sticker.
     */
    fun addNewTemplate(template: TextTemplate) {
        stickerView = TypographyStickerView(template, context!!)
        // After deletion the text panel is shown again and the bar's selection returns to position
        // 0; the cast depends on the adapter having been set by the posted block.
        stickerView.onDelete {
            setTextTemplate()
            (requireView().findViewById<RecyclerView>(R.id.recyclerView_typography).adapter as TypoSubOptionsAdapter).selected = 0
        }
        stickerView.stickerSelectCallBack = stickerCallBack
        callbacks?.onTypographyChanged(stickerView)
    }
    // Applies the selected text template; when no sticker exists yet, a new one is created
    fun applyTemplate(template: TextTemplate) {
        // Reuses the existing sticker, clearing its eraser marks and reviving it if it was
        // deleted; during animation the template is skipped, yet the callback below still fires.
        if (this::stickerView.isInitialized) {
            if (!stickerView.isAnimating) {
                stickerView.clearEraser()
                stickerView.template = template
                stickerView.isDeleted = false
            }
        } else {
            stickerView = TypographyStickerView(template, context!!)
            stickerView.onDelete {
                setTextTemplate()
                (requireView().findViewById<RecyclerView>(R.id.recyclerView_typography).adapter as TypoSubOptionsAdapter).selected = 0
            }
        }
        // Set on both paths so that a reused or new sticker reports selection and edit requests to
        // this fragment.
        stickerView.stickerSelectCallBack = stickerCallBack
        callbacks?.onTypographyChanged(stickerView)
    }

    interface TypographyCallbacks {
        fun onTypographyChanged(sticker: TypographyStickerView)
    }
    /**
     * Forwards a refresh to the template panel only if that panel has been built; before that, the
     * call does nothing.
     */
    fun notifyDataSetChanged() {
        if (this::textTemplateView.isInitialized)
            textTemplateView.notifyDataSetChanged()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Responds only to a confirmed result from the edit screen with data; a cancel or a
        // missing TEXT extra leaves the sticker as it was.
        if (requestCode == RC_EDIT_TEXT && resultCode == Activity.RESULT_OK && data != null) {
            val text = data.getStringExtra("TEXT")
            if (text != null) {
                if(this::stickerView.isInitialized) {
                    stickerView.updateText(text)
                }
            }
        }
    }

}
