/*
 * Gaussian blur push-stream filter with a fixed strength: the constructor passes blur size 2.0 to
 * the GPUImage base class.
 */
package com.dorvimex.cameraliving.util;

import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

/**
 * 推流滤镜 "模糊": 高斯模糊
 */
public class BlurFilter extends GPUImageGaussianBlurFilter {

    public BlurFilter() {
        super(2.0f);
    }
}
