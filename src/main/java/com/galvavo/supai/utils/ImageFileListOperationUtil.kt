/*
 * Sets up RecyclerViews as three-column grids of attached files and routes taps on them: images
 * open in ActImageBrowse, and other files open in ActFileDisplay once storage permission is
 * granted. The singleton sets the layout, decoration and adapter. The two choose variants also
 * append a trailing add-icon entry and install a nested item listener. Tapping that entry shows an
 * ImageTackDialog. Once a file is picked, the photo listener swaps the add entry for the new file
 * model and re-appends it while the list is under the maximum. The listeners mutate the same list
 * the bind method was given and then call notifyDataSetChanged, so callers' lists change too.
 * Screen bounds of visible items are collected so the image browser can start from where each
 * thumbnail sits.
 */
package com.galvavo.supai.utils

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActFileDisplay
import com.galvavo.supai.activity.ActImageBrowse
import com.galvavo.supai.adapter.CommonFileSelectAdapter
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.common.SystemPermissionUtil
import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ImageBrowseAttrBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.utils.CollectionUtil.isCollectionEmpty
import com.galvavo.supai.utils.StringUtils.isBlankOrNull
import com.galvavo.supai.utils.ResourceUtils.dpToPx
import com.galvavo.supai.utils.ResourceUtils.getString
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem

/**
 * The constructor is private, so the only instance comes from getInstance in the companion object.
 */
class ImageFileListOperationUtil private constructor() {

    /**
     * Packs a view's on-screen bounds for the image browser: getLocationOnScreen fills index 0
     * with x and index 1 with y. A view at (40, 300) sized 100×100 yields left 40, top 300, width
     * 100, height 100.
     */
    private fun toBrowseAttr(view: View): ImageBrowseAttrBean {
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        val imageBrowseAttrBean = ImageBrowseAttrBean()
        imageBrowseAttrBean.top = locations[1]
        imageBrowseAttrBean.left = locations[0]
        imageBrowseAttrBean.width = view.width
        imageBrowseAttrBean.height = view.height
        return imageBrowseAttrBean
    }

    /**
     * Gives a selectable list a vertical three-column grid with 10 dp spacing. Nested scrolling is
     * off so an enclosing scroll container carries the scroll. Each call adds one more spacing
     * decoration.
     */
    private fun setupGridRecyclerView(
        activity: FragmentActivity,
        rvImages: RecyclerView
    ) {
        val linearLayoutManager = GridLayoutManager(activity, 3)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val space = GridSpacingItemDecoration(3, dpToPx(10.0f), false)
        rvImages.addItemDecoration(space)
        rvImages.layoutManager = linearLayoutManager
        val defaultItemAnimator = DefaultItemAnimator()
        rvImages.itemAnimator = defaultItemAnimator
        rvImages.isNestedScrollingEnabled = false
    }

    /**
     * Configures the read-only preview grid.
     */
    private fun initPreViewRecyclerView(
        activity: FragmentActivity,
        rvImages: RecyclerView
    ) {
        // Vertical scrolling is disabled, so the grid itself never scrolls; any scrolling has to
        // come from a parent view.
        val layoutManager = object : GridLayoutManager(activity, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The spacing decoration is added only when the view has no decoration yet, so re-binding
        // the same RecyclerView does not stack spacing.
        val hasSpace = rvImages.itemDecorationCount != 0
        if (!hasSpace) {
            val space = GridSpacingItemDecoration(3, dpToPx(10.0f), false)
            rvImages.addItemDecoration(space)
        }
        rvImages.layoutManager = layoutManager
        val defaultItemAnimator = DefaultItemAnimator()
        rvImages.itemAnimator = defaultItemAnimator
    }

    /**
     * 绑定预览图片列表
     */
    fun bindPreviewAdapter(
        context: FragmentActivity,
        recyclerView: RecyclerView,
        adapter: BaseRecyclerAdapter<FileListBean>
    ) {
        initPreViewRecyclerView(context, recyclerView)
        recyclerView.adapter = adapter
        // A tap is dispatched on fileType: 2 opens the image browser over every image in the list,
        // and 1 opens the file viewer. Any other value does nothing.
        adapter.setOnRVItemClickListener { parent, view, position ->
            val datas = adapter.data
            if (!isCollectionEmpty(datas)) {
                val model = datas[position]
                when (model.fileType) {
                    // image
                    2 -> {
                        val imageList = ArrayList<String>()
                        val rectList = ArrayList<ImageBrowseAttrBean>()
                        // imageList collects every image URL. rectList only gets bounds for images
                        // whose view holder is currently laid out, because
                        // findViewHolderForAdapterPosition returns null otherwise. When some
                        // images are off-screen, rectList is shorter than imageList and its
                        // indices no longer match.
                        for (i in datas.indices) {
                            val fileModel = datas[i]
                            if (fileModel.fileType == 2) {
                                imageList.add(fileModel.fileUrl)
                                val vh = recyclerView.findViewHolderForAdapterPosition(i)
                                if (vh != null) {
                                    val itemView = vh.itemView
                                    rectList.add(toBrowseAttr(itemView))
                                }
                            }
                        }
                        // curIndex is the tapped image's position among images only. With [file,
                        // imageA, imageB] and a tap on position 2, imageList is [A, B] and
                        // curIndex is 1. If the same URL appears twice, the first match wins.
                        val curIndex = imageList.indexOf(model.fileUrl)
                        ActImageBrowse.start(
                            context, imageList, curIndex, rectList, true
                        )
                    }
                    // other file, opened after the storage permission is granted
                    1 -> {
                        val permission = arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        val permissionDesc = getString(R.string.text_storage)
                        // The lambda runs only after the permission grant. The URL travels inside
                        // a Bundle stored under the "data" extra, unlike the choose listeners,
                        // which put "url" directly on the intent.
                        SystemPermissionUtil.requestPermission(
                            context,
                            permission,
                            permissionDesc,
                            {
                                val bundle = Bundle()
                                bundle.putString("url", model.fileUrl)
                                val intent = Intent(context, ActFileDisplay::class.java)
                                intent.putExtra("data", bundle)
                                context.startActivity(intent)
                            })
                    }
                }
            }
        }
    }

    /**
     * 绑定选择图片列表
     */
    fun bindChooseAdapter(
        recyclerView: RecyclerView, context: FragmentActivity,
        data: ArrayList<CommonFileSelectBean>, imgChooseBean: ImageChooseBean, maxSize: Int
    ) {
        setupGridRecyclerView(context, recyclerView)
        val adapter = CommonFileSelectAdapter(recyclerView)
        // Appends the add-icon entry to the caller's list unconditionally, so each call grows that
        // list by one.
        data.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
        adapter.setData(data)
        adapter.setMaxCount(maxSize - 1)
        recyclerView.adapter = adapter
        // One dialog is created per bind and reused for every add tap on this list.
        val dialog = ImageTackDialog.newInstance(imgChooseBean)
        adapter.setItemListener(
            PreviewItemListener(
                dialog,
                context,
                data,
                maxSize,
                adapter,
                recyclerView,
                this
            )
        )
    }

    /**
     * Handles taps on a selectable grid. Entries of type 2 open in the file viewer; every other
     * entry, including a null lookup, goes to the image browser built from entries of type 3.
     */
    class PreviewItemListener(
        private val dialog:ImageTackDialog,
        private val activity: FragmentActivity,
        private val files:ArrayList<CommonFileSelectBean>,
        private val maxSize:Int,
        private val adapter: CommonFileSelectAdapter,
        private val rvImages: RecyclerView,
        private val util: ImageFileListOperationUtil
    ):CommonFileSelectAdapter.OnItemActionListener {
        override fun onFileClick(pos: Int) {
            // adapter.data may be null. Then bean is null, the else branch runs with an empty
            // imageList, and curIndex becomes -1.
            val bean = adapter.data?.get(pos)
            // other file
            if (bean?.type == 2) {
                val permission = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val permissionDesc = getString(R.string.text_storage)
                SystemPermissionUtil.requestPermission(
                    activity,
                    permission,
                    permissionDesc,
                    {
                        val intent = Intent(activity, ActFileDisplay::class.java)
                        intent.putExtra("url", bean?.realPath)
                        activity.startActivity(intent)
                    })
            } else {
                val imageList = ArrayList<String>()
                val rectList = ArrayList<ImageBrowseAttrBean>()
                // indexOf relies on equality, so when entries compare equal, the bounds measured
                // are those of the first equal entry's position.
                adapter.data?.forEach {
                    // image
                    if (it.type == 3) {
                        imageList.add(it.realPath)
                        adapter.data?.indexOf(it)?.let { index ->
                            val vh = rvImages.findViewHolderForAdapterPosition(
                                index
                            )
                            if (vh != null) {
                                val itemView = vh.itemView
                                rectList.add(util.toBrowseAttr(itemView))
                            }
                        }
                    }
                }
                // curIndex is -1 when the tapped entry is not a type 3 image, for example the add
                // entry if it reaches this method.
                val curIndex = imageList.indexOf(bean?.realPath)
                ActImageBrowse.start(
                    activity, imageList, curIndex, rectList, false
                )
            }
        }

        /**
         * A new choose listener replaces the dialog's previous one on every add tap, so only the
         * latest is active.
         */
        override fun onAddClick() {
            dialog.setOnPhotoChooseListener(PreviewPhotoChooseListener(files, dialog, maxSize, adapter))
            dialog.show(activity.supportFragmentManager)
        }

        class PreviewPhotoChooseListener(
            private val files: ArrayList<CommonFileSelectBean>,
            private val dialog: ImageTackDialog,
            private val maxSize: Int,
            private val adapter: CommonFileSelectAdapter
        ) : ImageTackDialog.OnPhotoChooseListener {

            /**
             * Only the first picked item is used. The suffix runs from the last dot, dot included:
             * "/sdcard/photo.jpg" gives ".jpg". A path with no dot, or no pick at all, gives null
             * and leads to the unsupported-type toast.
             */
            override fun onChoose(imagePaths: ArrayList<ImageItem>?) {
                val path = imagePaths?.get(0)?.path
                val suffix = path?.takeIf { it.contains(".") }?.let { it.substring(it.lastIndexOf(".")) }
                if (!isBlankOrNull(suffix)) {
                    // The last element is removed because it is expected to be the add entry. The
                    // new file model then goes on the end, and the add entry returns only while
                    // size < maxSize. With maxSize 3: [f1, add] becomes [f1, f2, add], and the
                    // next pick gives [f1, f2, f3] with no add entry, provided addFileModelToList
                    // appends one entry.
                    files.removeAt(files.size - 1)
                    dialog.addFileModelToList(files, suffix, path)
                    if (files.size < maxSize)
                        files.add(
                            CommonFileSelectBean(
                                R.mipmap.icon_add_file,
                                1
                            )
                        )
                    adapter.notifyDataSetChanged()
                } else {
                    ToastUtils2.showShort("不支持的文件类型")
                }
                // The dialog is dismissed whether or not the file type was accepted.
                dialog.dismiss()
            }

            /**
             * Cancelling leaves the list untouched and only closes the dialog.
             */
            override fun onCancel() {
                dialog.dismiss()
            }

            /**
             * An error is handled like a cancel: the list is untouched and the dialog closes.
             */
            override fun onError() {
                dialog.dismiss()
            }

        }
    }

    /**
     * 绑定可控制最大数量选择图片列表
     */
    fun bindLimitedChooseAdapter(
        recyclerView: RecyclerView, context: FragmentActivity,
        data: ArrayList<CommonFileSelectBean>, imgChooseBean: ImageChooseBean, maxSize: Int
    ) {
        // Like bindChooseAdapter, except the add entry is skipped when the list already holds
        // exactly maxSize items. With maxSize 3, three pre-filled files show no add tile, while
        // two files get one.
        setupGridRecyclerView(context, recyclerView)
        val adapter = CommonFileSelectAdapter(recyclerView)
        if (data.size != maxSize) {
            data.add(CommonFileSelectBean(R.mipmap.icon_add_file, 1))
        }
        adapter.setData(data)
        adapter.setMaxCount(maxSize - 1)
        recyclerView.adapter = adapter
        val dialog = ImageTackDialog.newInstance(imgChooseBean)
        adapter.setItemListener(ChooseItemListener(dialog, context, data, maxSize, adapter, recyclerView, this))
    }


    /**
     * Behaves the same as PreviewItemListener and is installed by bindLimitedChooseAdapter.
     */
    class ChooseItemListener(
        private val dialog: ImageTackDialog,
        private val activity: FragmentActivity,
        private val files: ArrayList<CommonFileSelectBean>,
        private val maxSize: Int,
        private val adapter: CommonFileSelectAdapter,
        private val rvImages: RecyclerView,
        private val util: ImageFileListOperationUtil
    ) : CommonFileSelectAdapter.OnItemActionListener {

        override fun onFileClick(pos: Int) {
            val bean = adapter.data?.get(pos)
            // other file
            if (bean?.type == 2) {
                val permission = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val permissionDesc = getString(R.string.text_storage)
                SystemPermissionUtil.requestPermission(
                    activity,
                    permission,
                    permissionDesc,
                    {
                        val intent = Intent(activity, ActFileDisplay::class.java)
                        intent.putExtra("url", bean?.realPath)
                        activity.startActivity(intent)
                    })
            } else {
                val imageList = ArrayList<String>()
                val rectList = ArrayList<ImageBrowseAttrBean>()
                adapter.data?.forEach {
                    // image
                    if (it.type == 3) {
                        imageList.add(it.realPath)
                        adapter.data?.indexOf(it)?.let { index ->
                            val vh = rvImages.findViewHolderForAdapterPosition(
                                index
                            )
                            if (vh != null) {
                                val itemView = vh.itemView
                                rectList.add(util.toBrowseAttr(itemView))
                            }
                        }
                    }
                }
                val curIndex = imageList.indexOf(bean?.realPath)
                ActImageBrowse.start(
                    activity, imageList, curIndex, rectList, false
                )
            }
        }

        override fun onAddClick() {
            dialog.setOnPhotoChooseListener(ChoosePhotoChooseListener(files, dialog, maxSize, adapter))
            dialog.show(activity.supportFragmentManager)
        }

        /**
         * Applies the same remove-add-reappend sequence as PreviewPhotoChooseListener, capped by
         * the same size < maxSize check.
         */
        class ChoosePhotoChooseListener(
            private val files: ArrayList<CommonFileSelectBean>,
            private val dialog: ImageTackDialog,
            private val maxSize: Int,
            private val adapter: CommonFileSelectAdapter
        ) : ImageTackDialog.OnPhotoChooseListener {

            /**
             * The first picked path is split at its last dot. A missing path, or one without a
             * dot, only shows the toast and closes the dialog.
             */
            override fun onChoose(imagePaths: ArrayList<ImageItem>?) {
                val path = imagePaths?.get(0)?.path
                val suffix = path?.takeIf { it.contains(".") }?.let { it.substring(it.lastIndexOf(".")) }
                if (!isBlankOrNull(suffix)) {
                    files.removeAt(files.size - 1)
                    dialog.addFileModelToList(files, suffix, path)
                    if (files.size < maxSize)
                        files.add(
                            CommonFileSelectBean(
                                R.mipmap.icon_add_file,
                                1
                            )
                        )
                    adapter.notifyDataSetChanged()
                } else {
                    ToastUtils2.showShort("不支持的文件类型")
                }
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onError() {
                dialog.dismiss()
            }

        }
    }

    companion object {
        /**
         * SYNCHRONIZED mode builds the single instance once, on the first getInstance call, even
         * if several threads call it at the same moment.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ImageFileListOperationUtil()
        }

        fun getInstance(): ImageFileListOperationUtil {
            return instanceLazy.value
        }
    }
}
