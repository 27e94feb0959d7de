/*
 * Builds a recharge screen: it inflates a layout, fills a grid of preset amount buttons (3
 * columns, 4 on wide screens) and watches a custom-amount field through AmountTextWatcher. The
 * chosen or typed amount is kept in chargeAmount in yuan. Submit checks that it lies in 1..99999,
 * converts it to fen and, by channel type, starts a phone-bill charge, a charge-history request or
 * a balance payment. Helper classes in this package are handed this view and use its
 * package-private fields chargeAmount, predictText and clearButton.
 */
package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pay.res.Res;
import com.baidu.android.pay.util.PayUtil;
import com.pelsanex.pay.mobile.data.model.ChargeChannel;
import com.pelsanex.pay.mobile.iapppaysecservice.PayCallbackWrapper;
import com.pelsanex.pay.mobile.iapppaysecservice.core.session.PaySession;
import com.pelsanex.pay.mobile.iapppaysecservice.dispatch.PayDispatcher;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.DensityUtils;
import com.pelsanex.pay.mobile.iapppaysecservice.utils.ScreenInfo;
import com.pelsanex.plat.MyApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述　　：充值界面
 */
public final class ChargeFaceView extends LinearLayout implements View.OnClickListener{
	/**
	 * One entry per grid cell, blank padding cells included, so a list index is the position that
	 * highlightValue and the click listeners use.
	 */
	private List<View> valueButtons;
    /**
     * Preset amounts in yuan.
     */
    private int[] values;
    EditText otherValueInput;
    private Button submitButton;
    private LinearLayout valuesLayout;

    /**
     * Amount in yuan; 0 means nothing has been chosen.
     */
    int chargeAmount = 0;

    TextView predictText;
    private int columnCount = 3;
    PaySession session;
    private ChargeChannel channel;
    private int chargeType;
    
    Button clearButton;

    /**
     * Built in a field initializer, so it gets this before the constructor body runs. It only
     * touches the views after the text changes.
     */
    private TextWatcher  amountWatcher = new AmountTextWatcher(this);
    private TitleViewBar titleBar;

    private void showToast(String toast)
    {
      Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    /** 金额（元）换算为分. */
    private int getAmountInFen()
    {
      // For example, 15 yuan gives 1500 fen. The largest amount that passes the range check,
      // 99999, gives 9999900, which fits in an int.
      return new BigDecimal(this.chargeAmount).multiply(new BigDecimal(100)).intValue();
    }


    /**
     * Calls PayDispatcher.chargePhoneBill with a BalanceChargeCallback, then PayUtil.doPay with
     * the balance selector, the amount in fen as a string, a store name from resources, the goods
     * fields from the pricing response, and a callback wrapped with the session.
     */
    private void doBalancePay(int whichBalance)
    {
      PayDispatcher.chargePhoneBill(true, this.session.activity, this.channel, MyApplication.getInstance().mPricingMessageResponse, this.chargeType, getAmountInFen(), new BalanceChargeCallback(this));
      
      PayUtil.getInstance().doPay(this.session.activity, whichBalance, null, this.session.payResponse, 
    		  String.valueOf(getAmountInFen()), Res.getString(getContext(), "aipay_v_store"), 
    		  MyApplication.getInstance().mPricingMessageResponse.goodsName, 
    		  MyApplication.getInstance().mPricingMessageResponse.goodsDesc, 
    		  MyApplication.getInstance().mPricingMessageResponse.extraInfo, 
    		  new PayCallbackWrapper(this.session, true, whichBalance, new BalancePayCallback(this)));
    }

    private void buildValueButtons() {
      valueButtons = new ArrayList();
      values = new int[] { 1, 2, 5, 10, 15, 20, 25, 30, 50, 75, 100 };
      int rows;
      int count = values.length;
      // rows is count / columnCount rounded up. The 11 presets give 4 rows with 3 columns or 3
      // rows with 4 columns; either way there are 12 cells and one is blank.
      if (count % columnCount == 0){
        rows = count / columnCount;
      }else {
        rows = 1 + count / columnCount;
      }
      int iter = 0;
      for (int k = 0;k<rows;k++){
        int marginTop = DensityUtils.dip2px(12.0F, getContext());
        int marginRight = DensityUtils.dip2px(20.0F, getContext());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, marginTop, marginRight, 0);
        LinearLayout localLinearLayout = new LinearLayout(getContext());
        localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        localLinearLayout.setLayoutParams(rowParams);
        valuesLayout.addView(localLinearLayout);
        for (int col = 0;col<columnCount;col++){
          // Cells past the end of values keep value 0 and become transparent buttons with no tag.
          int value = 0;
          if (iter < values.length){
            value = values[iter];
          }
          int marginLeft = DensityUtils.dip2px(20.0F, getContext());
          LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(40.0F, getContext()));
          buttonParams.setMargins(marginLeft, 0, 0, 0);
          buttonParams.weight = 1.0F;
          Button localButton = new Button(getContext());
          localButton.setLayoutParams(buttonParams);
          localButton.setTextColor(Res.getColor(getContext(), "aipay_text_555555"));
          if (value > 0){
            localButton.setText(String.format(Res.getString(getContext(), "aipay_balance_yuan"), value));
            // The tag marks a real preset; highlightValue and the listener loop below both skip
            // buttons with a null tag.
            localButton.setTag(value);
            localButton.setBackgroundResource(Res.drawable(getContext(), "aipay_charge_value_nor"));
          }else{
            localButton.setBackgroundColor(Res.getColor(getContext(), "aipay_transparent"));
          }
          localLinearLayout.addView(localButton);
          valueButtons.add(localButton);
          iter++;
        }
      }

      // Each listener gets its button's index in valueButtons, which matches highlightValue's
      // positions.
      for (int i = 0; i < valueButtons.size(); i++){
        Button button = (Button)valueButtons.get(i);
        if (button.getTag() != null)button.setOnClickListener(new ValueButtonClickListener(this, i, button));
      }
    }
    @Override
	public void onClick(View v) {
		if(v.getId() == Res.id(getContext(),"btn_submit")){
			// Catches both "nothing chosen" (0) and amounts above the allowed maximum.
			if (chargeAmount <= 0 || chargeAmount > 99999) {
				showToast(Res.getString(getContext(), "aipay_pay_value_error"));
			} else {
				// For type 23 only, the amount in fen is compared with balance_amount truncated to
				// an int, and a shortage shows a toast instead of paying.
				if ((23 == chargeType) 
						&& (getAmountInFen() > new BigDecimal(this.session.payResponse.pay.balance.balance_amount).intValue()))
					showToast(Res.getString(getContext(), "aipay_v_bfb_laking"));
				else
				{
					// Any channel type not listed here does nothing. Types 1 and 24 pass the whole
					// session, while type 12 passes only its activity.
					switch (chargeType) {
					case 1:
					case 24:
						PayDispatcher.chargePhoneBill(true, this.session, this.channel,
								MyApplication.getInstance()
										.mPricingMessageResponse, chargeType, getAmountInFen(),
								new PhoneChargeCallback(this));
						break;
					case 12:
						PayDispatcher.chargeHistory(true, this.session.activity, this.channel,
								MyApplication.getInstance()
										.mPricingMessageResponse);
						break;
					// Types 17, 18 and 23 go through doBalancePay with the balance selectors 7, 6 and 1.
					case 17:
						doBalancePay(7);
						break;
					case 18:
						doBalancePay(6);
						break;
					case 23:
						doBalancePay(1);
						break;
					}
				}
			}
		}
		// A separate check, not an else. The ids differ, so at most one branch runs per click.
		if(v.getId() == Res.id(getContext(), "btn_clear")){
		    // setText("") also fires AmountTextWatcher's empty branch, which does the same resets
		    // as the lines below.
		    this.otherValueInput.setText("");
		    this.chargeAmount = 0;
		    highlightValue(-1);
		    this.predictText.setVisibility(View.GONE);
		    this.clearButton.setVisibility(View.GONE);
		}
	}
	public ChargeFaceView(Context context, 
			PaySession session, ChargeChannel channel)
    {
      super(context);
	  // Set before buildValueButtons runs, because the grid layout depends on it.
	  this.columnCount = (ScreenInfo.isWideScreen ? 4 : 
				  3);
      this.session = session;
      this.channel = channel;
      this.chargeType = channel.getType();
      setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      LayoutInflater.from(getContext()).inflate(Res.layout(context, "aipay_charge_face"), this);
      this.valuesLayout = ((LinearLayout)findViewById(Res.id(context, "v_charge_values")));
      this.otherValueInput = ((EditText)findViewById(Res.id(context, "et_other_value")));
      this.predictText = ((TextView)findViewById(Res.id(context, "tv_predict_value")));
      this.submitButton = ((Button)findViewById(Res.id(context, "btn_submit")));
      this.clearButton = ((Button)findViewById(Res.id(context, "btn_clear")));
      // The layout must contain every id looked up here; bind and the listener calls below need
      // non-null views.
      this.titleBar = ((TitleViewBar)findViewById(Res.id(getContext(), "v_title_bar")));
      this.titleBar.bind(this.session);
      this.submitButton.setOnClickListener(this);
      this.clearButton.setOnClickListener(this);
      this.otherValueInput.addTextChangedListener(this.amountWatcher);
      // Must come after valuesLayout is found, because it adds each row to it.
      buildValueButtons();
    }
	
	
	OnChargeValueListener valueListener = new ChargeValueHandler(this);
	  public interface OnChargeValueListener{
		  
	    void onAmountSelected(int position, int value);
	  }
	    /** 选中指定位置的面额按钮，-1 表示全部取消选中. */
	    void highlightValue(int position)
	    {
	      // Only tagged (real preset) buttons are restyled, so blank cells stay transparent;
	      // position -1 matches no index and unhighlights them all.
	      for (int i = 0; i < this.valueButtons.size(); i++)
	      {
	        
	    	View button = this.valueButtons.get(i);
	        if (button.getTag()!=null)
	        {
	          if (i == position)
	        	  
	            button.setBackgroundResource(Res.drawable(getContext(), "aipay_charge_value_checked"));
	          else
	        	  button.setBackgroundResource(Res.drawable(getContext(), "aipay_charge_value_nor"));
	        }
	      }
	    }
}
