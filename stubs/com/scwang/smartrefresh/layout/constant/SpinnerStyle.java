// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header or footer moves while pulled.
// Translate moves with the content; Scale is placed like Translate (its view scales itself);
// FixedBehind stays put behind the content, FixedFront in front of it; MatchLayout fills the layout.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
