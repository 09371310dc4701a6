package d.k.a.o

import android.content.Context
import android.os.Build
import android.os.Environment
import com.lannevan.typoramatextart.NewActivities.StyleText.utills.NetworkUtills

/** The editor's folders and whether ads may be loaded. */
object EditorConfig {
    /** The folder fonts are copied to, ending with "/": the same place copyFontAssetsToSDCard uses. */
    fun appPath(context: Context): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.getExternalFilesDir("TextureArt")?.absolutePath + "/"
    } else {
        Environment.getExternalStorageDirectory().absolutePath + "/TextureArt/"
    }

    /** The folder saved images are written to. */
    fun saveDir(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath + "/TextureArt"

    /** Ads need a network connection. */
    fun canShowAds(context: Context) = NetworkUtills.isNetworkAvailable(context)
}
