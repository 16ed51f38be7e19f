/*
 * Shows a modal privacy-consent dialog and reports the user's choice to a DialogListener,
 * resolving its style, layout and view ids by name through MResource. Callers construct it, set
 * the listener and game id, then call show. onCreate inflates the layout, builds a sentence with
 * two coloured, tappable policy titles that open web pages carrying the game id, and wires the
 * agree and disagree buttons. The cancelable field holds the back-key setting so onCreate can
 * apply whatever was chosen before the dialog was first created.
 */
package com.mellerel.application

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.mellerel.superutil.MResource

class PrivacyDialog1 : Dialog {
    var mContext: Context? = null
    var mListener: DialogListener? = null
    private var gameId: String? = null
    /**
     * Back-key cancellation flag, false unless a constructor or canBackGone sets it.
     */
    private var cancelable = false

    /**
     * Constructors without a theme id use the super_dialog style, and those without a cancel flag
     * leave the dialog non-cancelable.
     */
    constructor(context: Context) : super(
        context, MResource.getIdByName(context, "style", "super_dialog")
    ) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        mContext = context
    }

    constructor(
        context: Context,
        themeResId: Int,
        cancel: Boolean
    ) : super(context, themeResId) {
        mContext = context
        cancelable = cancel
    }

    constructor(context: Context, cancel: Boolean) : super(
        context,
        MResource.getIdByName(
            context,
            "style",
            "super_dialog"
        )
    ) {
        mContext = context
        cancelable = cancel
    }

    fun setListener(listener: DialogListener?) {
        mListener = listener
    }

    fun setGameId(gameID: String?) {
        gameId = gameID
    }

    fun openBrowser(context: Context?, url: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        //打开浏览器
        intent.data = Uri.parse(url)
        // Starting only when some activity can handle the view intent avoids the exception
        // startActivity throws when none can; otherwise the tap does nothing.
        if (intent.resolveActivity(context!!.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            MResource.getIdByName(
                mContext,
                "layout",
                "super_dialog_privacy"
            )
        )
        // Uses the constructor's flag, or the last canBackGone or canotBackGone call.
        setCancelable(cancelable)
        val privacyDesc3 = findViewById<View>(
            MResource.getIdByName(
                mContext,
                "id",
                "privacy_desc3"
            )
        ) as TextView
        val privacyDesc2 = findViewById<View>(
            MResource.getIdByName(
                mContext,
                "id",
                "privacy_desc2"
            )
        ) as TextView
        val privacyDisagree = findViewById<View>(
            MResource.getIdByName(
                mContext,
                "id",
                "privacy_disagree"
            )
        ) as TextView
        val privacyAgreement = findViewById<View>(
            MResource.getIdByName(
                mContext,
                "id",
                "privacy_agreement"
            )
        ) as TextView
        val str: CharSequence = "其他有关本产品用户个人信息保护和隐私政策的详细内容，可见《用户服务协议》及《用户隐私政策》。"
        val builder = SpannableString(str)
        // Each range ends at the character after a title: 及 directly follows the first closing
        // bracket and 。 the second, and setSpan ends are exclusive, so each range covers exactly
        // one bracketed title.
        builder.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#00a0e9")
            ), str.indexOf("《用户服务协议》"), str.indexOf("及"), 0
        )
        builder.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#00a0e9")
            ), str.indexOf("《用户隐私政策》"), str.indexOf("。"), 0
        )
        // The two link spans differ only in the type query value, user or privacy; gameId is read
        // when the link is tapped, so setGameId may come after show.
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(
                    mContext,
                    "http://www.game-portal.example/gamePrivacy/index.html?gameId=" + gameId + "&type=user"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drops the default link underline, leaving the colour span as the only cue.
                ds.isUnderlineText = false
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(
                    mContext,
                    "http://www.game-portal.example/gamePrivacy/index.html?gameId=" + gameId + "&type=privacy"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        //Spannable.SPAN_INCLUSIVE_EXCLUSIVE  包含start 不包括end
        //Spannable.SPAN_INCLUSIVE_INCLUSIVE  包含start 和end
        builder.setSpan(
            clickableSpan1, str.indexOf("《用户服务协议》"), str.indexOf("及"),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            clickableSpan2, str.indexOf("《用户隐私政策》"), str.indexOf("。"),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans, and
        // the transparent highlight stops a tapped link keeping a coloured background.
        privacyDesc2.movementMethod = LinkMovementMethod.getInstance()
        privacyDesc2.highlightColor = Color.TRANSPARENT
        privacyDesc2.text = builder
        // With no listener set, the buttons do nothing and the dialog stays open; otherwise it
        // dismisses first, then reports true here and false for disagree.
        privacyAgreement.setOnClickListener {
            if (mListener != null) {
                dismiss()
                mListener!!.isAgreement(true)
            }
        }
        privacyDisagree.setOnClickListener {
            if (mListener != null) {
                dismiss()
                mListener!!.isAgreement(false)
            }
        }
    }

    /**
     * Sets the field as well as the live dialog so that onCreate, which runs on the first show,
     * does not undo the choice.
     */
    fun canBackGone() {
        cancelable = true
        setCancelable(true)
    }

    fun canotBackGone() {
        cancelable = false
        setCancelable(false)
    }

    override fun show() {
        // Skips showing when the dialog is already visible or the owning Activity is finishing.
        if (!isShowing && mContext != null && !(mContext as Activity).isFinishing) super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun cancel() {
        super.cancel()
    }
}
