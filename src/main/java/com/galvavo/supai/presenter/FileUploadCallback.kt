/*
 * Receives the URLs returned by the file upload, rebuilds the reportFileArray and docFileArray
 * entries in the shared params map, and then triggers the presenter's final submit. URLs are
 * assigned by position: the first serviceListDataSize belong to the service list and the rest to
 * the supplement documents. Files that were already http URLs are kept ahead of the newly uploaded
 * ones. The params map is changed in place, so the presenter's map carries the same keys.
 */
package com.galvavo.supai.presenter

import com.galvavo.supai.model.CommonFileSelectBean
import com.galvavo.supai.utils.StringUtils

internal class FileUploadCallback(
        private val serviceListData: ArrayList<CommonFileSelectBean>,
        private val serviceListDataSize: Int,
        private val params: LinkedHashMap<String, Any>,
        private val supplementDocData: ArrayList<CommonFileSelectBean>,
        private val presenter: AddEngineerLogPresenter) : (List<String>)->Unit {
    override fun invoke(fileUrls: List<String>) {
        // With uploaded URLs, each list is built as the realPaths that were already http URLs
        // followed by the matching slice of new URLs.
        if (!fileUrls.isEmpty()) {
            //要显示的附件，已上传的
            val reportFileArray = ArrayList<String>()
            val oldData1Temp = ArrayList<CommonFileSelectBean>()
            for (bean in serviceListData) {
                if (StringUtils.isHttpUrl(bean.realPath)) {
                    oldData1Temp.add(bean)
                }
            }
            for (bean in oldData1Temp) {
                reportFileArray.add(bean.realPath)
            }
            //要显示的附件
            val fileArrayTemp1 = ArrayList<String>()
            // With serviceListDataSize 2 and five URLs, indexes 0 and 1 go to reportFileArray and
            // indexes 2 to 4 go to docFileArray.
            for (i in 0 until serviceListDataSize) {
                fileArrayTemp1.add(fileUrls[i])
            }
            //把新上传的和老的合在一起
            reportFileArray.addAll(fileArrayTemp1)
            params["reportFileArray"] = reportFileArray


            //要显示的补充资料，已上传的
            val docFileArray = ArrayList<String>()
            val oldData2Temp = ArrayList<CommonFileSelectBean>()
            for (bean in supplementDocData) {
                if (StringUtils.isHttpUrl(bean.realPath)) {
                    oldData2Temp.add(bean)
                }
            }
            for (bean in oldData2Temp) {
                docFileArray.add(bean.realPath)
            }
            //要显示的补充资料
            val fileArrayTemp2 = ArrayList<String>()
            for (i in serviceListDataSize until fileUrls.size) {
                fileArrayTemp2.add(fileUrls[i])
            }
            //把新上传的和老的合在一起
            docFileArray.addAll(fileArrayTemp2)
            params["docFileArray"] = docFileArray
        } else {
            /**
             * 服务列表
             */
            val reportFileArray = ArrayList<String>()
            for (i in 0 until serviceListData.size) {
                if (serviceListData[i].type == 2 || serviceListData[i].type == 3) {
                    reportFileArray.add(serviceListData[i].realPath)
                }
            }
            params["reportFileArray"] = reportFileArray

            /**
             * 补充资料文档列表
             */
            val fileArray = ArrayList<String>()
            for (i in 0 until supplementDocData.size) {
                if (supplementDocData[i].type == 2 || supplementDocData[i].type == 3) {
                    fileArray.add(supplementDocData[i].realPath)
                }
            }
            params["docFileArray"] = fileArray
        }
        // The submit runs only after both file lists have been written into params.
        presenter.submitEngineerLog(params)
    }
}
