/*
 * Span that turns underlining off when drawn; it is laid over whole descriptions so linkified URLs
 * show without underlines.
 */
package ctrip.android.strategy.detail;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

class NoUnderlineSpan extends UnderlineSpan {
    private final StrategyDetailAdapter owner;

    NoUnderlineSpan(StrategyDetailAdapter strategyDetailAdapter) {
        owner = strategyDetailAdapter;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);

    }
}
