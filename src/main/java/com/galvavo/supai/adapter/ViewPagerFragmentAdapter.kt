/*
 * Feeds a fixed list of fragments to a ViewPager2 and uses each fragment's hashCode as its item
 * id. setFragments and setFragmentCodes must both be called before the pager uses the adapter,
 * because every override dereferences them with !!.
 */
package com.galvavo.supai.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private var fragments: List<Fragment>? = null

    private var fragmentCodes: List<Int>? = null

    override fun createFragment(position: Int): Fragment {
        return fragments!![position]
    }

    override fun getItemCount(): Int {
        return fragments!!.size
    }

    override fun containsItem(itemId: Long): Boolean {
        // A fragment is only kept if fragmentCodes holds its hash code. An id of -5 from getItemId
        // turns back into -5 here.
        return fragmentCodes!!.contains(itemId.toInt())
    }

    override fun getItemId(position: Int): Long {
        return fragments!![position].hashCode().toLong()
    }

    /**
     * Returns this so the two setters can be chained.
     */
    fun setFragments(fragments: List<Fragment>): ViewPagerFragmentAdapter {
        this.fragments = fragments

        return this
    }

    fun setFragmentCodes(fragmentCodes: List<Int>): ViewPagerFragmentAdapter {
        this.fragmentCodes = fragmentCodes

        return this
    }
}
