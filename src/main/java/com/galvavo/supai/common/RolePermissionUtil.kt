/*
 * Checks whether the logged-in user holds work-order permissions and maps permission codes and
 * work types to Constant values. Every role check first requires UserInfoUtils.isLogin(), then
 * loads roles through getPermissionListData. That method prefers
 * PboApplication.ROLE_PERMISSION_LIST and otherwise parses JSON stored under
 * "user_role_permission_list". A role counts only when isOpen is true. Broad checks compare
 * jurisdictionType (1 send, 2 receive), while specific checks compare jurisdictionsCode against
 * the 1001 to 1010 codes.
 */
package com.galvavo.supai.common

import com.google.gson.reflect.TypeToken
import com.galvavo.supai.PboApplication
import com.galvavo.supai.model.UserTypeResults
import com.galvavo.supai.utils.GsonUtils
import com.galvavo.supai.utils.SpUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserInfoUtils

/**
 *
 * 角色的工单权限 工具类
 *
 */
object RolePermissionUtil {

    /**
     * 出售工单
     */
    private const val PERMISSION_TYPE_SEND = 1
    /**
     * 接受工单
     */
    private const val PERMISSION_TYPE_RECEIVE = 2

    /**
     * 自由工单发单
     */
    const val PERMISSION_FREE_SEND = 1001
    /**
     * 自由工单接单
     */
    const val PERMISSION_FREE_RECEIVE = 1002
    /**
     * B2B工单发单
     */
    const val PERMISSION_B2B_SEND = 1003
    /**
     * B2B工单接单
     */
    const val PERMISSION_B2B_RECEIVE = 1004
    /**
     * 内部工单发单
     */
    const val PERMISSION_INNER_SEND = 1005

    /**
     * 内部工单接单
     */
    const val PERMISSION_INNER_RECEIVE = 1006

    /**
     * 西门子HMI查询
     */
    const val PERMISSION_SIEMENS_SEARCH_HMI = 1010

    /**
     * 取用户权限数据list
     */
    private fun getPermissionListData(): List<UserTypeResults.DataBean.RoleDataBean>? {
        var jobPermissionList: List<UserTypeResults.DataBean.RoleDataBean>? = null
        // A non-null in-memory list wins even when it is empty, and the parsed JSON is never
        // written back, so the stored JSON is re-parsed on every call while the field is null.
        if (null != PboApplication.ROLE_PERMISSION_LIST) return PboApplication.ROLE_PERMISSION_LIST
        val json = SpUtils.getString("user_role_permission_list")
        // Blank or missing JSON leaves the result null, which callers treat the same as an empty
        // list.
        if (!StringUtils.isBlankOrNull(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // RoleDataBean elements rather than untyped maps.
            jobPermissionList = GsonUtils.fromJsonWithType(object : TypeToken<List<UserTypeResults.DataBean.RoleDataBean>>() {}, json)
        }
        return jobPermissionList
    }

    /**
     * 获取发布工单的配置
     * 自由工单
     * B2B工单
     * 内部工单
     */
    fun getReleaseWorkConfig(jurisdictionsCode:Int): Int {
        // Only send codes map here, and receive codes such as 1002 give 0. Example: 1003 (B2B
        // send) returns 2.
        when(jurisdictionsCode){
            PERMISSION_FREE_SEND-> return Constant.RELEASE_WORK_CONFIG_TYPE_FREE
            PERMISSION_B2B_SEND-> return Constant.RELEASE_WORK_CONFIG_TYPE_B2B
            PERMISSION_INNER_SEND-> return Constant.RELEASE_WORK_CONFIG_TYPE_INNER
        }
        return 0
    }

    /**
     * 获取发布工单的配置
     * 根据工单子类型
     */
    fun getReleaseWorkConfigByJobType(jobType:Int): Int {
        // Example: jobType 6 (B2B) returns 2. Any type outside 1, 6 and 8 returns 0.
        when(jobType){
            Constant.WORK_TYPE_FREE-> return Constant.RELEASE_WORK_CONFIG_TYPE_FREE
            Constant.WORK_TYPE_B2B-> return Constant.RELEASE_WORK_CONFIG_TYPE_B2B
            Constant.WORK_TYPE_INNER-> return Constant.RELEASE_WORK_CONFIG_TYPE_INNER
        }
        return 0
    }

    /**
     * 获取发布工单的类型
     */
    fun getRoleSendPermissionType(jurisdictionsCode:Int): Int {
        // Example: 1005 (inner send) returns 8, the inner work type, which differs from the config
        // value 3.
        when(jurisdictionsCode){
            PERMISSION_FREE_SEND-> return Constant.WORK_TYPE_FREE
            PERMISSION_B2B_SEND-> return Constant.WORK_TYPE_B2B
            PERMISSION_INNER_SEND-> return Constant.WORK_TYPE_INNER
        }
        return 0
    }

    /**
     * 获取角色-是否有发布工单的角色
     */
    fun getRoleHaveSendWork():Boolean{
        // Logging out makes every check false even if roles remain stored.
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            // One open role of type 1 is enough, and closed roles are skipped whatever their type.
            if (roleBean.isOpen && roleBean.jurisdictionType == PERMISSION_TYPE_SEND) {
                return true
            }
        }
        return false
    }

    /**
     * 获取角色-是否有接受工单的角色
     */
    fun getRoleHaveReceiveWork():Boolean{
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            if (roleBean.isOpen && roleBean.jurisdictionType == PERMISSION_TYPE_RECEIVE) {
                return true
            }
        }
        return false
    }

    fun getRoleCanSendOrReceiveWork():Boolean{
        // The receive check runs only when the send check is false, and each check loads the role
        // list again.
        return getRoleHaveSendWork() || getRoleHaveReceiveWork()
    }

    /**
     * 获取角色-是否有接受自由工单的角色
     */
    fun getRoleHaveFreeReceiveWork():Boolean{
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            // The specific checks match the exact jurisdictionsCode, so a role can pass here while
            // its jurisdictionType differs from 2.
            if (roleBean.isOpen && roleBean.jurisdictionsCode == PERMISSION_FREE_RECEIVE) {
                return true
            }
        }
        return false
    }

    /**
     * 获取角色-是否有发布B2B工单的角色
     */
    fun getRoleHaveB2BSendWork():Boolean{
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            // This uses the same open-role rule as the other specific checks, here with code 1003.
            if (roleBean.isOpen && roleBean.jurisdictionsCode == PERMISSION_B2B_SEND) {
                return true
            }
        }
        return false
    }

    /**
     * 获取角色-是否有接受B2B工单的角色
     */
    fun getRoleHaveB2BReceiveWork():Boolean{
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            if (roleBean.isOpen && roleBean.jurisdictionsCode == PERMISSION_B2B_RECEIVE) {
                return true
            }
        }
        return false
    }

    /**
     * 获取角色-是否有发布内部工单的角色
     */
    fun getRoleHaveInnerJobSend():Boolean{
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            // Only code 1005 counts, and the broad send check passes for any open type-1 role.
            if (roleBean.isOpen && roleBean.jurisdictionsCode == PERMISSION_INNER_SEND) {
                return true
            }
        }
        return false
    }

    /**
     * 获取角色-是否有西门子查询HMI的角色
     */
    fun getRoleHaveSiemensSearchHMI():Boolean{
        if(!UserInfoUtils.isLogin()){
            return false
        }
        val roleList = getPermissionListData()
        if(roleList.isNullOrEmpty()){
            return false
        }
        for (roleBean in roleList) {
            // Code 1010 falls outside the send and receive mappings, so it only ever takes part in
            // this membership test.
            if (roleBean.isOpen && roleBean.jurisdictionsCode == PERMISSION_SIEMENS_SEARCH_HMI) {
                return true
            }
        }
        return false
    }
}
