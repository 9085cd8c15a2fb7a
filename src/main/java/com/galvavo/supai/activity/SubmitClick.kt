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

/**
 * Validates the form in screen order and reports only the first failure. If all checks pass, it
 * builds the release object and sends the product lines to the presenter.
 */
internal class SubmitClick(private val activity: ActReleaseWorkOne) : Function1<TextView?, Unit> {
    override fun invoke(view: TextView?) {
        // 防止在配置加载完成前提交
        if (activity.getConfigLoaded()) {
            //所属行业
            if (TextViewValidator.getInstance()
                    .showIfEmpty(
                        activity.findViewById(R.id.tvIndustry),
                        activity.getReleaseConfig().getIsIndustry(),
                        "所属行业不能为空"
                    )
            ) {
                return
            }
            //故障现象
            if (TextViewValidator.getInstance()
                    .showIfEmpty(
                        activity.findViewById(R.id.etFault),
                        activity.getReleaseConfig().getIsFaults(),
                        "故障现象不能为空"
                    )
            ) {
                return
            }
            //服务需求
            if (TextViewValidator.getInstance()
                    .showIfEmpty(
                        activity.findViewById(R.id.etNeeds),
                        activity.getReleaseConfig().getIsJobDescribe(),
                        "服务需求描述不能为空"
                    )
            ) {
                return
            }
            //实况资料
            if (activity.getReleaseConfig().getIsDataUpload() == 1 && activity.getFileList().size <= 1) {
                ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_live_data_not_be_null))
                return
            }
            //所需工程师数量
            if (TextViewValidator.getInstance()
                    .showIfEmpty(
                        activity.findViewById(R.id.etEngineerNumber), activity.getReleaseConfig().getIsEngineersCount(),
                        "所需工程师数量不能为空"
                    )
            ) {
                return
            }
            // A fresh object replaces the previous one on every submit, so no field carries over
            // from an earlier attempt.
            activity.setOldObject(ReleaseWorkOneData())
            if (activity.getOldObject() != null) activity.getOldObject()?.setCreateStartTime(activity.getReleaseTime())
            if (activity.getOldObject() != null) activity.getOldObject()?.setDisposeId(activity.getReleaseConfig().getID())
            if (activity.getOldObject() != null) activity.getOldObject()
                ?.setReplaceSendJobId(activity.getReplaceSendJobId())
            // When from is 1 the job status becomes the job type. Otherwise the type is derived
            // from the role send permission.
            if (activity.from == 1) {
                if (activity.getOldObject() != null) activity.getOldObject()?.setJobType(activity.getJobStatus())
            } else {
                if (activity.getOldObject() != null) activity.getOldObject()?.setJobType(
                    RolePermissionUtil.getRoleSendPermissionType(
                        activity.getType()
                    )
                )
            }
            val productList: ArrayList<ReleaseWorkProductReqBean> = ArrayList()
            for (item: ProductInfoBean in activity.getProductInfoAdapter().data) {
                // Only view type 2 rows become request products. If the adapter has none, an empty
                // list is sent.
                if (item.getViewType() == 2) {
                    productList.add(
                        ReleaseWorkProductReqBean(
                            item.getRealmId(),
                            item.getRealmName(),
                            item.getServiceTypeId(),
                            item.getServiceTypeName(),
                            item.getEquipmentId(),
                            item.getEquipmentName(),
                            item.getBrandId(),
                            item.getBrandName(),
                            item.getSeriesId(),
                            item.getSeriesName(),
                            item.getEquipmentNumber()
                        )
                    )
                }
            }
            if (activity.getOldObject() != null) activity.getOldObject()?.setProductLineList(productList)
            if (activity.getOldObject() != null) activity.getOldObject()?.setIndustryId(activity.getIndustryId())
            if (activity.getOldObject() != null) activity.getOldObject()
                ?.setSymptom(activity.findViewById<EditText>(R.id.etFault).text.toString().trim())
            if (activity.getOldObject() != null) {
                activity.getOldObject()
                    ?.setContent(activity.findViewById<EditText>(R.id.etNeeds).text.toString().trim())
            }
            // && binds tighter than ||. Setting 1 always marks a file, which the check above
            // already requires, while setting 2 needs more than one entry.
            if (1 == activity.getReleaseConfig().getIsDataUpload() || 2 == activity.getReleaseConfig().getIsDataUpload() && activity.getFileList().size > 1) {
                if (activity.getOldObject() != null) activity.getOldObject()?.setHaveFile(true)
            } else {
                if (activity.getOldObject() != null) activity.getOldObject()?.setHaveFile(false)
            }
            // A blank engineer count is sent as "0". Otherwise the trimmed text is sent as typed.
            if (activity.getOldObject() != null) activity.getOldObject()?.setEngineerCount(
                if (!StringUtils.isBlankOrNull(activity.findViewById<EditText>(R.id.etEngineerNumber).text.toString())) activity.findViewById<EditText>(
                    R.id.etEngineerNumber
                ).text.toString().trim() else "0"
            )
            if (activity.getOldObject() != null) activity.getOldObject()
                ?.setFileData(activity.getFileList())
            // The product list is passed to the presenter on its own, and the job type is read
            // back from the object built above.
            activity.getPresenter()
                ?.submitProductLines(
                    productList,
                    if (activity.getOldObject() != null) activity.getOldObject()!!.getJobType() else 0,
                    activity.getReleaseConfig().getID()
                )
        } else {
            // Reached when the configuration has not loaded yet, so nothing is validated or built.
            Toast.makeText(
                activity,
                ResourceUtils.getString2(R.string.text_load_release_work_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
