/*
 * When invoked, stores true under "is_first_launch_home_work_pool" through SpUtils.
 */
package com.galvavo.supai.actFragment

import com.galvavo.supai.utils.SpUtils

internal object FirstLaunchWorkPoolAction : () -> Unit {
    override fun invoke() {
        SpUtils.putBoolean("is_first_launch_home_work_pool", true)
    }
}
