package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.android.pay.res.Res;

/**
 * 描述　　： 自定义数额监听
 */
	  final class AmountTextWatcher implements TextWatcher {
		  
	    final ChargeFaceView ChargeFaceView;
	    
	    AmountTextWatcher(ChargeFaceView ChargeFaceView){
	      this.ChargeFaceView = ChargeFaceView;
	    }

	    /**
	     * Typed text replaces any preset choice: the amount is taken from the text and all buttons
	     * are unhighlighted. Empty text resets the amount to 0 and hides both the prediction and
	     * the clear button.
	     */
	    public final void afterTextChanged(Editable paramEditable){
	      if (!TextUtils.isEmpty(paramEditable.toString())){
	    	ChargeFaceView.chargeAmount = Integer.parseInt(paramEditable.toString());
	    	ChargeFaceView.highlightValue(-1);
	        // The prediction is ten times the amount in yuan, so 25 shows 250.
	        String str = String.format(Res.getString(ChargeFaceView.getContext(), "aipay_predict_value"), ChargeFaceView.chargeAmount * 10);
	        ChargeFaceView.predictText.setVisibility(View.VISIBLE);
	        ChargeFaceView.predictText.setText(str);
	        ChargeFaceView.clearButton.setVisibility(View.VISIBLE);
	      }else{
	    	ChargeFaceView.chargeAmount = 0;
	    	ChargeFaceView.highlightValue(-1);
	    	ChargeFaceView.predictText.setVisibility(View.GONE);
	    	ChargeFaceView.clearButton.setVisibility(View.GONE);
	      }
	    }

	    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	    {
	    }

	    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	    {
	    }
	  }
