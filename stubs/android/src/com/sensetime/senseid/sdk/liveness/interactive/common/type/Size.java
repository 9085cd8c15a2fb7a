// Stand-in for the SenseTime SenseID liveness SDK (vendor SDK, not public, not served by Maven Central).
// Width and height of a camera frame.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
