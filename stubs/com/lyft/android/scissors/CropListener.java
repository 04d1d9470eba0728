// Stand-in for the Scissors crop library (com.lyft.android.scissors, not served): tells whether a crop was written.
package com.lyft.android.scissors;

public interface CropListener {
    void onSuccess();

    void onFail();
}
