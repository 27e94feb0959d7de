package com.pelsanex.pay.mobile.iapppaysecservice.res2jar.layout4portrait;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.android.pay.model.NoBankPayResponse;
import com.baidu.android.pay.res.Res;
import com.baidu.android.pay.util.LogUtil;
import com.pelsanex.pay.mobile.iapppaysecservice.dispatch.PayDispatcher;

import java.io.Serializable;

/**
 * 描述　　： 短信支付
 */
final class SmsPayHandler extends Handler{
    final SmsPayController owner;
    
    SmsPayHandler(SmsPayController paramSmsPayController) {
		this.owner = paramSmsPayController;
    }
    /**
     * Loading is hidden for every message before branching. Code 3 carries the result in the
     * bundle under "extra_pay_result"; every other code takes the error branches below.
     */
    public final void handleMessage(Message paramMessage){
      LogUtil.d("sms pay. handleMessage.");
      this.owner.hideLoading();
      Serializable localSerializable = null;
      if (paramMessage.what == 3) {
        Bundle localBundle = paramMessage.getData();
        if (localBundle != null)
          localSerializable = localBundle.getSerializable("extra_pay_result");
        LogUtil.d("sms pay. handleMessage. ok . data = " + localSerializable);
        // The SMS is sent only when the result is a NoBankPayResponse with non-empty checkno, num
        // and content. Anything else shows the generic failure toast.
        if ((localSerializable == null) || (!(localSerializable instanceof NoBankPayResponse)) || (TextUtils.isEmpty(((NoBankPayResponse)localSerializable).content.checkno)) || (TextUtils.isEmpty(((NoBankPayResponse)localSerializable).content.num)) || (TextUtils.isEmpty(((NoBankPayResponse)localSerializable).content.content))){
            LogUtil.d("获取短信内容出错.");
            Toast.makeText(this.owner.paySession.activity, Res.string(this.owner.paySession.activity, "aipay_pay_fail"), Toast.LENGTH_SHORT).show();
        }else{
          try{

            LogUtil.logd("手机号：" + ((NoBankPayResponse)localSerializable).content.num + "#发送内容：" + ((NoBankPayResponse)localSerializable).content.content);
            SmsManager.getDefault().sendTextMessage(((NoBankPayResponse)localSerializable).content.num, null, ((NoBankPayResponse)localSerializable).content.content, null, null);
            LogUtil.logd("短信已经发出！！！");
            PayDispatcher.notifySmsSent(this.owner.paySession.activity, new SmsSentCallback(this));
            return;
          }catch (SecurityException localSecurityException){
            this.owner.onSmsPermissionDenied();
            LogUtil.logd("发送短信异常=" + localSecurityException.toString());
            return;
          }catch (Exception localException){
            Toast.makeText(this.owner.paySession.activity, Res.string(this.owner.paySession.activity, "ebpay_sms_exception"), Toast.LENGTH_SHORT).show();
            LogUtil.logd("发送短信异常=" + localException.toString());
            return;
          }
          
        }

      }else if ((paramMessage.what != -57345)&&(paramMessage.arg2 != -8)){
    	  if(paramMessage.what==-57349){
    		  this.owner.paySession.reset();
    	  }else {
    		  LogUtil.d("其他错误情况.");
    		  // obj is cast and shown as the message, so it must be a String. When it is null or
    		  // arg2 is below -1, the generic failure text is shown instead.
    		  Toast.makeText(this.owner.paySession.activity, (paramMessage.arg2 < -1)||(paramMessage.obj == null) ? this.owner.paySession.activity.getString(Res.string(this.owner.paySession.activity, "aipay_pay_fail")) : (String)paramMessage.obj, Toast.LENGTH_SHORT).show();
    	  }
          
      }else {
    	  this.owner.onPayInterrupted();
      } 
    }
}
