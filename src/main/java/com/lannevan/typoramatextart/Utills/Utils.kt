/*
 * Looks up how many items a named category has, reading the count from a JSON file bundled as a
 * raw resource. The whole file is read into memory and parsed, and the integer stored under
 * categories.<cat_name> is returned.
 */
package com.lannevan.typoramatextart.Utills

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class Utils {

    fun getLength(mContext: Context, cat_name: String, jsonFileName: String): Int {
        Environment.getExternalStorageDirectory()
        // This fallback is returned when the file cannot be read or parsed, or when the category
        // key is missing or not an integer.
        var len = 12

        var jsonobject: JSONObject? = null
        Log.e("jsonCount", "NotAlreadyExist")
        val `is` = mContext.resources.openRawResource(
            mContext.resources.getIdentifier(
                jsonFileName, "raw", mContext.packageName
            )
        )
        val outputStream = ByteArrayOutputStream()
        var eof = 0
        try {
            // Reads one byte at a time until read returns -1 at the end of the stream.
            eof = `is`.read()
            while (eof != -1) {
                outputStream.write(eof)
                eof = `is`.read()
            }
            `is`.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            jsonobject = JSONObject(outputStream.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        if (jsonobject != null) {
            try {
                val jObjectCat = jsonobject.getJSONObject("categories")
                len = jObjectCat.getInt(cat_name)
            } catch (i: Exception) {
            }
        }

        return len
    }

}
