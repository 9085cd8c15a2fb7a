/*
 * A multi-select image picker screen. The presenter loads device images and passes them to
 * showImages, which fills a four-column grid. Tapping a cell opens ActSystemImageBrowse with the
 * whole list and the tapped position. Tapping a cell's select button toggles that bean's isSelect
 * flag and adds or removes its path in selectedPaths, up to maxSelectCount, and the title shows
 * the "count/max" counter. Selection changes made on the browse screen come back as type-73 events
 * and update the same flags and list.
 */
package com.galvavo.supai.activity

import android.content.ContentResolver
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.SystemImageAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.contract.SystemImageContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.SystemImageBean
import com.galvavo.supai.presenter.SystemImagePresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.utils.ToastUtils2
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import kotlinx.android.synthetic.main.act_system_image.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class ActSystemImage : BaseKtActivity<SystemImageContract.SystemImageView, SystemImagePresenter>(), SystemImageContract.SystemImageView {

    /**
     * Created in initDefaultView, which must run before initListener; otherwise this lateinit
     * field throws on first access.
     */
    private lateinit var adapter: SystemImageAdapter

    /**
     * Paths in the order they were picked. Its size drives both the title counter and the cap, so
     * it must stay in step with each bean's isSelect flag.
     */
    private var selectedPaths = arrayListOf<String>()
    private var maxSelectCount: Int = 9

    override fun getContentLayoutId(): Int = R.layout.act_system_image

    /**
     * Gives the view contract access to this activity's ContentResolver.
     */
    override fun getContentResolver2(): ContentResolver = contentResolver

    override fun getPageStatisticsName(): String? = "选择图片"

    override fun initPresenter(): SystemImagePresenter? = SystemImagePresenter()

    /**
     * Both the base activity and the contract supply this member, so Kotlin needs an explicit
     * override; this and the matching overrides below pick the contract's version.
     */
    override fun hideLoading() = super<SystemImageContract.SystemImageView>.hideLoading()

    override fun initDefaultView() {
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_title.text = "0/$maxSelectCount"
        titlebar_title.textColor = ResourceUtils.getColor(R.color.white)
        title_bar_ground.backgroundColor = ResourceUtils.getColor(R.color.color_FF343434)
        titlebar_left_btn.setImageResource(R.mipmap.icon_close)
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_confirm)
        adapter = SystemImageAdapter(recyclerView)
        initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        // Loading starts only after the adapter is attached, so showImages has an adapter to fill.
        presenter?.loadImages()
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // The span count of 4 must match the 4 given to the spacing decoration, or the gaps will
        // not line up with the columns.
        val layoutManager = GridLayoutManager(UMSLEnvelopeBuild.mContext, 4)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4, ResourceUtils.dpToPx(1.5f), false))
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
    }

    override fun initListener() {
        titlebar_left_btn.onClick {
            finish()
        }
        adapter.setOnRVItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data)) {
                // Opens the browse screen with the whole list and the index, so that screen can
                // page from the tapped image.
                startActivity<ActSystemImageBrowse>("data" to adapter.data, "position" to position)
                overridePendingTransition(R.anim.dialog_bottom_in, 0)
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_select_btn -> {
                    val beans = adapter.data
                    if (!CollectionUtil.isCollectionEmpty(beans)) {
                        val bean = beans[position] as SystemImageBean
                        // Deselecting is always allowed. Selecting is refused once the cap is
                        // reached: with 9 of 9 chosen, tapping a tenth image shows a toast and
                        // returns before any flag or the counter changes.
                        if (bean.isSelect == 1) {
                            bean.isSelect = 0
                            selectedPaths.remove(bean.path)
                        } else {
                            if (selectedPaths.size >= maxSelectCount) {
                                ToastUtils2.showLong("最多选择${maxSelectCount}张图片")
                                return@setOnItemChildClickListener
                            }
                            bean.isSelect = 1
                            selectedPaths.add(bean.path)
                        }
                        // Redraws only the toggled cell, then the counter, for example "3/9".
                        adapter.notifyItemChangedWrapper(position)
                        titlebar_title.text = "${selectedPaths.size}/$maxSelectCount"
                    }
                }
            }
        }
        titlebar_right_btn.onClick {
            // Confirm logs each selected path to standard output. With nothing selected, it shows
            // a toast instead.
            if (!CollectionUtil.isCollectionEmpty(selectedPaths)) {
                selectedPaths.forEach {
                    println("地址->$it")
                }
            } else {
                ToastUtils2.showLong("请选择图片")
            }
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.color_FF343434))
    }

    override fun loadDataError(msg: String?, e: Throwable?) = super<SystemImageContract.SystemImageView>.loadDataError(msg, e)

    override fun onEvent(event: MyEvent?) {
        // Type 73 carries a SystemImageBean whose isSelect is copied onto the adapter item at
        // index event.id. The contains check keeps a path from being added twice if it is already
        // selected.
        if (event != null && event.type == 73 && event.obj is SystemImageBean) {
            val bean = event.obj as SystemImageBean
            val item = adapter.data[event.id]
            item.isSelect = bean.isSelect
            if (bean.isSelect == 1) {
                if (!selectedPaths.contains(item.path)) selectedPaths.add(item.path)
            } else {
                selectedPaths.remove(item.path)
            }
            adapter.notifyItemChangedWrapper(event.id)
            titlebar_title.text = "${selectedPaths.size}/$maxSelectCount"
        }
    }

    override fun showImages(imagesMap: HashMap<String, ArrayList<SystemImageBean>>, allImages: ArrayList<SystemImageBean>) {
        // newest images first
        adapter.setData(allImages.sortedByDescending { it.date })
        // Only the flat list is shown; the map's keys are just printed.
        imagesMap.keys.forEach { println("相册路径->$it") }
    }

    override fun showContentView() = super<SystemImageContract.SystemImageView>.showContentView()

    override fun showEmptyView() = super<SystemImageContract.SystemImageView>.showEmptyView()

    override fun showFailedView(msg: String) = super<SystemImageContract.SystemImageView>.showFailedView(msg)

    override fun showLoading() = super<SystemImageContract.SystemImageView>.showLoading()

    override fun showLoadingView() = super<SystemImageContract.SystemImageView>.showLoadingView()

    override fun uploadFileError(e: Throwable) = super<SystemImageContract.SystemImageView>.uploadFileError(e)

    override fun showEmptyView(msg: String) = super<SystemImageContract.SystemImageView>.showEmptyView(msg)

    /**
     * Turns on event bus delivery, which onEvent relies on to receive the selection updates.
     */
    override fun useEventBus(): Boolean = true

}
