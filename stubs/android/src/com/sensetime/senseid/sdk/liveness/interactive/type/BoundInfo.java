// Stand-in for the SenseTime SenseID liveness SDK (vendor SDK, not public, not served by Maven Central).
// The circle on screen the face has to stay in (centre and radius, in preview pixels).
package com.sensetime.senseid.sdk.liveness.interactive.type;

public class BoundInfo {
    private final int x;
    private final int y;
    private final int radius;

    public BoundInfo(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRadius() {
        return radius;
    }
}
