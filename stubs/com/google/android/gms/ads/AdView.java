// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a banner that shows a plain box once
// it has a unit id, a size and a request.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  private String adUnitId;
  private AdSize adSize;
  public AdRequest lastRequest;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    setMeasuredDimension(MeasureSpec.getSize(widthSpec), getSuggestedMinimumHeight());
  }

  public void loadAd(AdRequest request) {
    lastRequest = request;
    setBackgroundColor(Color.LTGRAY);
    // A missing size throws NullPointerException here, where the SDK throws IllegalStateException;
    // nothing reaches any listener.
    setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    requestLayout();
  }
}
