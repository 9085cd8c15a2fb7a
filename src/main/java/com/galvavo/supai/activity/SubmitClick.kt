/*
 * Submit handler for the release form. Before the activity's config has loaded, it only shows a
 * toast. After that, it runs the field checks in order and stops at the first failure. It then
 * builds a fresh ReleaseWorkOneData in activity.oldObject from the form fields, the product
 * adapter and the file list. Last, it asks the presenter to submit the product lines with that
 * object's job type and the config ID.
 */
package com.galvavo.supai.activity

import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.galvavo.supai.R
import com.galvavo.supai.common.RolePermissionUtil
import com.galvavo.supai.model.ProductInfoBean
import com.galvavo.supai.model.ReleaseWorkOneData
import com.galvavo.supai.model.ReleaseWorkProductReqBean
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.TextViewValidator
import com.galvavo.supai.utils.ToastUtils2

internal class SubmitClick(private val activity: ActReleaseWorkOne) : Function1<TextView?, Unit> {
    override fun invoke(view: TextView?) {
        // 防止在配置加载完成前提交
        if (activity.configLoaded) {
            //所属行业
            if (TextViewValidator.instance
                    .showIfEmpty(
                        activity.findViewById(R.id.tvIndustry),
                        activity.releaseConfig.getIsIndustry(),
                        "所属行业不能为空"
                    )
            ) {
                return
            }
            //故障现象
            if (TextViewValidator.instance
                    .showIfEmpty(
                        activity.findViewById(R.id.etFault),
                        activity.releaseConfig.getIsFaults(),
                        "故障现象不能为空"
                    )
            ) {
                return
            }
            //服务需求
            if (TextViewValidator.instance
                    .showIfEmpty(
                        activity.findViewById(R.id.etNeeds),
                        activity.releaseConfig.getIsJobDescribe(),
                        "服务需求描述不能为空"
                    )
            ) {
                return
            }
            //实况资料
            if (activity.releaseConfig.getIsDataUpload() == 1 && activity.fileList.size <= 1) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_live_data_not_be_null))
                return
            }
            //所需工程师数量
            if (TextViewValidator.instance
                    .showIfEmpty(
                        activity.findViewById(R.id.etEngineerNumber), activity.releaseConfig.getIsEngineersCount(),
                        "所需工程师数量不能为空"
                    )
            ) {
                return
            }
            // Replaces any earlier oldObject, so each pass that gets past the checks starts from
            // an empty request object.
            activity.oldObject = ReleaseWorkOneData()
            if (activity.oldObject != null) activity.oldObject?.setCreateStartTime(activity.releaseTime)
            if (activity.oldObject != null) activity.oldObject?.setDisposeId(activity.releaseConfig.getID())
            if (activity.oldObject != null) activity.oldObject
                ?.setReplaceSendJobId(activity.replaceSendJobId)
            // From origin 1 the job type is the activity's jobStatus; otherwise it is the
            // send-permission type mapped from the activity's type.
            if (activity.from == 1) {
                if (activity.oldObject != null) activity.oldObject?.setJobType(activity.jobStatus)
            } else {
                if (activity.oldObject != null) activity.oldObject?.setJobType(
                    RolePermissionUtil.getRoleSendPermissionType(
                        activity.type
                    )
                )
            }
            val productList: ArrayList<ReleaseWorkProductReqBean> = ArrayList()
            for (item: ProductInfoBean in activity.adapterProductInfo.data) {
                // Only adapter rows with viewType 2 become product lines. Rows of any other type
                // are skipped, so the list may be empty.
                if (item.viewType == 2) {
                    productList.add(
                        ReleaseWorkProductReqBean(
                            item.realmId,
                            item.realmName,
                            item.serviceTypeId,
                            item.serviceTypeName,
                            item.equipmentId,
                            item.equipmentName,
                            item.brandId,
                            item.brandName,
                            item.seriesId,
                            item.seriesName,
                            item.equipmentNumber
                        )
                    )
                }
            }
            if (activity.oldObject != null) activity.oldObject?.setProductLineList(productList)
            if (activity.oldObject != null) activity.oldObject?.setIndustryId(activity.industryId)
            if (activity.oldObject != null) activity.oldObject
                ?.setSymptom(activity.findViewById<EditText>(R.id.etFault).text.toString().trim())
            if (activity.oldObject != null) {
                activity.oldObject
                    ?.setContent(activity.findViewById<EditText>(R.id.etNeeds).text.toString().trim())
            }
            // && binds tighter than ||. Flag 1 gives true, since the upload check above already
            // required more than one entry. Flag 2 gives true only with more than one entry, for
            // example a two-entry list. Any other flag gives false.
            if (1 == activity.releaseConfig.getIsDataUpload() || 2 == activity.releaseConfig.getIsDataUpload() && activity.fileList.size > 1) {
                if (activity.oldObject != null) activity.oldObject?.setHaveFile(true)
            } else {
                if (activity.oldObject != null) activity.oldObject?.setHaveFile(false)
            }
            // A blank engineer-number field is sent as "0"; otherwise the trimmed text is sent.
            if (activity.oldObject != null) activity.oldObject?.setEngineerCount(
                if (!StringUtils.isBlankOrNull(activity.findViewById<EditText>(R.id.etEngineerNumber).text.toString())) activity.findViewById<EditText>(
                    R.id.etEngineerNumber
                ).text.toString().trim() else "0"
            )
            if (activity.oldObject != null) activity.oldObject
                ?.setFileData(activity.fileList)
            // The product list is also passed on its own. The job type falls back to 0 only when
            // oldObject is null.
            activity.presenter
                ?.submitProductLines(
                    productList,
                    if (activity.oldObject != null) activity.oldObject!!.getJobType() else 0,
                    activity.releaseConfig.getID()
                )
        } else {
            // Reached when configLoaded is false: no check runs and nothing is built or sent.
            Toast.makeText(
                activity,
                ResourceUtils.getString2(R.string.text_load_release_work_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
