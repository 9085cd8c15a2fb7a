package touch

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.galvavo.supai.extend.canScroll

/**
 * For a multi-line EditText inside a scrolling page: while its own text can scroll, the parent
 * may not take the touch, so the finger scrolls the text rather than the page.
 */
class ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v is EditText && v.layout != null && v.canScroll(v)) {
            v.parent?.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
