/*
 * Tick step of a JobDriver. It reads the driver's callback, counter, interval and handler on every
 * run, so changes to them take effect on the next tick.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.util.Log;

class JobTickRunnable implements  Runnable{
    final JobDriver driver;

    JobTickRunnable(JobDriver driver) {
        this.driver = driver;
    }

    // Reports the current tick, then reschedules itself after the interval.
    @Override
    public void run(){
        if(driver.jobCallback != null){
            driver.jobCallback.onTick(driver.tickCount);
        }
        driver.tickCount ++;
        // The next run is scheduled intervalMillis after this run, so the time the callback takes
        // is added to the period.
        driver.handler.postDelayed(this,driver.intervalMillis);

        Log.d(JobDriver.TAG, "tick");
    }
}
