package com.zaltabex.machinelib.common.machine;

/**
 * A progress bar drawn at (x, y) of the GUI from the texture region (u, v) of the background,
 * w x h at full progress. It fills from the left.
 */
public class ProgressBar {
    public final int x, y, u, v, w, h;

    public ProgressBar(int x, int y, int u, int v, int w, int h) {
        this.x = x;
        this.y = y;
        this.u = u;
        this.v = v;
        this.w = w;
        this.h = h;
    }

    /**
     * Width shown for progress out of max (0 when max is 0).
     */
    public int getWidth(int progress, int max) {
        return max <= 0 ? 0 : Math.min(w, w * progress / max);
    }
}
