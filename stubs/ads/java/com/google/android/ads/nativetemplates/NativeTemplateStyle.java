// Stand-in for Google's native-ads template classes (not Google's code, not the real SDK): the
// style handed to TemplateView.setStyles; it carries nothing.
package com.google.android.ads.nativetemplates;

public final class NativeTemplateStyle {
    private NativeTemplateStyle() {
    }

    public static final class Builder {
        public Builder() {
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
