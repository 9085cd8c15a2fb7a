package com.galvavo.supai.view;

import com.necer.calendar.BaseCalendar;
import com.necer.painter.InnerPainter;

/**
 * 工作日历的日期绘制：日历默认样式，有工作的日期下面画圆点（setPointList）。
 */
public class MyInnerPainter extends InnerPainter {

    public MyInnerPainter(BaseCalendar calendar) {
        super(calendar);
    }
}
