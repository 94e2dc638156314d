/*
 * Shows a centered consent dialog whose body text gets two clickable ranges that open web pages,
 * and whose two buttons accept or decline. onCreate() copies the layout text into a
 * SpannableStringBuilder, attaches the link spans at fixed character offsets and wires both
 * buttons. The inner span classes use the popup's stored context both to start WebViewActivity and
 * to read their link color. Agreeing stores the consent flag in the app settings, dismisses, then
 * calls PrivacyListener.onAgree(). Refusing dismisses and calls onRefuse() without touching the
 * settings.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.api.ApiUrls;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.widget.WebViewActivity;

/**
 * Centered consent dialog. The text in its layout must contain the two character ranges that onCreate()
 * turns into links.
 */
public class PrivacyPopup extends CenterPopupView {
    public PrivacyListener listener;
    public String[] linkTitles = new String[]{"《用户协议》", "隐私政策》"};
    public TextView contentText;
    public Context context;

    public PrivacyPopup(@NonNull Context context, PrivacyListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        contentText = findViewById(R.id.tv_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText.getText().toString());
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the links could not be tapped.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Offsets count characters of the layout text: 72..78 opens the privacy page and 79..85
        // the agreement page. setSpan throws if the text is shorter than 85 characters.
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(), 72, 78, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new UserAgreementSpan(), 79, 85, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentText.setText(spannableStringBuilder);
        findViewById(R.id.tv_agree).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before dismiss() and the listener run, so onAgree() already
                // sees consent stored. The refuse path below never writes it.
                AppContext.getInstance().getSettings().setPrivacyAgreed(true);
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        findViewById(R.id.tv_notUse).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onRefuse();
                }
            }
        });
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.layout_privacy;
    }

    public class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View view) {
            WebViewActivity.start(context, "隐私政策", ApiUrls.PRIVACY_URL, true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super means only the color is set, so the link is drawn
            // without the default underline.
            ds.setColor(context.getResources().getColor(R.color.color_1677FF));
        }
    }

    public class UserAgreementSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View view) {
            WebViewActivity.start(context, "用户协议", ApiUrls.AGREEMENT_URL, true);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.color_1677FF));
        }
    }

    /**
     * Each callback runs after dismiss() has been called, and only when a listener was passed in.
     */
    public interface PrivacyListener {
        void onAgree();

        void onRefuse();
    }

}
