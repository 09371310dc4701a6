package com.lannevan.typoramatextart.typography

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.lannevan.typoramatextart.CompactActivity
import com.text.on.photo.quotes.creator.R

/**
 * Edits the text passed in the "TEXT" extra. Done returns the text under "TEXT"; an empty text,
 * like cancel, returns no result.
 */
class EditTextActivity : CompactActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_text)
        val input = findViewById<EditText>(R.id.edit_text_input)
        input.setText(intent.getStringExtra("TEXT"))
        findViewById<View>(R.id.edit_text_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.edit_text_done).setOnClickListener {
            val text = input.text.toString()
            if (text.isNotEmpty()) setResult(Activity.RESULT_OK, Intent().putExtra("TEXT", text))
            finish()
        }
    }
}
