package listener

/**
 * Callback of TextView.setClickableSegments: the index of the tapped segment.
 */
fun interface OnSegmentClickListener {
    fun onSegmentClick(index: Int)
}
