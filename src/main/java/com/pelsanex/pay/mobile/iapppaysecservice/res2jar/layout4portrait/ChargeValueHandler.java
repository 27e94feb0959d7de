package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

/**
 * 描述　　： 选中面额：清空输入的金额，再记下面额并高亮按钮
 */
final class ChargeValueHandler implements ChargeFaceView.OnChargeValueListener {
    final ChargeFaceView chargeFaceView;

    ChargeValueHandler(ChargeFaceView chargeFaceView) {
        this.chargeFaceView = chargeFaceView;
    }

    public void onAmountSelected(int position, int value) {
        // Clearing the text runs AmountTextWatcher, which resets the amount, so it is set after.
        chargeFaceView.otherValueInput.setText("");
        chargeFaceView.chargeAmount = value;
        chargeFaceView.highlightValue(position);
    }
}
