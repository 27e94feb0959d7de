/*
 * A title bar whose back button finishes the session's activity once bind has been called. Nothing
 * is wired until bind runs.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.android.pay.res.Res;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;

/**
 * 描述　　： 标题栏，返回按钮关闭支付界面
 */
public final class TitleViewBar extends LinearLayout {
    public TitleViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(final PaySession session) {
        // The button is looked up by the resource name btn_back, so the inflated layout must
        // contain that id, or findViewById returns null.
        findViewById(Res.id(getContext(), "btn_back")).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                session.activity.finish();
            }
        });
    }
}
