/*
 * Holds one integer LiveData for a gift-wish countdown inside a ViewModel, so the value outlives
 * configuration changes of its owner.
 */
package com.valvivio.video.livedata.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GiftWishViewModel extends ViewModel {

    private MutableLiveData<Integer> countDownTime;

    /**
     * Creates the LiveData on the first call and returns that same instance afterwards, so every
     * observer shares it.
     */
    public MutableLiveData<Integer> getCountDownTime() {
        if (countDownTime == null) {
            countDownTime = new MutableLiveData<>();
        }
        return countDownTime;
    }
}
