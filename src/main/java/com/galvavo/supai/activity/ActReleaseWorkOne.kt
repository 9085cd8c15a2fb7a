package com.galvavo.supai.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvavo.supai.R
import com.galvavo.supai.model.ProductInfoBean
import com.galvavo.supai.model.ServiceTypeRespBean
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.view.dialog.ImportAgainGuideDialog
import kotlinx.coroutines.CoroutineScope

class ActReleaseWorkOne : ActBFDetail() {
    // Layout manager whose list never scrolls on its own
    private class NoScrollLayoutManager(activity: ActReleaseWorkOne) : LinearLayoutManager(activity) {
        /**
         * Returning false means this list never consumes vertical scrolls, so rows beyond its
         * visible height cannot be reached by scrolling the list itself.
         */
        override fun canScrollVertically(): Boolean {
            return false
        }
    }


    private class OnImageClick : (ImageView) -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override fun invoke(it: ImageView) {
            // Tapping the image only opens the more-actions popup.
            activity.triggerShowMorePopup()
        }
    }

    private class initListenter : suspend CoroutineScope.(View?) -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        /**
         * Any click closes the screen; the view may be null and is not read.
         */
        override suspend fun invoke(scope: CoroutineScope, view: View?) {
            activity.finish()
        }
    }

    private class ShowImportGuide : () -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override fun invoke() {
            // 显示重新导入的引导框
            ImportAgainGuideDialog()
                .setMyDismissListener(MarkFirstLaunch)
                .show(activity.supportFragmentManager)
        }
    }

    private object MarkFirstLaunch : () -> Unit {
        override fun invoke() {
            // Written only when the guide dialog is dismissed, so the flag is set only after the
            // dialog has been shown and closed.
            SpUtils.putBoolean("is_first_launch_replace_work", true)
        }
    }

    /**
     * Callback for a typed equipment name on one product row. Service type, brand and series below
     * follow the same pattern for their own fields.
     */
    private class EquipmentChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val position: Int
        private val activity: ActReleaseWorkOne

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateEquipment(
            position: Int,
            index: Int,
            content: String
        ) {
            // The id is set to 0 so it does not stay paired with the typed name below.
            tempItem.equipmentId = 0
            tempItem.equipmentName = content
            // Refreshes the row position captured at construction, not the p1 value passed to
            // invoke.
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }

        override fun invoke(
            p1: Int,
            p2: Int,
            p3: String
        ) {
            updateEquipment(p1, p2, p3)
        }

    }

    private class ServiceTypeChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val activity: ActReleaseWorkOne
        private val position: Int

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateServiceType(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.serviceTypeId = 0
            tempItem.serviceTypeName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }


        override fun invoke(p1: Int, p2: Int, p3: String) {
            updateServiceType(p1, p2, p3)
        }

    }

    private class BrandChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val activity: ActReleaseWorkOne
        private val position: Int

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateBrand(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.brandId = 0
            tempItem.brandName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }


        override fun invoke(p1: Int, p2: Int, p3: String) {
            updateBrand(p1, p2, p3)
        }
    }

    private class SeriesChange : (Int, Int, String) -> Unit {
        private val tempItem: ProductInfoBean
        private val activity: ActReleaseWorkOne
        private val position: Int

        constructor(position: Int, activity: ActReleaseWorkOne, tempItem: ProductInfoBean) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun updateSeries(
            position: Int,
            index: Int,
            content: String
        ) {
            tempItem.seriesId = 0
            tempItem.seriesName = content
            activity.adapterProductInfo.notifyItemChangedWrapper(this.position)
        }


        override fun invoke(p1: Int, p2: Int, p3: String) {
            updateSeries(p1, p2, p3)
        }
    }

    private class OpenBrandSelect : (TextView) -> Unit {
        private val activity: ActReleaseWorkOne

        constructor(activity: ActReleaseWorkOne) {
            this.activity = activity
        }

        override fun invoke(it: TextView) {
            // The extra value 5 and request code 5 go together, so the result must be matched on
            // request code 5.
            val intent = Intent(activity, ActNewProductBrandSelect::class.java)
            intent.putExtra("from", 5)
            activity.startActivityForResult(intent, 5)
        }
    }

    private class ServiceStageSelect : (ServiceTypeRespBean.DataBean.LinesBean) -> Unit {
        private val activity: ActReleaseWorkOne
        private val position: Int
        private val tempItem: ProductInfoBean

        constructor(
            position: Int,
            activity: ActReleaseWorkOne,
            tempItem: ProductInfoBean
        ) {
            this.position = position
            this.activity = activity
            this.tempItem = tempItem
        }

        private fun onServiceStageSelected(it: ServiceTypeRespBean.DataBean.LinesBean) {
            // A new service stage resets the fields that depend on it: series goes to -1 with an
            // empty name, brand to 0 with an empty name.
            tempItem.serviceTypeId = it.serviceStageId
            tempItem.serviceTypeName = it.serviceStageName
            tempItem.isProject = it.isProject
            tempItem.seriesId = -1
            tempItem.seriesName = ""
            tempItem.brandId = 0
            tempItem.brandName = ""
            // Refreshes the whole list, not just this row.
            activity.adapterProductInfo.notifyDataSetChangedWrapper()

            // Service tags reload only for the first product row and only while the gpNeeds group
            // is visible. They are cleared first so the previous stage's tags are not shown during
            // the load, and stay cleared if presenter is null.
            if (position == 0 && activity.findViewById<Group>(R.id.gpNeeds).visibility == View.VISIBLE) {
                activity.adapterServiceTag.clear()
                activity.presenter?.loadServiceTypeLines(it.serviceStageId)
            }
        }

        override fun invoke(p1: ServiceTypeRespBean.DataBean.LinesBean) {
            onServiceStageSelected(p1)
        }
    }

}
