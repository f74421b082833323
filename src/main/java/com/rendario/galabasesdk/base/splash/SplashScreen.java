package com.rendario.galabasesdk.base.splash;

/**
 * One splash: its layout and the alpha keyframes it is animated through.
 */
public class SplashScreen {
    private final int layoutId;
    // Fade in, hold, fade out.
    private float[] values = {0f, 1f, 1f, 1f, 1f, 1f, 0f};

    public SplashScreen(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float... values) {
        this.values = values;
    }
}
