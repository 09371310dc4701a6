/*
 * Scans external storage for PNG and JPG images on a background task and shows them in a grid.
 * onCreateView asks for the storage-write permission when it is missing and starts a scan straight
 * away. A granted permission result starts a second scan. Each scan clears the application-wide
 * listImgs, refills it recursively through getfile, and then turns every file into an Item through
 * getFiles, which replaces the items field. When the task finishes on the UI thread, it hides the
 * progress bar and binds a new ItemAdapter over items to the grid.
 */
package com.lannevan.typoramatextart.Fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.lannevan.typoramatextart.R
import com.lannevan.typoramatextart.adapters.ItemAdapter
import com.lannevan.typoramatextart.model.Item
import com.lannevan.typoramatextart.model.MyApplication
import java.io.File

class GalleryFragment : Fragment(){

    var mainView: View? = null
    internal var progressBar: ProgressBar? = null
    /**
     * Rebuilt by getFiles on the background thread and then passed to the adapter that
     * onPostExecute creates.
     */
    internal var items = ArrayList<Item>()
    var myApp : MyApplication? = null
    var gridView : GridView?=null
    /**
     * Maps each file to an Item in list order, using the given drawable and type. Sizes use
     * integer division, so a 1500-byte file shows as "1KB" and anything under 1024 bytes shows as
     * "0KB".
     */
    private fun getFiles(files_list: ArrayList<File>, drawable: Int, type: String): ArrayList<Item> {
        items = ArrayList<Item>()
        for (i in files_list.indices) {
            val item = Item()
            val path = files_list[i].absolutePath
            item.name = files_list[i].name
            item.path = path
            item.image = drawable
            item.type = type
            item.size = (files_list[i].length() / 1024).toString() + "KB"
            items.add(item)
        }
        return items
    }

    // Recursively collects image files into the application-wide list
    fun getfile(dir: File, fileType: String): ArrayList<File> {
        // Names must end in one of four exact suffixes, so files ending in ".jpeg" or ".Png" are
        // skipped. A null listing (an unreadable path) or an empty one adds nothing. Results are
        // appended, not replaced, so the caller must clear listImgs first.
        val listFile = dir.listFiles()
        if (listFile != null && listFile.isNotEmpty()) {
            for (i in listFile.indices) {
                // Hidden folders and files (the app's own downloads) hold no device images.
                if (listFile[i].isHidden) continue
                if (listFile[i].isDirectory) {
                    getfile(listFile[i], fileType)
                } else {
                    val filePath = listFile[i].name
                    if (filePath.endsWith(".png") || filePath.endsWith(".PNG")|| filePath.endsWith(".JPG") || filePath.endsWith(".jpg")) {
                        myApp?.listImgs?.add(listFile[i])
                    }
                }
            }
        }
        // Returns the shared list itself, which holds the files added at every recursion level.
        return myApp!!.listImgs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        myApp = MyApplication.getInstance()
        mainView = inflater.inflate(R.layout.fragment_gallery, container, false)
        progressBar = mainView?.findViewById(R.id.progressBar)
        gridView = mainView?.findViewById<GridView>(com.text.on.photo.quotes.creator.R.id.gridView)
            // The scan below starts whether or not the permission is already granted. Request code
            // 99 is matched again in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                99
            )
        }
        AsyncTaskRunner().execute("img")
        return mainView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A rescan runs only for code 99 with a first result of granted. A denial or an empty
        // result array does nothing further.
        if (requestCode == 99 && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            AsyncTaskRunner().execute("img")
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * onPreExecute shows the progress bar, doInBackground builds the lists off the UI thread, and
     * onPostExecute binds them. The argument string is returned unchanged as the task result.
     */
    private inner class AsyncTaskRunner : AsyncTask<String, String, String>() {

        var itemAdapter: ItemAdapter? = null

        override fun doInBackground(vararg params: String): String {
            val type = params[0]
            val root = Environment.getExternalStorageDirectory()
            // Cleared before scanning because getfile only appends, so a second run would
            // otherwise list every image twice.
            myApp!!.listImgs.clear()
            getfile(root, type)
            // The returned list is also stored in the items field, which onPostExecute reads.
            getFiles(myApp!!.listImgs, R.drawable.gallery_selected, "img")
            return type
        }

        override fun onPostExecute(s: String) {
            super.onPostExecute(s)
            progressBar?.visibility = View.GONE
            // A new adapter is built on every run, so a rescan after the permission grant replaces
            // the grid contents.
            itemAdapter = ItemAdapter(
                activity,
                R.layout.item_layout,
                items
            )
            gridView?.adapter = itemAdapter
        }

        override fun onPreExecute() {
            super.onPreExecute()
            progressBar?.visibility = View.VISIBLE

        }
    }
}
