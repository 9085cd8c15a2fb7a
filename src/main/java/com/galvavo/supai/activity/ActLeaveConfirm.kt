package com.galvavo.supai.activity

import android.content.Intent
import android.graphics.Color
import android.widget.EditText
import android.widget.ImageView
import com.amap.api.location.AMapLocation
import com.galvavo.supai.R
import com.galvavo.supai.action.LocationHelper
import com.galvavo.supai.adapter.AddEngineerLogAdapter
import com.galvavo.supai.aliyun.VoiceRecognizer
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.view.dialog.ImageTackDialog
import com.galvavo.supai.view.signture.PaintActivity
import com.lzy.imagepicker.bean.ImageItem

class ActLeaveConfirm {
    /**
     * Runs when invoked as a plain function, starting one recognition session per call.
     */
    internal class GzmsVoiceInputCallback(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            VoiceRecognizer().start(activity, { text -> appendDescription(text) })
        }

        private fun appendDescription(text: String) {
            val et = activity.findViewById<EditText>(R.id.tv_gzms)
            // The current Editable is appended to and then set back, so recognized speech is added
            // after the existing text instead of replacing it.
            et.setText(et.text.append(text))
        }
    }
    internal class JjfaVoiceInputCallback(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            VoiceRecognizer().start(activity, { text -> appendText(text) })
        }

        private fun appendText(text: String) {
            val et = activity.findViewById<EditText>(R.id.tv_jjfa)
            et.setText(et.text.append(text))
        }
    }
    internal class PaintLauncher(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            val toSign = Intent(activity, PaintActivity::class.java)
            toSign.putExtra("background", Color.WHITE)
            toSign.putExtra("crop", true)
            toSign.putExtra("format", "PNG")
            // Request code 100 is how the signature result is told apart when it comes back to
            // this activity.
            activity.startActivityForResult(toSign, 100)
        }
    }
    /**
     * Each photo listener fills one image view and one bean, and closes the dialog on cancel or
     * error.
     */
    internal class SbxhPhotoChooseListener(private val activity: ActLeaveConfirm, private val d: ImageTackDialog) : ImageTackDialog.OnPhotoChooseListener {

        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
            // On an empty selection the dialog stays open and the bean is unchanged. Only the
            // first chosen image is used.
            if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                val item = imagePaths[0]
                ImageLoader2.display(activity, item.path, activity.findViewById<ImageView>(R.id.iv_sbxh_pic))
                // realPath and type are always set together here. The other two listeners do the
                // same for their own beans.
                activity.modelImageBean.realPath = item.path
                activity.modelImageBean.type = 3
                d.dismiss()
            }
        }

        override fun onCancel() {
            d.dismiss()
        }

        override fun onError() {
            d.dismiss()
        }
    }
    internal class SbxlhPhotoChooseListener(private val activity: ActLeaveConfirm, private val d: ImageTackDialog) : ImageTackDialog.OnPhotoChooseListener {

        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
            if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                val item = imagePaths[0]
                ImageLoader2.display(activity, item.path, activity.findViewById<ImageView>(R.id.iv_sbxlh_pic))
                activity.serialNumberImageBean.realPath = item.path
                activity.serialNumberImageBean.type = 3
                d.dismiss()
            }
        }

        override fun onCancel() {
            d.dismiss()
        }

        override fun onError() {
            d.dismiss()
        }
    }
    internal class CpxlPhotoChooseListener(private val activity: ActLeaveConfirm, private val d: ImageTackDialog) : ImageTackDialog.OnPhotoChooseListener {

        override fun onChoose(imagePaths: ArrayList<ImageItem>) {
            if (!CollectionUtil.isCollectionEmpty(imagePaths)) {
                val item = imagePaths[0]
                ImageLoader2.display(activity, item.path, activity.findViewById<ImageView>(R.id.iv_cpxl_pic))
                activity.seriesImageBean.realPath = item.path
                activity.seriesImageBean.type = 3
                d.dismiss()
            }
        }

        override fun onCancel() {
            d.dismiss()
        }

        override fun onError() {
            d.dismiss()
        }
    }
    internal class LocationFetcher(private val activity: ActLeaveConfirm) : () -> Unit {
        override fun invoke() {
            activity.showLoading()
            val helper = LocationHelper(activity)
            // With once-location off, the callback can run on every fix, so each fix overwrites
            // the coordinates and the address field again.
            helper.setOnceLocation(false)
            helper.setLocationCallback { location: AMapLocation -> onLocationReceived(location) }
            helper.startLocation()
        }

        private fun onLocationReceived(location: AMapLocation) {
            activity.hideLoading()
            activity.longitude = location.longitude
            activity.latitude = location.latitude
            // Any address typed by hand is replaced by the located address.
            activity.findViewById<EditText>(R.id.tv_equipmentAddress).setText(location.address)
        }
    }
    private object AdapterFactory : () -> AddEngineerLogAdapter {
        override fun invoke(): AddEngineerLogAdapter {
            return AddEngineerLogAdapter()
        }
    }
}
