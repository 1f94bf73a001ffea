/*
 * Centered dialog that shows a paid question: a title built from the formatted price and the
 * question text, with the price part colored, and the question content below it. Views are bound
 * with ButterKnife after the layout is set, and dismiss releases that binding before closing.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qzsoup.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;

public class SoloQuestionConfirmDialog extends Dialog {

	@BindView(R.id.text_title)
	TextView mTvTitle;
	@BindView(R.id.text_message)
	TextView mTvMessage;

	private Unbinder mUnbinder;

	public SoloQuestionConfirmDialog(Context context, ChatMessageEntity.SoloQuestionEntity soloQuestionEntity) {
		super(context, R.style.NoTitle_Dialog);
		setContentView(R.layout.dialog_solo_question_confirm_layout);
		// Binding must follow setContentView, since it looks up the views in the window.
		mUnbinder = ButterKnife.bind(this);
		Window window = getWindow();
		if (null != window) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.gravity = Gravity.CENTER;
			attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
			attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
		}

		//加载标题问题
		try {
			// Any exception while formatting, styling or setting text is only logged, so the
			// dialog still opens with whatever text was set before the failure.
			String easyCoinString = String.format(context.getString(R.string.many_easy_coin), soloQuestionEntity.getPrice());
			String question = soloQuestionEntity.getTitle();
			String dialogTile = String.format(context.getString(R.string.solo_question_title), easyCoinString, question);

			//修改标题中价格部分字体的颜色
			SpannableString spannableString = new SpannableString(dialogTile);
			// The span covers the first occurrence of the price text: if it starts at index 4 with
			// length 6, characters 4 to 9 are colored. An index of -1 from indexOf would make
			// setSpan throw, and the catch below absorbs that.
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_tab_color)), dialogTile.indexOf(easyCoinString), dialogTile.indexOf(easyCoinString) + easyCoinString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			mTvTitle.setText(spannableString);

			mTvMessage.setText(soloQuestionEntity.getContent());
		} catch (Exception e) {
			Log.e("setSpan", e.toString());
		}
	}

	@OnClick(R.id.btn_submit)
	public void onClick(View view) {
		if (view.getId() == R.id.btn_submit) {
			dismiss();
		}
	}

	@Override
	public void dismiss() {
		// The null check makes a second dismiss skip unbind, which would otherwise throw because
		// the bindings were already cleared.
		if (null != mUnbinder) {
			mUnbinder.unbind();
			mUnbinder = null;
		}
		super.dismiss();
	}
}
