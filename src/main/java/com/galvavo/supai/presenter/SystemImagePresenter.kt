/*
 * Scans the device's external image store through the view's content resolver and gives the view
 * two results. One is a flat list of every image whose file still exists, with its path and date
 * added. The other is a map grouping those same beans by parent folder name. use closes the cursor
 * when the scan ends, and if the query returns null the view still receives empty collections.
 */
package com.galvavo.supai.presenter

import android.provider.MediaStore
import com.galvavo.supai.contract.SystemImageContract
import com.galvavo.supai.model.SystemImageBean
import java.io.File

class SystemImagePresenter : SystemImageContract.Presenter<SystemImageContract.SystemImageView>() {
    override fun loadImages() {
        val mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val images = ArrayList<SystemImageBean>()
        val imageFolders = HashMap<String, ArrayList<SystemImageBean>>()
        
        mView?.getContentResolver2()?.query(mImageUri, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED))
                val path = cursor.getString(columnIndex)
                val file = File(path)
                
                if (file.exists()) {
                    val systemImageBean = SystemImageBean()
                    systemImageBean.path = path
                    systemImageBean.date = date
                    images.add(systemImageBean)
                    
                    // Folders are keyed by name only, so same-named folders under different paths
                    // share one list.
                    val parentName = file.parentFile.name
                    if (!imageFolders.containsKey(parentName)) {
                        val list = ArrayList<SystemImageBean>()
                        list.add(systemImageBean)
                        imageFolders[parentName] = list
                    } else {
                        imageFolders[parentName]?.add(systemImageBean)
                    }
                }
            }
        }
        
        mView?.showImages(imageFolders, images)
    }
}
