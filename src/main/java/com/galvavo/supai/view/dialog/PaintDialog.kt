/*
 * Shows a bottom dialog with a PaintView the user draws on, then saves the drawing as an image
 * file and reports its path. dialogBusiness looks up the view, sizes it from the screen metrics
 * through getResizeWidth and getResizeHeight, and wires the reset and save buttons. Save checks
 * that something was drawn and that write permission is granted. A background thread then builds
 * the bitmap, writes it and hands the path to the submit listener. mPaintView is shared by setup,
 * save and onDestroy, and onDestroy releases it.
 */
package com.galvavo.supai.view.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import com.galvavo.supai.view.signture.PaintActivity
import com.galvavo.supai.view.signture.util.BitmapUtil
import com.galvavo.supai.view.signture.util.StatusBarCompat
import com.galvavo.supai.view.signture.view.PaintView

import org.jetbrains.anko.sdk27.coroutines.onClick

class PaintDialog : BaseBottomDialog(), PaintView.StepCallback {
    var mPaintView: PaintView? = null
    private var submitClickListener: ((filePath: String) -> Unit?)? = null
    override fun bindLayout(): Int {
        return R.layout.dialog_paint
    }

    /**
     * Screen height minus the toolbar, action bar and status bar heights. When the orientation is
     * landscape but the metrics still report width < height, the width is used instead. For
     * example, metrics of 1080x1920 with 300 px of bars give 780. Multiplying by 1 leaves the
     * value unchanged.
     */
    private fun getResizeHeight(): Int {
        val sActionBarHeight = resources.getDimensionPixelSize(R.dimen.sign_grid_toolbar_height) + resources.getDimensionPixelSize(R.dimen.sign_actionbar_height) + StatusBarCompat.getStatusBarHeight(activity)
        // 获取屏幕高度
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val resizeHeight: Double
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && dm.widthPixels < dm.heightPixels) {
            resizeHeight = (dm.widthPixels - sActionBarHeight).toDouble()
        } else {
            resizeHeight = (dm.heightPixels - sActionBarHeight).toDouble()
        }
        return (1 * resizeHeight).toInt()
    }

    /**
     * In landscape this takes the larger screen dimension, so 1080x1920 gives 1920. In other
     * orientations it takes the reported width.
     */
    private fun getResizeWidth(): Int {
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val resizeWidth: Double
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resizeWidth = if (dm.widthPixels < dm.heightPixels) dm.heightPixels.toDouble() else dm.widthPixels.toDouble()
        } else {
            resizeWidth = dm.widthPixels.toDouble()
        }
        return (1 * resizeWidth).toInt()
    }

    override fun dialogBusiness(view: View?) {
        mPaintView = view?.findViewById(R.id.paint_view)
        // The !! throws if the layout has no paint_view.
        view?.findViewById<LinearLayout>(R.id.ll_reset)?.onClick { mPaintView!!.reset() }
        view?.findViewById<TextView>(R.id.tvSave)?.onClick {
            this@PaintDialog.save()
        }

        // Has to run after the lookup above. The width and height come from the screen helpers,
        // and the third argument is an empty string.
        mPaintView?.init(getResizeWidth(), getResizeHeight(), "")
        mPaintView!!.setBackgroundColor(Color.WHITE)
        mPaintView?.setStepCallback(this)

    }

    /**
     * Steps run in order: reject an empty canvas, check the permission, then do the file work off
     * the main thread.
     */
    private fun save() {
        if (mPaintView!!.isEmpty) {
            ToastUtils2.showShort("没有写入任何文字")
            return
        }
        // 检查权限
        val permission = ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity!!, PaintActivity.PERMISSIONS_STORAGE, 1)
            ToastUtils2.showShort("没有写入权限")
            return
        }
        Log.e("TAG", "save: ")
        // Any exception is only printed, so the listener is not called and the dialog stays open.
        // The listener runs on this worker thread, not on the main thread.
        Thread(Runnable {
            try {
                var bitmap = mPaintView!!.buildAreaBitmap(false)
                Log.e("TAG", "save:1 ")
                // Passes white as the background colour for the built bitmap.
                bitmap = BitmapUtil.drawBgToBitmap(bitmap, Color.WHITE)
                Log.e("TAG", "save:1 ")

                // Quality 100 and format "PNG". The returned path is what the listener receives.
                val filePath = BitmapUtil.saveImage(activity, bitmap, 100, "PNG")
                Log.e("TAG", "save:1 $filePath")
                submitClickListener?.invoke(filePath)
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()

    }

    companion object {
        fun newInstance(): PaintDialog {
            val args = PaintDialog()

            return args
        }
    }

    override fun getWidth() =  PboApplication.SCREEN_WIDTH

    /**
     * The PaintView is released here in onDestroy rather than in onDestroyView, after the null
     * check.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPaintView != null) {
            mPaintView!!.release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOperateStatusChanged() {
        Log.e("TAG", "onOperateStatusChanged: 画布")
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setSubmitClickListener(submitClickListener: (filePath: String) -> Unit): PaintDialog {
         this.submitClickListener = submitClickListener
        return this
    }

}
