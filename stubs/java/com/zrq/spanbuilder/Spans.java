// Stand-in for SpanBuilder (com.zrq.spanbuilder.Spans), which is not served: text pieces, each
// with its own colour or click span.
package com.zrq.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class Spans extends SpannableStringBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Spans spans = new Spans();
        // Start of the piece added last: color() and click() apply to it.
        private int start;

        public Builder text(CharSequence text) {
            start = spans.length();
            spans.append(text == null ? "" : text);
            return this;
        }

        public Builder color(int color) {
            spans.setSpan(new ForegroundColorSpan(color), start, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder click(TextView tv, ClickableSpan span) {
            // Clickable spans only react when the TextView moves through links.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            spans.setSpan(span, start, spans.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spans build() {
            return spans;
        }
    }
}
