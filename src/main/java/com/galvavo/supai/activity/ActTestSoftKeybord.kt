/*
 * Runs an input screen where a tappable placeholder (showLayout) swaps for the real input area
 * (realLayout), and an image picked through ImageTackDialog is added to a three-column grid above
 * the edit text. initDefaultView builds the adapter and the dialog, and initListener then wires
 * clicks against that adapter, so initDefaultView must run first for the lateinit adapter to be
 * set. PanelSwitchHelper is built once in onStart. Its onNone callback folds the input back to the
 * placeholder, and onBackPressed offers the back press to it first.
 */
package com.galvavo.supai.activity

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.effective.android.panel.view.panel.IPanelView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ImagePreviewAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.baselib.widget.GridSpacingItemDecoration
import com.galvavo.supai.contract.TestSoftKeybordContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.FileListBean
import com.galvavo.supai.model.ImageChooseBean
import com.galvavo.supai.presenter.TestSoftKeybordPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StatusBarUtils
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.act_test_soft_keybord.*
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener

class ActTestSoftKeybord : BaseKtActivity<TestSoftKeybordContract.TestSoftKeybordView, TestSoftKeybordPresenter>(), TestSoftKeybordContract.TestSoftKeybordView {


    /**
     * Assigned in initDefaultView and then read by initListener and the dialog callback, so
     * neither may run before it.
     */
    private lateinit var adapter: ImagePreviewAdapter
    /**
     * Stays null until the first onStart; while it is null, onBackPressed falls through to the
     * default back handling.
     */
    private var panelManager: PanelSwitchHelper? = null
    private var photoDialog: ImageTackDialog? = null

    override fun getContentLayoutId(): Int = R.layout.act_test_soft_keybord

    override fun initPresenter(): TestSoftKeybordPresenter = TestSoftKeybordPresenter()

    override fun initDefaultView() {
        initWhiteControlTitle("键盘")
        // The screen starts collapsed: placeholder shown, real input hidden, and the grid hidden
        // until an image is added.
        realLayout.visibility = View.GONE
        showLayout.visibility = View.VISIBLE
        adapter= ImagePreviewAdapter(recyclerView)
        // Three columns with vertical scrolling turned off for the grid itself.
        val gridLayoutManager = object : GridLayoutManager(this@ActTestSoftKeybord, 3){
            override fun canScrollVertically(): Boolean = false
        }
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The column count 3 matches the layout manager's span count; the spacing is 10dp
        // converted to pixels.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, ResourceUtils.dpToPx(10f), false))
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        recyclerView.visibility = View.GONE
        //imageCount 数量
        val d2 = ImageChooseBean().apply {
            imageCount = 1
            isNotTackFile = false
        }
        // If newInstance returns null, photoDialog stays null and the emotion_btn2 click does
        // nothing.
        photoDialog = ImageTackDialog.newInstance(d2)?.apply {
            setOnPhotoChooseListener(object : ImageTackDialog.OnPhotoChooseListener{

                override fun onCancel() {
                    photoDialog?.dismiss()
                }

                override fun onChoose(imagePaths: ArrayList<ImageItem>) {
                    // onChoose reads only the first returned item, in line with imageCount = 1; an
                    // empty selection leaves the dialog open and the layout unchanged.
                    if (!CollectionUtil.isCollectionEmpty(imagePaths)){
                        val path = imagePaths[0].path
                        // The same picked path is used for both fileUrl and iconUrl.
                        adapter.addLastItem(FileListBean().apply {
                            fileUrl = path
                            iconUrl = path
                            fileType = 2
                        })
                        photoDialog?.dismiss()
                        // After adding, the input is expanded and the grid is shown, because it
                        // may have been hidden when the list was empty; focus then goes to
                        // edit_text.
                        realLayout.visibility = View.VISIBLE
                        showLayout.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        edit_text.requestFocus()
                    }
                }

                override fun onError() {
                    photoDialog?.dismiss()
                }
            })
        }

    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        // Tapping the placeholder expands the real input and focuses edit_text; the panel helper's
        // onNone reverses this.
        showLayout.clickWithTrigger {
            realLayout.visibility = View.VISIBLE
            showLayout.visibility = View.GONE
            edit_text.requestFocus()
        }
        emotion_btn2.clickWithTrigger {
            photoDialog?.show(supportFragmentManager)
        }
        // Only the delete icon is handled. Once the list is empty, the grid is hidden again until
        // the next onChoose adds an item.
        adapter.setOnItemChildClickListener { parent, view, position ->
            when(view.id){
                R.id.iv_del ->{
                    adapter.removeItem(position)
                    if (adapter.data.size <= 0){
                        recyclerView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun initStatusBar() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }


    override fun getPageStatisticsName(): String = ""

    override fun onBackPressed() {
        // If hookSystemBackByPanelSwitcher() returns true, the press is consumed and the activity stays open.
        if (panelManager?.hookSystemBackByPanelSwitcher() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so the null check keeps the helper
        // from being rebuilt on every return.
        if (panelManager == null){
            panelManager = PanelSwitchHelper.Builder(this).addPanelChangeListener(object : OnPanelChangeListener{
                // Collapses back to the placeholder; the edit text contents and grid items are not
                // cleared here.
                override fun onNone() {
                    realLayout.visibility = View.GONE
                    showLayout.visibility = View.VISIBLE
                }

                // The panel, size and keyboard callbacks are empty; only onNone changes the views.
                override fun onPanel(panel: IPanelView?) {

                }

                override fun onPanelSizeChange(panel: IPanelView?,portrait: Boolean,oldWidth: Int,oldHeight: Int,width: Int,height: Int) {

                }

                override fun onKeyboard() {

                }
            }).logTrack(true).build()
        }
    }




}
