package com.ctrip.ubt.mobile.common;

/**
 * One state of the dispatcher; process() does the state's work and returns the next state
 * (Constant.Load_Queue or Constant.Send_Data).
 */
public interface IState {
    int process();
}
