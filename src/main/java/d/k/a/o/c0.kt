package d.k.a.o

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment

/** The editor's folders and whether ads may be loaded. */
object c0 {
    /** The folder fonts are copied to, ending with "/": the same place copyFontAssetsToSDCard uses. */
    @JvmStatic
    fun appPath(context: Context): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.getExternalFilesDir("TextureArt")?.absolutePath + "/"
    } else {
        Environment.getExternalStorageDirectory().absolutePath + "/TextureArt/"
    }

    /** The folder saved images are written to. */
    @JvmStatic
    fun saveDir(context: Context): String = (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath + "/TextureArt"

    /** Ads need a network connection. */
    @JvmStatic
    fun canShowAds(context: Context): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }
}
