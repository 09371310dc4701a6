/*
 * The static show method packs the starting text and colour into the arguments and shows the
 * dialog, and the caller then sets listeners on the returned fragment. The done flag is set only
 * when Done hands on a text, which lets onDismiss tell a finish from a cancel.
 */
package com.lannevan.typoramatextart.NewActivities.StyleText.ui.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.text.on.photo.quotes.creator.R;

/**
 * Dialog that asks for a text. Done hands a non-empty text and the colour code to the listener;
 * an empty text or a cancel hands nothing on (a TextEditorListener is told onCancel).
 */
public class TextEditorDialogFragment extends DialogFragment {
    public static final String TAG = "TextEditorDialogFragment";
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private TextEditorListener textEditorListener;
    private TextEditor textEditor;
    /**
     * Stays false on an empty Done, a back press or an outside tap, so onDismiss then reports
     * onCancel.
     */
    private boolean done;

    public interface TextEditorListener {
        void onDone(String text, int colorCode);

        void onCancel();
    }

    /**
     * The second kind of listener: this dialog calls only its onDone, never onDoneStyle.
     */
    public interface TextEditor {
        void onDone(String text, int colorCode);

        void onDoneStyle(String text, int colorCode);
    }

    public static TextEditorDialogFragment show(AppCompatActivity activity, String textType) {
        // Starts with an empty text in white.
        return show(activity, "", Color.WHITE, textType);
    }

    public static TextEditorDialogFragment show(AppCompatActivity activity, String inputText, int colorCode, String textType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        // The listeners may be set after show returns, since they are read only when Done is
        // tapped or the dialog is dismissed.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditorListener listener) {
        textEditorListener = listener;
    }

    /**
     * Each overload keeps its own listener, so both kinds can be set at once, and both then get
     * onDone.
     */
    public void setOnTextEditorListener(TextEditor editor) {
        textEditor = editor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_text_dialog, container, false);
        EditText editText = view.findViewById(com.lannevan.typoramatextart.R.id.add_text_edit_text);
        editText.setText(requireArguments().getString(EXTRA_INPUT_TEXT));
        view.findViewById(com.lannevan.typoramatextart.R.id.add_text_done_tv).setOnClickListener(v -> {
            String text = editText.getText().toString();
            // The colour code goes back exactly as show received it.
            int colorCode = requireArguments().getInt(EXTRA_COLOR_CODE);
            if (!TextUtils.isEmpty(text)) {
                done = true;
                if (textEditorListener != null) textEditorListener.onDone(text, colorCode);
                if (textEditor != null) textEditor.onDone(text, colorCode);
            }
            // Dismisses even on an empty text, which then counts as a cancel.
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a TextEditorListener hears the cancel; a TextEditor gets no call.
        if (!done && textEditorListener != null) textEditorListener.onCancel();
    }
}
