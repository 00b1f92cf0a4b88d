/*
 * Forwards a RadioGroup selection change to a shared Listener, tagged with the source id fixed at
 * construction, so one listener can tell apart several radio groups.
 */
package com.weltavex.statussaver.generated.callback;

import android.widget.RadioGroup;

public final class OnCheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
  final Listener mListener;

  final int mSourceId;

  public OnCheckedChangeListener(Listener mListener, int mSourceId) {
    this.mListener = mListener;
    this.mSourceId = mSourceId;
  }

  @Override
  public void onCheckedChanged(android.widget.RadioGroup radioGroup, int i) {
    // The id comes from construction, not from the RadioGroup, so equal ids on two wrappers are
    // indistinguishable to the listener.
    mListener._internalCallbackOnCheckedChanged(mSourceId , radioGroup, i);
  }

  public interface Listener {
    void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup radioGroup, int i);
  }
}
