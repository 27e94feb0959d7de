/*
 * Handles the outcome of an SMS payment request and always hides the owner's loading indicator
 * first. For what == 3, a NoBankPayResponse with non-empty checkno, num and content causes the
 * content to be sent as a text to num, then PayDispatcher is notified with an SmsSentCallback;
 * other results show a failure toast. Code -57349 resets the session; code -57345 or arg2 -8 calls
 * onPayInterrupted; any other code shows msg.obj or a generic failure text.
 */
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
    
    SmsPayHandler(SmsPayController controller) {
		this.owner = controller;
    }
    public final void handleMessage(Message msg){
      LogUtil.d("sms pay. handleMessage.");
      this.owner.hideLoading();
      Serializable result = null;
      if (msg.what == 3) {
        Bundle data = msg.getData();
        if (data != null)
          result = data.getSerializable("extra_pay_result");
        LogUtil.d("sms pay. handleMessage. ok . data = " + result);
        // The instanceof test comes before the casts, so a missing or wrong-typed result takes the
        // failure path instead of throwing.
        if ((result == null) || (!(result instanceof NoBankPayResponse)) || (TextUtils.isEmpty(((NoBankPayResponse)result).content.checkno)) || (TextUtils.isEmpty(((NoBankPayResponse)result).content.num)) || (TextUtils.isEmpty(((NoBankPayResponse)result).content.content))){
            LogUtil.d("获取短信内容出错.");
            Toast.makeText(this.owner.paySession.activity, Res.string(this.owner.paySession.activity, "aipay_pay_fail"), Toast.LENGTH_SHORT).show();
        }else{
          try{

            LogUtil.logd("手机号：" + ((NoBankPayResponse)result).content.num + "#发送内容：" + ((NoBankPayResponse)result).content.content);
            // The sent and delivery intents are null, so nothing reports whether the message
            // actually went out; the next line runs as soon as the call returns.
            SmsManager.getDefault().sendTextMessage(((NoBankPayResponse)result).content.num, null, ((NoBankPayResponse)result).content.content, null, null);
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

      }else if ((msg.what != -57345)&&(msg.arg2 != -8)){
    	  if(msg.what==-57349){
    		  this.owner.paySession.reset();
    	  }else {
    		  LogUtil.d("其他错误情况.");
    		  // Uses the generic failure text when arg2 is below -1 or obj is null; otherwise
    		  // shows obj as the message.
    		  Toast.makeText(this.owner.paySession.activity, (msg.arg2 < -1)||(msg.obj == null) ? this.owner.paySession.activity.getString(Res.string(this.owner.paySession.activity, "aipay_pay_fail")) : (String)msg.obj, Toast.LENGTH_SHORT).show();
    	  }
          
      }else {
    	  // Reached when what is -57345 or arg2 is -8 (and what is not 3).
    	  this.owner.onPayInterrupted();
      } 
    }
}
