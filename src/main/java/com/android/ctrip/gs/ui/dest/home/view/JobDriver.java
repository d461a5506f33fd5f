/*
 * Runs a JobInterface again and again on a Handler made when the driver is created, so ticks run
 * on that thread's looper. setJob must be called before start, startDelayed or stop, because they
 * use the runnable it creates. Each tick reposts itself until stop removes it.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.os.Handler;
import android.util.Log;

public class JobDriver {

    public static final String TAG = JobDriver.class.getCanonicalName();
    public interface JobInterface{
        void onTick(long tickCount);
    }

    private Runnable tickRunnable;

    JobInterface jobCallback;
    /**
     * Counts ticks across every start; setJob, start and stop never reset it.
     */
    long tickCount = 0;
    long intervalMillis = 1000;
    Handler handler = new Handler();

    public JobDriver setJob(JobInterface callback,long intervalMillis){
        this.intervalMillis = intervalMillis;
        this.jobCallback = callback;
        tickRunnable = new JobTickRunnable(this);
        return this;
    }

    public JobDriver startDelayed(long delayMillis){
        handler.postDelayed(tickRunnable,delayMillis);
        return this;
    }
    public JobDriver start(){
        // Each call posts another copy of the runnable. stop removes all pending copies at once
        // through removeCallbacks.
        handler.post(tickRunnable);
        Log.d(TAG, "start");
        return this;
    }

    public JobDriver stop(){
        if(tickRunnable != null){
            try{
                handler.removeCallbacks(tickRunnable);
                Log.d(TAG,"success");
            }catch (Exception e){
                Log.d(TAG,"fail");
                e.printStackTrace();
            }

        }
        return this;
    }


}
