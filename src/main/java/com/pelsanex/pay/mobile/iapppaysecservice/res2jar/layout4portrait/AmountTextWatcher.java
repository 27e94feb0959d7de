/*
 * Keeps ChargeFaceView in step with its custom-amount field. Non-empty text is parsed into
 * chargeAmount, preset highlights are cleared, and the predicted-value text and clear button are
 * shown. Empty text sets the amount to 0 and hides both.
 */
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
		  
	    final ChargeFaceView chargeFaceView;
	    
	    AmountTextWatcher(ChargeFaceView chargeFaceView){
	      this.chargeFaceView = chargeFaceView;
	    }

	    public final void afterTextChanged(Editable editable){
	      if (!TextUtils.isEmpty(editable.toString())){
	    	// parseInt throws NumberFormatException for text that is not a decimal int. For
	    	// example, "5" gives chargeAmount 5 and a predicted value of 50.
	    	chargeFaceView.chargeAmount = Integer.parseInt(editable.toString());
	    	// -1 unhighlights every preset button, because a typed amount takes the place of a
	    	// preset choice.
	    	chargeFaceView.highlightValue(-1);
	        String str = String.format(Res.getString(chargeFaceView.getContext(), "aipay_predict_value"), chargeFaceView.chargeAmount * 10);
	        chargeFaceView.predictText.setVisibility(View.VISIBLE);
	        chargeFaceView.predictText.setText(str);
	        chargeFaceView.clearButton.setVisibility(View.VISIBLE);
	      }else{
	    	// Reached when the field is cleared by hand or by the clear button's setText("").
	    	chargeFaceView.chargeAmount = 0;
	    	chargeFaceView.highlightValue(-1);
	    	chargeFaceView.predictText.setVisibility(View.GONE);
	    	chargeFaceView.clearButton.setVisibility(View.GONE);
	      }
	    }

	    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	    {
	    }

	    public final void onTextChanged(CharSequence s, int start, int before, int count)
	    {
	    }
	  }
