/*
 * A full-screen dialog that shows the user agreement or the privacy policy, read from a bundled
 * asset file and rendered as HTML. The constructor sets the userProtocol flag, fills in the title
 * for the privacy case, and reads the chosen file synchronously on the calling thread. onStart
 * reapplies immersive flags so the status and navigation bars stay hidden. The dialog closes
 * through the close icon, the back button or a touch outside.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qzsoup.R;
import com.valvivio.video.utils.FlavorUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Objects;

public class ElovePrivateProtocalDialog extends Dialog {

    private TextView mTextView;
    private ImageView mTvClose;
    private TextView mTvTitle;
    private boolean mIsUserProtocol;

    /**
     * Creates the dialog and shows it in one call.
     */
    public static void showInstance(Activity context, boolean userProtocol) {
        ElovePrivateProtocalDialog dialog = new ElovePrivateProtocalDialog(context, userProtocol);
        dialog.show();
    }

    /**
     * Reads mIsUserProtocol, so the flag must be set before this is called. Returns an empty
     * string when reading fails.
     */
    private String loadContentFromAssets(Context context) {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuffer sb = new StringBuffer("");
        try {
            // Order matters: the user agreement comes first, then the youshou flavour check before
            // the waimao one, and the ellite file is the fallback.
            if (mIsUserProtocol) {
                is = context.getAssets().open("user_proto.txt");
            } else if (FlavorUtils.isSupportYouShouFunction()){
                is = context.getAssets().open("private_proto_youshou.txt");
            } else if (FlavorUtils.isWaiMao()){
                is = context.getAssets().open("private_proto_waimao.txt");
            } else {
                is = context.getAssets().open("private_proto_ellite.txt");
            }
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line = null;
            // readLine strips line breaks and lines are joined with no separator, so any layout in
            // the text must come from HTML tags.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (isr != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (Exception ec) {
                ec.printStackTrace();
            }
        }
        return "";
    }

    public ElovePrivateProtocalDialog(Context context, boolean userProtocol) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_private_protocal);
        // Set before loadContentFromAssets runs, which chooses the file from this flag.
        mIsUserProtocol = userProtocol;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mTvTitle = findViewById(R.id.tv_titile);
        mTextView = findViewById(R.id.private_content);
        mTvClose = findViewById(R.id.close);
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (!userProtocol) {
            String privateNotice = getContext().getString(R.string.private_notice);
            // Uses the last four characters of the string, for example substring(6) for a
            // 10-character value; a string shorter than four characters throws
            // StringIndexOutOfBoundsException.
            mTvTitle.setText(privateNotice.substring(privateNotice.length()-4));
        }
        String content = loadContentFromAssets(context);
        // From API 24, a single line break separates paragraphs; older versions fall back to the
        // one-argument fromHtml.
        mTextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH) : Html.fromHtml(content));
    }

    @Override
    public void onBackPressed() {
        // Back always dismisses, whatever the cancelable setting.
        this.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Throws NullPointerException if the dialog has no window instead of failing later.
        Objects.requireNonNull(window);
        // These flags hide both system bars with immersive behaviour and are set on every start,
        // so the dialog returns to full screen each time it is shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
