/*
 * Callbacks from a RangeSeekBarView at creation, seek start, seek movement and seek stop, each
 * passing the view, an index and a float value.
 */
package com.ctrip.gs.video.interfaces;

import com.ctrip.gs.video.widget.RangeSeekBarView;

public interface OnRangeSeekBarListener {
  void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

  void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

  void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

  void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
