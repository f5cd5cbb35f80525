/*
 * Full-area status panel that swaps between a spinning loading icon, three error screens (network,
 * data, no data) and a hidden state, all driven by setState. LOADING and HINDDEN are applied at
 * once, while the three error states are drawn about 100 ms later by posted runs. Those runs read
 * the message, tips and image fields that setState stored, so the fields act as shared state
 * between the call and the later draw. Clicks on the panel reach the listener from
 * setErrorListener only while an error state is current.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrobex.hidemaster.R;

public class HintView extends LinearLayout implements View.OnClickListener {

	public enum State {
		/**
		 * 加载中
		 */
		LOADING,

		/**
		 * 网络故障
		 */
		NETWORK_ERROR,

		/**
		 * 啥也不显示
		 */
		HINDDEN,

		/**
		 * 数据错误
		 */
		DATA_ERROR,

		/**
		 * 暂无数据
		 */
		NO_DATA
	}

	/**
	 * Milliseconds before any error screen appears; a LOADING or HINDDEN set inside this window
	 * means that error screen is never drawn.
	 */
	private final int delayMillis = 100;

	/**
	 * Set as the spinner's background. initView starts the spinner with the default value during
	 * construction, so setLoadingImage only affects later LOADING states.
	 */
	int loadingImageResId = R.drawable.loading;

	/**
	 * Read only when a delayed error screen is drawn, so a change made before the run fires still
	 * shows on that screen.
	 */
	int errorImageResId = R.drawable.error;

	private TextView errorMessageView = null;

	private TextView errorTipsView = null;

	private ImageView errorImageView = null;

	/**
	 * 点击错误后的监听
	 */
	private OnClickListener clickListener;

	/**
	 * 错误页面上面的文字提示
	 */
	private String errorMessage = "";

	/**
	 * 错误页面的提示语
	 */
	private String errorTips = "";

	/**
	 * 说明框
	 */
	private TextView explanationView = null;

	/**
	 * True when the last setExplanation text was non-empty. setState always hides the explanation,
	 * and only showDataError reads this flag to show it again.
	 */
	private boolean explanationVisible;

	/**
	 * 当前状态
	 */
	private State state = State.LOADING;

	Context context;

	/**
	 * Passes null attributes; both constructors must finish initView before any setter runs,
	 * because the setters dereference the inflated views.
	 */
	public HintView(Context context) {
		super(context, null);
		explanationVisible = false;
		this.context = context;

		initView();	}

	public HintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		explanationVisible = false;
		this.context = context;
		initView();
	}

	/**
	 * An empty message shows the default no-data text. Empty tips leave the text already in the
	 * tips view.
	 */
	private void showNoData() {
		clearLoadingAnimation();
		setVisibility(VISIBLE);
		postInvalidate();

		getErrorTipsTextView().setVisibility(VISIBLE);
		// The spinner was stopped above, so the error image is drawn still in the image view's
		// background.
		getErrorImageView().setBackgroundResource(errorImageResId);
		if (!TextUtils.isEmpty(errorMessage)) {
			setErrorMessag(errorMessage);
		} else {
			setErrorMessag(R.string.no_data);
		}

		errorMessageView.setVisibility(VISIBLE);
		if (!TextUtils.isEmpty(errorTips)) {
			setErrorTipsMsg(errorTips);
		}

	}

	private void postDataError() {
		// Handler() binds to the calling thread's Looper, so setState must be called on a thread
		// that has one. Posted runs are never removed, so each one shows its screen only if its
		// state is still the current one when it fires.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (state == State.DATA_ERROR) {
					showDataError();
				}
			}
		}, delayMillis);
	}

	/**
	 * Same delayed, state-checked pattern as postDataError, here for the network error screen.
	 */
	private void postNetworkError() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (state == State.NETWORK_ERROR) {
					showNetworkError();
				}
			}
		}, delayMillis);
	}

	private void postNoData() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (state == State.NO_DATA) {
					showNoData();
				}
			}
		}, delayMillis);

	}

	private ImageView getErrorImageView() {
		return errorImageView;
	}

	private TextView getErrorTipsTextView() {
		return errorTipsView;
	}

	private void clearLoadingAnimation() {
		getErrorImageView().clearAnimation();
	}

	public TextView getErrorTextView() {
		return errorMessageView;
	}

	@Override
	public void onClick(View v) {
		// The whole panel is the click target (set in initView), so v is this view. Clicks during
		// LOADING or HINDDEN are swallowed, and with no listener set they do nothing.
		switch (state) {
		case HINDDEN:
		case LOADING:
			break;
		case NETWORK_ERROR:
		case DATA_ERROR:
		case NO_DATA:
			if (null != clickListener) {
				clickListener.onClick(v);
			}
			break;

		default:
			break;
		}
	}

	public void setErrorBgColor(int color) {
		setBackgroundColor(color);
	}

	/**
	 * 设置错误图片
	 *
	 * @param id
	 */
	public void setErrorImageResourceId(int id) {
		// Takes effect the next time an error screen is drawn; it does not change a screen already
		// shown.
		this.errorImageResId = id;
	}

	/**
	 * 将出错后的点击事件监听设置进来
	 * 
	 * @param l
	 */
	public void setErrorListener(View.OnClickListener l) {
		clickListener = l;
	}

	/**
	 * 设置大的出错信息
	 * 
	 * @param id
	 */
	public void setErrorMessag(int id) {
		// Any setState other than HINDDEN rewrites this view, so text set here lasts only until
		// the next state change.
		errorMessageView.setText(id);
	}

	/**
	 * 设置大的出错信息的文字颜色
	 * 
	 * @param id
	 */
	public void setErrorMsgColor(int id) {
		errorMessageView.setTextColor(id);
	}

	/**
	 * 设置出错的提示
	 * 
	 * @param id
	 */
	public void setErrorTipsMsg(int id) {
		errorTipsView.setText(id);
	}

	/**
	 * 设置说明
	 * 
	 * @param explanation
	 */
	public void setExplanation(String explanation) {
		// Both null and "" count as empty, hide the view and clear the flag used by showDataError.
		explanationVisible = !TextUtils.isEmpty(explanation);
		explanationView.setVisibility(explanationVisible ? VISIBLE: GONE);
		explanationView.setText(explanation);
	}

	/**
	 * 点击说明框
	 * @param l
	 */
	public void setExplanationListener(View.OnClickListener l) {
		explanationView.setOnClickListener(l);
	}

	/**
	 * 加载时候用的图片
	 */
	public void setLoadingImage(int id) {
		this.loadingImageResId = id;
	}
	/**
	 * Rotates the whole image view about its own centre (pivots at 0.5 of width and height), one
	 * turn per 2000 ms at constant speed. It repeats without end until clearLoadingAnimation runs
	 * in one of the show methods.
	 */
	private void startLoadingAnimation(int bitmapId) {
		getErrorImageView().setBackgroundResource(bitmapId);
		Animation rotateAnimation = new RotateAnimation(0F, 360F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		rotateAnimation.setDuration(2000);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		getErrorImageView().startAnimation(rotateAnimation);
	}

	private void initView() {
		// attachToRoot is true, so the layout's children become children of this LinearLayout and
		// findViewById can find them below.
		LayoutInflater.from(context).inflate(R.layout.err_page, this, true);
		errorMessageView = (TextView) findViewById(R.id.errorMessage);
		errorTipsView = (TextView) findViewById(R.id.errorTips);
		errorImageView = (ImageView) findViewById(R.id.iv_hint_icon);
		explanationView = (TextView) findViewById(R.id.detailed_explanation);
		setBackgroundResource(R.color.loading_bg);
		setOnClickListener(this);

		// Matches the initial LOADING state, so a new panel spins even before setState is called.
		startLoadingAnimation(loadingImageResId);
	}

	private void showNetworkError() {
		clearLoadingAnimation();
		setVisibility(VISIBLE);
		postInvalidate();

		getErrorTipsTextView().setVisibility(VISIBLE);
		getErrorImageView().setBackgroundResource(errorImageResId);

		errorMessageView.setVisibility(VISIBLE);
		if (!TextUtils.isEmpty(errorMessage)) {
			setErrorMessag(errorMessage);
		} else {
			setErrorMessag(R.string.network_loading_error);
		}

		// 网络错误时候的提示语，为空时用默认值
		if (TextUtils.isEmpty(errorTips)) {
			setErrorTipsMsg(R.string.re_load);
		} else {
			setErrorTipsMsg(errorTips);
		}
	}

	/**
	 * 设置大的出错信息
	 * 
	 * @param id 字符串
	 */
	public void setErrorMessag(String id) {
		errorMessageView.setText(id);
	}

	/**
	 * 设置出错的提示
	 * 
	 * @param msg
	 */
	public void setErrorTipsMsg(String msg) {
		errorTipsView.setText(msg);
	}



	/**
	 * @param state
	 *            <br>
	 *            <br>
	 *            NETWORK_ERROR：网络故障 <br>
	 *            DATA_ERROR：数据错误<br>
	 *            NO_DATA：暂无数据<br>
	 *            LOADING：加载中<br>
	 *            HINDDEN：啥也不显示
	 */
	public void setState(State state) {
		// Passes empty strings, so every state uses its default texts. A null tips value, which
		// hides the tips on the data-error screen, is only possible through the three-argument
		// overload.
		setState(state, "", "");
	}

	/**
	 * @param state
	 * @param message
	 * @param tips
	 */
	public void setStateWithText(State state, String message, String tips) {
		setState(state, message, tips);
	}

	public void setState(State state, String message, String tips) {
		// The fields are stored before the switch because the delayed error runs read them later
		// instead of the arguments.
		this.state = state;
		errorMessage = message;
		errorTips = tips;
		// Cleared for every state; only a later showDataError may bring the explanation back.
		explanationView.setVisibility(GONE);
		switch (state) {
		case HINDDEN:
			setVisibility(GONE);
			break;
		case LOADING:
			setVisibility(VISIBLE);
			postInvalidate();
			// Restarts the rotation with the current loadingImageResId, replacing any error image
			// left from an earlier error screen.
			startLoadingAnimation(loadingImageResId);
			getErrorTipsTextView().setVisibility(GONE);
			if (!TextUtils.isEmpty(message)) {
				setErrorMessag(message);
			} else {
				setErrorMessag(R.string.loadding);
			}

			errorMessageView.setVisibility(VISIBLE);
			break;
		// Error states return before anything changes on screen; the panel keeps its previous look
		// for delayMillis.
		case NETWORK_ERROR:
			postNetworkError();
			break;
		case DATA_ERROR:
			postDataError();
			break;
		case NO_DATA:
			postNoData();
			break;

		default:
			break;
		}
	}

	private void showDataError() {
		clearLoadingAnimation();
		setVisibility(VISIBLE);
		postInvalidate();
		// Data errors are the only screen that restores the explanation text.
		if (explanationVisible) {
			explanationView.setVisibility(View.VISIBLE);
		}
		getErrorTipsTextView().setVisibility(VISIBLE);
		getErrorImageView().setBackgroundResource(errorImageResId);

		errorMessageView.setVisibility(VISIBLE);
		if (!TextUtils.isEmpty(errorMessage)) {
			setErrorMessag(errorMessage);
		} else {
			setErrorMessag(R.string.network_loading_error);
		}

		// 提示信息为null时隐藏提示框，为空时用默认提示
		if (errorTips == null) {
			getErrorTipsTextView().setVisibility(GONE);
		} else if (!TextUtils.isEmpty(errorTips)) {
			setErrorTipsMsg(errorTips);
		} else {
			setErrorTipsMsg(R.string.re_load);
		}
	}

}
